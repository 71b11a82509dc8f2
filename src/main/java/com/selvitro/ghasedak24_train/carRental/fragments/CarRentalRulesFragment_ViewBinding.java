/*
 * Fills CarRentalRulesFragment's recyclerRules and txtNotFound from the inflated rules layout by
 * id, and clears both on unbind. Once target is null, any further unbind call throws
 * IllegalStateException.
 */
package com.selvitro.ghasedak24_train.carRental.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalRulesFragment_ViewBinding implements Unbinder {
  private CarRentalRulesFragment target;

  @UiThread
  public CarRentalRulesFragment_ViewBinding(CarRentalRulesFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has a
    // different type.
    target.recyclerRules = Utils.findRequiredViewAsType(source, R.id.recycler_rules, "field 'recyclerRules'", RecyclerView.class);
    target.txtNotFound = Utils.findRequiredViewAsType(source, R.id.txt_not_found, "field 'txtNotFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalRulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this binding as used up before the fields are cleared.
    this.target = null;

    target.recyclerRules = null;
    target.txtNotFound = null;
  }
}
