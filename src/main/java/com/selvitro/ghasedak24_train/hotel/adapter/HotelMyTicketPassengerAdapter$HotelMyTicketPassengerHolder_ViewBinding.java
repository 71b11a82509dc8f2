/*
 * Binds the five views of a passenger row to the fields of
 * HotelMyTicketPassengerAdapter.HotelMyTicketPassengerHolder, and later releases them. It is
 * created through ButterKnife.bind in the holder's constructor. Construction looks up each view by
 * id within the row and stores it, and unbind sets the same fields back to null.
 */
package com.selvitro.ghasedak24_train.hotel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class HotelMyTicketPassengerAdapter$HotelMyTicketPassengerHolder_ViewBinding implements Unbinder {
  private HotelMyTicketPassengerAdapter.HotelMyTicketPassengerHolder target;

  public HotelMyTicketPassengerAdapter$HotelMyTicketPassengerHolder_ViewBinding(
      HotelMyTicketPassengerAdapter.HotelMyTicketPassengerHolder target, View source) {
    this.target = target;

    // Each lookup fails if the row has no view with this id or the view is of another type.
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_national_id = Utils.findRequiredViewAsType(source, R.id.txt_national_id, "field 'txt_national_id'", TextView.class);
    target.img_national_id = Utils.findRequiredViewAsType(source, R.id.img_national_id, "field 'img_national_id'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotelMyTicketPassengerAdapter.HotelMyTicketPassengerHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_count = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_national_id = null;
    target.img_national_id = null;
  }
}
