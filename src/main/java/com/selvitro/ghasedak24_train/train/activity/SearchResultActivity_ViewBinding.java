/*
 * Puts the views of the search result screen into fields of a SearchResultActivity and later
 * clears them. The one-argument constructor searches from the activity window's decor view, and
 * the two-argument constructor searches under whatever root view it is given. Each lookup through
 * Utils.findRequiredViewAsType fails if the id is missing or the view is not of the requested
 * class. unbind nulls every field it set and works only once per instance, because the cleared
 * target is its record that unbinding already happened.
 */
package com.selvitro.ghasedak24_train.train.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvitro.ghasedak24_train.BorderedTextView;
import com.selvitro.ghasedak24_train.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value means unbinding has already
   * happened, and unbind relies on that to reject a second call.
   */
  private SearchResultActivity target;

  /**
   * Searches the whole window, so the activity's layout must already be set on it. If it is not,
   * the first required lookup fails and no field gets assigned.
   */
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields in the order they appear below, so a missing view stops the assignments
   * after it. The quoted text names the field in the failure message, which tells you which layout
   * id is at fault.
   */
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.layout_previuos = Utils.findRequiredViewAsType(source, R.id.layout_previuos, "field 'layout_previuos'", LinearLayout.class);
    target.txt_previuos = Utils.findRequiredViewAsType(source, R.id.txt_previuos, "field 'txt_previuos'", TextView.class);
    target.img_previuos = Utils.findRequiredViewAsType(source, R.id.img_previuos, "field 'img_previuos'", ImageView.class);
    target.layout_filter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layout_filter'", LinearLayout.class);
    target.txt_filter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txt_filter'", TextView.class);
    target.img_filter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'img_filter'", ImageView.class);
    target.layout_sort = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layout_sort'", LinearLayout.class);
    target.txt_sort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txt_sort'", TextView.class);
    target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'img_sort'", ImageView.class);
    target.layout_next = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'layout_next'", LinearLayout.class);
    target.txt_next = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txt_next'", TextView.class);
    target.img_next = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'img_next'", ImageView.class);
    target.layout_try_again = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layout_try_again'", LinearLayout.class);
    target.btn_try_again = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btn_try_again'", Button.class);
    target.txt_try_again = Utils.findRequiredViewAsType(source, R.id.txt_try_again, "field 'txt_try_again'", TextView.class);
    // These three views must be declared in the layout as BorderedTextView, or a subclass of it,
    // to pass the class check.
    target.txt_pm = Utils.findRequiredViewAsType(source, R.id.txt_pm, "field 'txt_pm'", BorderedTextView.class);
    target.txt_am = Utils.findRequiredViewAsType(source, R.id.txt_am, "field 'txt_am'", BorderedTextView.class);
    target.txt_night = Utils.findRequiredViewAsType(source, R.id.txt_night, "field 'txt_night'", BorderedTextView.class);
    target.recycler_view_filter = Utils.findRequiredViewAsType(source, R.id.recycler_view_filter, "field 'recycler_view_filter'", RecyclerView.class);
    target.btn_init_filter = Utils.findRequiredViewAsType(source, R.id.btn_init_filter, "field 'btn_init_filter'", Button.class);
    target.slide_up_panel = Utils.findRequiredViewAsType(source, R.id.slide_up_panel, "field 'slide_up_panel'", SlidingUpPanelLayout.class);
    // The field name differs from the id txt_result_count, so the message quotes the field name,
    // not the id.
    target.txtResultCount = Utils.findRequiredViewAsType(source, R.id.txt_result_count, "field 'txtResultCount'", TextView.class);
    target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
    target.txt_go_back = Utils.findRequiredViewAsType(source, R.id.txt_go_back, "field 'txt_go_back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor has a matching line here. Adding a binding needs
    // both lines, or the activity keeps a reference to a view after unbinding.
    target.toolbar = null;
    target.recycler_view = null;
    target.layout_previuos = null;
    target.txt_previuos = null;
    target.img_previuos = null;
    target.layout_filter = null;
    target.txt_filter = null;
    target.img_filter = null;
    target.layout_sort = null;
    target.txt_sort = null;
    target.img_sort = null;
    target.layout_next = null;
    target.txt_next = null;
    target.img_next = null;
    target.layout_try_again = null;
    target.btn_try_again = null;
    target.txt_try_again = null;
    target.txt_pm = null;
    target.txt_am = null;
    target.txt_night = null;
    target.recycler_view_filter = null;
    target.btn_init_filter = null;
    target.slide_up_panel = null;
    target.txtResultCount = null;
    target.shimmer_view_container = null;
    target.txt_go_back = null;
  }
}
