/*
 * Ties the seven text views of the car info layout to the matching fields of a
 * CarRentalInfoFragment. The constructor fills each field by id from the inflated view. unbind
 * sets them all to null, and a second unbind call throws.
 */
package com.selvitro.ghasedak24_train.carRental.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which the check at the top of unbind relies on.
   */
  private CarRentalInfoFragment target;

  @UiThread
  public CarRentalInfoFragment_ViewBinding(CarRentalInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView. So
    // a layout lacking any of these ids fails at bind time rather than in onViewCreated.
    target.txtCarName = Utils.findRequiredViewAsType(source, R.id.txt_car_name, "field 'txtCarName'", TextView.class);
    target.txtFuel = Utils.findRequiredViewAsType(source, R.id.txt_fuel, "field 'txtFuel'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
    target.txtSeats = Utils.findRequiredViewAsType(source, R.id.txt_seats, "field 'txtSeats'", TextView.class);
    target.txtTransmission = Utils.findRequiredViewAsType(source, R.id.txt_transmission, "field 'txtTransmission'", TextView.class);
    target.txtDriverMinAge = Utils.findRequiredViewAsType(source, R.id.txt_driver_min_age, "field 'txtDriverMinAge'", TextView.class);
    target.txtMinLicAge = Utils.findRequiredViewAsType(source, R.id.txt_min_lic_age, "field 'txtMinLicAge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the fragment and any later unbind call
    // throws.
    this.target = null;

    target.txtCarName = null;
    target.txtFuel = null;
    target.txtCapacity = null;
    target.txtSeats = null;
    target.txtTransmission = null;
    target.txtDriverMinAge = null;
    target.txtMinLicAge = null;
  }
}
