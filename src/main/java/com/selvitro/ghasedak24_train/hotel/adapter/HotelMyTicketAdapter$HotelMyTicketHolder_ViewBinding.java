/*
 * Binds the seven views of a hotel ticket row to the fields of
 * HotelMyTicketAdapter.HotelMyTicketHolder, and later releases them. ButterKnife.bind in the
 * holder's constructor creates this binder. Its constructor looks up each view by id inside the
 * row's root view and stores it on the holder. unbind then sets those same fields back to null, so
 * the holder no longer keeps the views.
 */
package com.selvitro.ghasedak24_train.hotel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class HotelMyTicketAdapter$HotelMyTicketHolder_ViewBinding implements Unbinder {
  private HotelMyTicketAdapter.HotelMyTicketHolder target;

  public HotelMyTicketAdapter$HotelMyTicketHolder_ViewBinding(
      HotelMyTicketAdapter.HotelMyTicketHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout has no view with that id, or has one of another
    // type, so a renamed id shows up when the row is created.
    target.txt_reservation_code = Utils.findRequiredViewAsType(source, R.id.txt_reservation_code, "field 'txt_reservation_code'", TextView.class);
    target.txt_source_name = Utils.findRequiredViewAsType(source, R.id.txt_source_name, "field 'txt_source_name'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_date_exit = Utils.findRequiredViewAsType(source, R.id.txt_date_exit, "field 'txt_date_exit'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", CardView.class);
  }

  @Override
  public void unbind() {
    HotelMyTicketAdapter.HotelMyTicketHolder target = this.target;
    // target is cleared before the fields, so a second unbind call stops at this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_reservation_code = null;
    target.txt_source_name = null;
    target.txt_city = null;
    target.txt_date = null;
    target.txt_date_exit = null;
    target.img_logo = null;
    target.card_main = null;
  }
}
