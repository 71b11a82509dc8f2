/*
 * Fills every view field of FlightSearchResultActivity by looking up its resource id under a root
 * view and casting the result to the field's declared type, then clears all those fields again in
 * unbind. The fields are usable only between one constructor call and one unbind call. Each lookup
 * goes through Utils.findRequiredViewAsType, which throws an exception naming the field (the
 * quoted string) when the id is absent or the view has another type. The layout and this list of
 * fields therefore have to stay in step.
 */
package com.selvitro.ghasedak24_train.flight.activity;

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

public class FlightSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; the first unbind sets it to null, and the
   * second-call check relies on that.
   */
  private FlightSearchResultActivity target;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the content view is
   * found; the activity must have called setContentView first or each required lookup throws.
   */
  public FlightSearchResultActivity_ViewBinding(FlightSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is stored before the lookups so unbind can clear it; if one lookup throws, the
   * constructor aborts with the earlier fields already assigned and no binding object returned.
   */
  public FlightSearchResultActivity_ViewBinding(FlightSearchResultActivity target, View source) {
    this.target = target;

    // Each call pairs a resource id with the field name used in the error message, so a failure
    // points straight at the field whose id or type does not match the layout.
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
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txt_try_again, "field 'txtTryAgain'", TextView.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", Button.class);
    target.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", LinearLayout.class);
    // txtPm, txtAm, txtNight and the four class labels further down are cast to BorderedTextView,
    // so the layout must declare that custom view at those ids and not a plain TextView.
    target.txtPm = Utils.findRequiredViewAsType(source, R.id.txt_pm, "field 'txtPm'", BorderedTextView.class);
    target.txtAm = Utils.findRequiredViewAsType(source, R.id.txt_am, "field 'txtAm'", BorderedTextView.class);
    target.txtNight = Utils.findRequiredViewAsType(source, R.id.txt_night, "field 'txtNight'", BorderedTextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The filter list is a second RecyclerView, separate from recyclerView above; both ids must
    // exist in the layout for the binding to succeed.
    target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recycler_view_filter, "field 'recyclerViewFilter'", RecyclerView.class);
    target.btnInitFilter = Utils.findRequiredViewAsType(source, R.id.btn_init_filter, "field 'btnInitFilter'", Button.class);
    target.slideUpPanel = Utils.findRequiredViewAsType(source, R.id.slide_up_panel, "field 'slideUpPanel'", SlidingUpPanelLayout.class);
    target.txtBusiness = Utils.findRequiredViewAsType(source, R.id.txt_business, "field 'txtBusiness'", BorderedTextView.class);
    target.txtEconomy = Utils.findRequiredViewAsType(source, R.id.txt_economy, "field 'txtEconomy'", BorderedTextView.class);
    target.txtCharter = Utils.findRequiredViewAsType(source, R.id.txt_charter, "field 'txtCharter'", BorderedTextView.class);
    target.txtSystem = Utils.findRequiredViewAsType(source, R.id.txt_system, "field 'txtSystem'", BorderedTextView.class);
    target.txtResultCount = Utils.findRequiredViewAsType(source, R.id.txt_result_count, "field 'txtResultCount'", TextView.class);
  }

  @Override
  public void unbind() {
    FlightSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; code that touches any of
    // these fields after unbind gets null.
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
    target.txtBusiness = null;
    target.txtEconomy = null;
    target.txtCharter = null;
    target.txtSystem = null;
    target.txtResultCount = null;
  }
}
