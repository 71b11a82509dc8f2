/*
 * Attaches the four counter widgets of a passenger-count row to the fields of
 * InsuranceCountPassengerAdapter.Holder, and clears them again in unbind. Each required lookup
 * throws an exception naming the field when the id is absent or the view has a different type.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceCountPassengerAdapter$Holder_ViewBinding implements Unbinder {
  private InsuranceCountPassengerAdapter.Holder target;

  public InsuranceCountPassengerAdapter$Holder_ViewBinding(InsuranceCountPassengerAdapter.Holder target,
      View source) {
    this.target = target;

    target.passengerCountDecrease = Utils.findRequiredViewAsType(source, R.id.passenger_count_decrease, "field 'passengerCountDecrease'", ImageButton.class);
    target.passengerCountIncrease = Utils.findRequiredViewAsType(source, R.id.passenger_count_increase, "field 'passengerCountIncrease'", ImageButton.class);
    target.passengerCountNumber = Utils.findRequiredViewAsType(source, R.id.passenger_count_number, "field 'passengerCountNumber'", TextView.class);
    target.passengerCountTitle = Utils.findRequiredViewAsType(source, R.id.passenger_count_title, "field 'passengerCountTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceCountPassengerAdapter.Holder target = this.target;
    // Calling unbind twice throws, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the holder's references to the row's views.
    target.passengerCountDecrease = null;
    target.passengerCountIncrease = null;
    target.passengerCountNumber = null;
    target.passengerCountTitle = null;
  }
}
