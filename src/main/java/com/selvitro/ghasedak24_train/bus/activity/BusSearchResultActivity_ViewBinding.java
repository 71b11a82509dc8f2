/*
 * Binds a BusSearchResultActivity's view fields to its layout and clears them again. The
 * two-argument constructor finds each required view by resource id under a root view, checks it
 * against the field's type and writes it directly into the activity's fields, so those fields must
 * be reachable from this package. unbind() sets all of the same fields back to null and drops its
 * own reference to the activity. Each binding object can be unbound only once.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvitro.ghasedak24_train.BorderedTextView;
import com.selvitro.ghasedak24_train.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The target field is both the activity being bound and the marker of state: it is non-null until
 * unbind runs.
 */
public class BusSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here is what makes a second unbind fail.
   */
  private BusSearchResultActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs. Otherwise the first required lookup fails.
   */
  public BusSearchResultActivity_ViewBinding(BusSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the found view is not of the requested
   * class, and the quoted text names the field in that error. Lookups run top to bottom, so a
   * failure partway leaves the earlier fields assigned and the later ones unchanged.
   */
  public BusSearchResultActivity_ViewBinding(BusSearchResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgPreviuos = Utils.findRequiredViewAsType(source, R.id.img_previuos, "field 'imgPreviuos'", ImageView.class);
    target.txtPreviuos = Utils.findRequiredViewAsType(source, R.id.txt_previuos, "field 'txtPreviuos'", TextView.class);
    target.layoutPreviuos = Utils.findRequiredViewAsType(source, R.id.layout_previuos, "field 'layoutPreviuos'", LinearLayout.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.txtFilter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txtFilter'", TextView.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    target.imgSort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'imgSort'", ImageView.class);
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
    target.layoutSort = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layoutSort'", LinearLayout.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'layoutNext'", LinearLayout.class);
    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", LinearLayout.class);
    target.txtGoBack = Utils.findRequiredViewAsType(source, R.id.txt_go_back, "field 'txtGoBack'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The layout must declare this id as a ShimmerFrameLayout, or the type check rejects it.
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txt_try_again, "field 'txtTryAgain'", TextView.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", Button.class);
    target.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", LinearLayout.class);
    // These three ids must be BorderedTextView views in the layout, not plain TextViews, to pass
    // the type check.
    target.txtPm = Utils.findRequiredViewAsType(source, R.id.txt_pm, "field 'txtPm'", BorderedTextView.class);
    target.txtAm = Utils.findRequiredViewAsType(source, R.id.txt_am, "field 'txtAm'", BorderedTextView.class);
    target.txtNight = Utils.findRequiredViewAsType(source, R.id.txt_night, "field 'txtNight'", BorderedTextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recycler_view_filter, "field 'recyclerViewFilter'", RecyclerView.class);
    target.btnInitFilter = Utils.findRequiredViewAsType(source, R.id.btn_init_filter, "field 'btnInitFilter'", Button.class);
    // The root layout element for this id must be a SlidingUpPanelLayout for the cast to succeed.
    target.slideUpPanel = Utils.findRequiredViewAsType(source, R.id.slide_up_panel, "field 'slideUpPanel'", SlidingUpPanelLayout.class);
    target.txtResultCount = Utils.findRequiredViewAsType(source, R.id.txt_result_count, "field 'txtResultCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first, because the field is cleared before the activity's
    // fields are nulled.
    BusSearchResultActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read as null, so code using them after unbind
    // must check for it. A field added to the constructor also needs a matching line here, or its
    // view stays referenced.
    target.toolbar = null;
    target.imgPreviuos = null;
    target.txtPreviuos = null;
    target.layoutPreviuos = null;
    target.imgFilter = null;
    target.txtFilter = null;
    target.layoutFilter = null;
    target.imgSort = null;
    target.txtSort = null;
    target.layoutSort = null;
    target.imgNext = null;
    target.txtNext = null;
    target.layoutNext = null;
    target.layoutItems = null;
    target.txtGoBack = null;
    target.recyclerView = null;
    target.shimmerViewContainer = null;
    target.txtTryAgain = null;
    target.btnTryAgain = null;
    target.layoutTryAgain = null;
    target.txtPm = null;
    target.txtAm = null;
    target.txtNight = null;
    target.linearLayout = null;
    target.recyclerViewFilter = null;
    target.btnInitFilter = null;
    target.slideUpPanel = null;
    target.txtResultCount = null;
  }
}
