/*
 * Looks up the five views FlightCustomerActivity uses by their ids, assigns them to its fields,
 * and sets those fields back to null on unbind.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightCustomerActivity_ViewBinding implements Unbinder {
  private FlightCustomerActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public FlightCustomerActivity_ViewBinding(FlightCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlightCustomerActivity_ViewBinding(FlightCustomerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. Fields are assigned in
    // order, so a failure leaves the later ones unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.btnReserve = Utils.findRequiredViewAsType(source, R.id.btn_reserve, "field 'btnReserve'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    FlightCustomerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtName = null;
    target.edtEmail = null;
    target.edtPhone = null;
    target.btnReserve = null;
  }
}
