/*
 * Connects FlightMyTicketDetailActivity's twenty-two annotated view fields to the views in its
 * layout, and disconnects them on unbind. The constructor looks up each id in a source view and
 * assigns the result directly to the activity's fields, which is why those fields cannot be
 * private. unbind drops the target reference first and then sets every field to null, so the
 * activity no longer holds the views. Adding or removing a bound field in the activity means
 * changing both the lookup list and the clearing list here.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightMyTicketDetailActivity_ViewBinding implements Unbinder {
    /**
     * This reference is set only from the constructor until unbind runs. Afterward it is null, and
     * that null is what marks the binding as cleared.
     */
    private FlightMyTicketDetailActivity target;

    /**
     * For an activity, the lookups search its window's decor view, so the content layout must
     * already be set. The activity calls ButterKnife.bind only after setContentView.
     */
    public FlightMyTicketDetailActivity_ViewBinding(FlightMyTicketDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each call finds the view by id and checks it against the given class. The quoted field name
     * is used in the error raised when the view is missing or has a different type.
     */
    public FlightMyTicketDetailActivity_ViewBinding(FlightMyTicketDetailActivity target, View source) {
        this.target = target;

        // Most fields are TextViews. The action cards are CardViews, the discount row is a
        // ConstraintLayout, and the two lists are RecyclerViews, and the layout must use these
        // same view types for each id.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txt_origin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txt_origin'", TextView.class);
        target.txt_destination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txt_destination'", TextView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
        target.txt_offer = Utils.findRequiredViewAsType(source, R.id.txt_offer, "field 'txt_offer'", TextView.class);
        target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
        target.img_gateway = Utils.findRequiredViewAsType(source, R.id.img_gateway, "field 'img_gateway'", ImageView.class);
        target.layout_see = Utils.findRequiredViewAsType(source, R.id.layout_see, "field 'layout_see'", CardView.class);
        target.layout_download = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layout_download'", CardView.class);
        target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", CardView.class);
        target.layout_cancel = Utils.findRequiredViewAsType(source, R.id.layout_cancel, "field 'layout_cancel'", CardView.class);
        target.layout_messages = Utils.findRequiredViewAsType(source, R.id.layout_messages, "field 'layout_messages'", CardView.class);
        target.recycler_passengers = Utils.findRequiredViewAsType(source, R.id.recycler_passengers, "field 'recycler_passengers'", RecyclerView.class);
        target.recycler_messages = Utils.findRequiredViewAsType(source, R.id.recycler_messages, "field 'recycler_messages'", RecyclerView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
        target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
        target.txt_buy_date = Utils.findRequiredViewAsType(source, R.id.txt_buy_date, "field 'txt_buy_date'", TextView.class);
        target.layout_offer = Utils.findRequiredViewAsType(source, R.id.layout_offer, "field 'layout_offer'", ConstraintLayout.class);
        target.txt_flight_number = Utils.findRequiredViewAsType(source, R.id.txt_flight_number, "field 'txt_flight_number'", TextView.class);
    }

    @Override
    public void unbind() {
        FlightMyTicketDetailActivity target = this.target;
        // A second unbind call fails here instead of quietly repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so the binding itself no longer
        // refers to the activity.
        this.target = null;

        // Setting each field to null lets the activity stop referring to the views.
        target.toolbar = null;
        target.txt_origin = null;
        target.txt_destination = null;
        target.txt_date = null;
        target.txt_time = null;
        target.txt_count = null;
        target.txt_offer = null;
        target.txt_price = null;
        target.img_gateway = null;
        target.layout_see = null;
        target.layout_download = null;
        target.layout_share = null;
        target.layout_cancel = null;
        target.layout_messages = null;
        target.recycler_passengers = null;
        target.recycler_messages = null;
        target.txt_name = null;
        target.txt_phone = null;
        target.txt_email = null;
        target.txt_buy_date = null;
        target.layout_offer = null;
        target.txt_flight_number = null;
    }
}
