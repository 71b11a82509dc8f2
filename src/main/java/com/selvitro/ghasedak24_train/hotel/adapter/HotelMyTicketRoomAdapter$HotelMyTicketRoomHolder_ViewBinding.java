/*
 * Connects the seven views of a booked-room row to the fields of
 * HotelMyTicketRoomAdapter.HotelMyTicketRoomHolder, and disconnects them again. ButterKnife.bind
 * in the holder's constructor creates it. The constructor finds each view by id in the row and
 * assigns it to the holder, and unbind sets those fields to null so the holder stops holding the
 * views.
 */
package com.selvitro.ghasedak24_train.hotel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class HotelMyTicketRoomAdapter$HotelMyTicketRoomHolder_ViewBinding implements Unbinder {
  private HotelMyTicketRoomAdapter.HotelMyTicketRoomHolder target;

  public HotelMyTicketRoomAdapter$HotelMyTicketRoomHolder_ViewBinding(
      HotelMyTicketRoomAdapter.HotelMyTicketRoomHolder target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup fail here, when the row is
    // created rather than when it is bound.
    target.txt_bed_count = Utils.findRequiredViewAsType(source, R.id.txt_bed_count, "field 'txt_bed_count'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.txt_room_name = Utils.findRequiredViewAsType(source, R.id.txt_room_name, "field 'txt_room_name'", TextView.class);
    target.txt_total_price = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txt_total_price'", TextView.class);
    target.txt_extra_bed_count = Utils.findRequiredViewAsType(source, R.id.txt_extra_bed_count, "field 'txt_extra_bed_count'", TextView.class);
    target.txt_extra_bed_price = Utils.findRequiredViewAsType(source, R.id.txt_extra_bed_price, "field 'txt_extra_bed_price'", TextView.class);
    target.txt_services = Utils.findRequiredViewAsType(source, R.id.txt_services, "field 'txt_services'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelMyTicketRoomAdapter.HotelMyTicketRoomHolder target = this.target;
    // Because target is set to null first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_bed_count = null;
    target.txt_count = null;
    target.txt_room_name = null;
    target.txt_total_price = null;
    target.txt_extra_bed_count = null;
    target.txt_extra_bed_price = null;
    target.txt_services = null;
  }
}
