/*
 * Binds the single TextView of a CarRentalRuleAdapter.CarRentalRuleHolder from its item view into
 * the holder's text_1 field. unbind clears that field and throws if it is called a second time.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalRuleAdapter$CarRentalRuleHolder_ViewBinding implements Unbinder {
  private CarRentalRuleAdapter.CarRentalRuleHolder target;

  @UiThread
  public CarRentalRuleAdapter$CarRentalRuleHolder_ViewBinding(
      CarRentalRuleAdapter.CarRentalRuleHolder target, View source) {
    this.target = target;

    // Throws, with the field name in the message, if text_1 is absent from source or is not a
    // TextView.
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalRuleAdapter.CarRentalRuleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_1 = null;
  }
}
