/*
 * Connects each view field of a flight ticket row holder to its view in the inflated row, then
 * releases those fields again. The constructor stores the holder as its target and, for every
 * field, finds the view by id in the source and casts it to the field's type. unbind nulls the
 * same fields and the target, so each binding can be released only once. ButterKnife.bind in the
 * holder's constructor looks up this class by name to build it.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightMyTicketAdapter$FlightMyTicketHolder_ViewBinding implements Unbinder {
  private FlightMyTicketAdapter.FlightMyTicketHolder target;

  @UiThread
  public FlightMyTicketAdapter$FlightMyTicketHolder_ViewBinding(
      FlightMyTicketAdapter.FlightMyTicketHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the row layout lacks the id or
    // the view is of another type, so a layout change breaks the first bind rather than a later
    // setText.
    target.txt_reservation_code = Utils.findRequiredViewAsType(source, R.id.txt_reservation_code, "field 'txt_reservation_code'", TextView.class);
    target.txt_airline_name = Utils.findRequiredViewAsType(source, R.id.txt_airline_name, "field 'txt_airline_name'", TextView.class);
    target.txt_go = Utils.findRequiredViewAsType(source, R.id.txt_go, "field 'txt_go'", TextView.class);
    target.txt_back = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txt_back'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", CardView.class);
    target.txt_flight_number = Utils.findRequiredViewAsType(source, R.id.txt_flight_number, "field 'txt_flight_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightMyTicketAdapter.FlightMyTicketHolder target = this.target;
    // The target is set to null by the first unbind, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the binding no longer holds the holder once
    // this method returns.
    this.target = null;

    target.txt_reservation_code = null;
    target.txt_airline_name = null;
    target.txt_go = null;
    target.txt_back = null;
    target.txt_date = null;
    target.txt_time = null;
    target.img_logo = null;
    target.card_main = null;
    target.txt_flight_number = null;
  }
}
