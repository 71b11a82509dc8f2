/*
 * Binds each view field of a FlightTicketHolder to a child of the inflated ticket row and later
 * clears those fields. The constructor looks up every id under the given source view and casts it
 * to the field's type. The unbind method then nulls the same fields, and it may run only once per
 * binding.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightTicketAdapter$FlightTicketHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind is called; a null value means the bindings were already
   * cleared.
   */
  private FlightTicketAdapter.FlightTicketHolder target;

  @UiThread
  public FlightTicketAdapter$FlightTicketHolder_ViewBinding(
      FlightTicketAdapter.FlightTicketHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name appears in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtArrivelTime = Utils.findRequiredViewAsType(source, R.id.txt_arrivel_time, "field 'txtArrivelTime'", TextView.class);
    target.txtSystem = Utils.findRequiredViewAsType(source, R.id.txt_system, "field 'txtSystem'", TextView.class);
    target.txtSeatClass = Utils.findRequiredViewAsType(source, R.id.txt_seat_class, "field 'txtSeatClass'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtFlightNumber = Utils.findRequiredViewAsType(source, R.id.txt_flight_number, "field 'txtFlightNumber'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // The layoutMain field is bound to the layout_data id, and FlightTicketHolder attaches its row
    // click listener to this view.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightTicketAdapter.FlightTicketHolder target = this.target;
    // A second unbind call lands here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call fails the check
    // above.
    this.target = null;

    // Nulling every field lets the holder stop referencing the row's views after unbind.
    target.txtTitle = null;
    target.txtCapacity = null;
    target.txtPrice = null;
    target.txtOrigin = null;
    target.txtTime = null;
    target.txtDestination = null;
    target.txtArrivelTime = null;
    target.txtSystem = null;
    target.txtSeatClass = null;
    target.imgLogo = null;
    target.txtFlightNumber = null;
    target.relativeLayout = null;
    target.layoutMain = null;
  }
}
