/*
 * Wires each view of the hotel ticket detail screen into the matching field of
 * HotelMyTicketDetailActivity and clears them again. The constructor looks up every view by id
 * under a source view and assigns it straight into the activity's fields, so those fields must not
 * be private and must match the types used here. unbind must come after binding and only once; it
 * drops the target first and then sets every field back to null.
 */
package com.selvitro.ghasedak24_train.hotel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class HotelMyTicketDetailActivity_ViewBinding implements Unbinder {
  private HotelMyTicketDetailActivity target;

  @UiThread
  public HotelMyTicketDetailActivity_ViewBinding(HotelMyTicketDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelMyTicketDetailActivity_ViewBinding(HotelMyTicketDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class; the quoted text names the field in that error.
    target.img_gateway = Utils.findRequiredViewAsType(source, R.id.img_gateway, "field 'img_gateway'", ImageView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_date_exit = Utils.findRequiredViewAsType(source, R.id.txt_date_exit, "field 'txt_date_exit'", TextView.class);
    target.txt_reserve_code = Utils.findRequiredViewAsType(source, R.id.txt_reserve_code, "field 'txt_reserve_code'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_hotel_phone = Utils.findRequiredViewAsType(source, R.id.txt_hotel_phone, "field 'txt_hotel_phone'", TextView.class);
    target.txt_offer = Utils.findRequiredViewAsType(source, R.id.txt_offer, "field 'txt_offer'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_warnings = Utils.findRequiredViewAsType(source, R.id.txt_warnings, "field 'txt_warnings'", TextView.class);
    target.txt_rules = Utils.findRequiredViewAsType(source, R.id.txt_rules, "field 'txt_rules'", TextView.class);
    target.txt_information = Utils.findRequiredViewAsType(source, R.id.txt_information, "field 'txt_information'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_buy_date = Utils.findRequiredViewAsType(source, R.id.txt_buy_date, "field 'txt_buy_date'", TextView.class);
    // These three must be CardView or a subclass in the layout; a plain layout with the same id
    // makes the lookup fail.
    target.layout_see = Utils.findRequiredViewAsType(source, R.id.layout_see, "field 'layout_see'", CardView.class);
    target.layout_download = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layout_download'", CardView.class);
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", CardView.class);
    // Unlike the other layout_ fields this one is a ConstraintLayout, so the layout must use that
    // class here.
    target.layout_offer = Utils.findRequiredViewAsType(source, R.id.layout_offer, "field 'layout_offer'", ConstraintLayout.class);
    target.layout_messages = Utils.findRequiredViewAsType(source, R.id.layout_messages, "field 'layout_messages'", CardView.class);
    target.recycler_messages = Utils.findRequiredViewAsType(source, R.id.recycler_messages, "field 'recycler_messages'", RecyclerView.class);
    target.recycler_rooms = Utils.findRequiredViewAsType(source, R.id.recycler_rooms, "field 'recycler_rooms'", RecyclerView.class);
    target.recycler_passengers = Utils.findRequiredViewAsType(source, R.id.recycler_passengers, "field 'recycler_passengers'", RecyclerView.class);
    // The androidx Toolbar class is required; a platform android.widget.Toolbar would not match
    // this type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMyTicketDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding; touching one
    // of them afterwards throws NullPointerException.
    target.img_gateway = null;
    target.txt_city = null;
    target.txt_date = null;
    target.txt_date_exit = null;
    target.txt_reserve_code = null;
    target.txt_address = null;
    target.txt_hotel_phone = null;
    target.txt_offer = null;
    target.txt_price = null;
    target.txt_warnings = null;
    target.txt_rules = null;
    target.txt_information = null;
    target.txt_name = null;
    target.txt_email = null;
    target.txt_phone = null;
    target.txt_buy_date = null;
    target.layout_see = null;
    target.layout_download = null;
    target.layout_share = null;
    target.layout_offer = null;
    target.layout_messages = null;
    target.recycler_messages = null;
    target.recycler_rooms = null;
    target.recycler_passengers = null;
    target.toolbar = null;
  }
}
