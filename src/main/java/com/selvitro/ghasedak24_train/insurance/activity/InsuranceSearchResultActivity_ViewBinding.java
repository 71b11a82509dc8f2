/*
 * Binds the activity's annotated view fields to views looked up by id, and clears them again on
 * unbind. ButterKnife.bind(this) in the activity creates this binding with the window's decor view
 * as the search root, so every field is set before the rest of init runs.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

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
import com.selvitro.ghasedak24_train.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class InsuranceSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields. A null value marks the binding as already cleared.
   */
  private InsuranceSearchResultActivity target;

  /**
   * Uses the window's decor view as the root, so every view in the activity's layout can be found
   * from it.
   */
  public InsuranceSearchResultActivity_ViewBinding(InsuranceSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceSearchResultActivity_ViewBinding(InsuranceSearchResultActivity target,
      View source) {
    this.target = target;

    // Each lookup requires a view with that id and type. A missing or mismatched view fails here
    // with the quoted field name in the error, so the layout ids and the field types must stay in
    // step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.txtFilter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txtFilter'", TextView.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    target.imgSort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'imgSort'", ImageView.class);
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
    target.layoutSort = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layoutSort'", LinearLayout.class);
    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtResultCount = Utils.findRequiredViewAsType(source, R.id.txt_result_count, "field 'txtResultCount'", TextView.class);
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txt_try_again, "field 'txtTryAgain'", TextView.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", Button.class);
    target.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", LinearLayout.class);
    target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recycler_view_filter, "field 'recyclerViewFilter'", RecyclerView.class);
    target.btnInitFilter = Utils.findRequiredViewAsType(source, R.id.btn_init_filter, "field 'btnInitFilter'", Button.class);
    target.slideUpPanel = Utils.findRequiredViewAsType(source, R.id.slide_up_panel, "field 'slideUpPanel'", SlidingUpPanelLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceSearchResultActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the activity must not
    // touch them after unbind.
    target.toolbar = null;
    target.imgFilter = null;
    target.txtFilter = null;
    target.layoutFilter = null;
    target.imgSort = null;
    target.txtSort = null;
    target.layoutSort = null;
    target.layoutItems = null;
    target.recyclerView = null;
    target.txtResultCount = null;
    target.shimmerViewContainer = null;
    target.txtTryAgain = null;
    target.btnTryAgain = null;
    target.layoutTryAgain = null;
    target.recyclerViewFilter = null;
    target.btnInitFilter = null;
    target.slideUpPanel = null;
  }
}
