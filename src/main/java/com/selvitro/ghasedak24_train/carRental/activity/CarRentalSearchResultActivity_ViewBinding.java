/*
 * Wires the car rental search result screen's view fields to the views in its layout, and later
 * releases them. The constructor looks up each view by its resource id under a root view and
 * stores it, cast to the field's type, in the matching field of the activity. unbind sets each of
 * those fields back to null. The constructor must run after the activity's layout is in place, and
 * unbind may be called only once per instance.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvitro.ghasedak24_train.BorderedTextView;
import com.selvitro.ghasedak24_train.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CarRentalSearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind. A null value here marks the
     * bindings as already cleared.
     */
    private CarRentalSearchResultActivity target;

    public CarRentalSearchResultActivity_ViewBinding(CarRentalSearchResultActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found. The content view must be set before this call, or every lookup below
        // fails.
        this(target, target.getWindow().getDecorView());
    }

    public CarRentalSearchResultActivity_ViewBinding(CarRentalSearchResultActivity target, View source) {
        // Each lookup throws an exception naming its field if the id is absent under source or if
        // the view found is not of the requested class. The layout must therefore contain all
        // twenty-four ids bound below.
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
        target.slideUpPanel = Utils.findRequiredViewAsType(source, R.id.slide_up_panel, "field 'slideUpPanel'", SlidingUpPanelLayout.class);
        target.layoutMoneyType = Utils.findRequiredViewAsType(source, R.id.layout_money_type, "field 'layoutMoneyType'", LinearLayout.class);
        target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txt_try_again, "field 'txtTryAgain'", TextView.class);
        target.imgSort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'imgSort'", ImageView.class);
        target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
        target.layoutSort = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layoutSort'", LinearLayout.class);
        target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
        target.txtFilter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txtFilter'", TextView.class);
        target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
        target.recyclerFilterCapacity = Utils.findRequiredViewAsType(source, R.id.recycler_filter_capacity, "field 'recyclerFilterCapacity'", RecyclerView.class);
        target.recyclerFilterSeats = Utils.findRequiredViewAsType(source, R.id.recycler_filter_seats, "field 'recyclerFilterSeats'", RecyclerView.class);
        target.recyclerFilterDriverMinAge = Utils.findRequiredViewAsType(source, R.id.recycler_filter_driver_min_age, "field 'recyclerFilterDriverMinAge'", RecyclerView.class);
        target.btnInitFilter = Utils.findRequiredViewAsType(source, R.id.btn_init_filter, "field 'btnInitFilter'", Button.class);
        // These four options are bound as BorderedTextView, so the views with these ids must be of
        // that class and not plain TextView.
        target.txtDisel = Utils.findRequiredViewAsType(source, R.id.txt_disel, "field 'txtDisel'", BorderedTextView.class);
        target.txtBenzin = Utils.findRequiredViewAsType(source, R.id.txt_benzin, "field 'txtBenzin'", BorderedTextView.class);
        target.txtManual = Utils.findRequiredViewAsType(source, R.id.txt_manual, "field 'txtManual'", BorderedTextView.class);
        target.txtAutomatic = Utils.findRequiredViewAsType(source, R.id.txt_automatic, "field 'txtAutomatic'", BorderedTextView.class);
        target.txt_origin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txt_origin'", TextView.class);
        target.txt_destination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txt_destination'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", RelativeLayout.class);
        target.txtDaysCount = Utils.findRequiredViewAsType(source, R.id.txt_days_count, "field 'txtDaysCount'", TextView.class);
    }

    @Override
    public void unbind() {
        CarRentalSearchResultActivity target = this.target;
        // A second call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call hits the check above, even though the fields
        // are cleared afterwards.
        this.target = null;

        // Nulling every view field leaves the activity holding no references to its views once
        // bindings are released.
        target.toolbar = null;
        target.recyclerView = null;
        target.shimmerViewContainer = null;
        target.slideUpPanel = null;
        target.layoutMoneyType = null;
        target.txtTryAgain = null;
        target.imgSort = null;
        target.txtSort = null;
        target.layoutSort = null;
        target.imgFilter = null;
        target.txtFilter = null;
        target.layoutFilter = null;
        target.recyclerFilterCapacity = null;
        target.recyclerFilterSeats = null;
        target.recyclerFilterDriverMinAge = null;
        target.btnInitFilter = null;
        target.txtDisel = null;
        target.txtBenzin = null;
        target.txtManual = null;
        target.txtAutomatic = null;
        target.txt_origin = null;
        target.txt_destination = null;
        target.info = null;
        target.txtDaysCount = null;
    }
}
