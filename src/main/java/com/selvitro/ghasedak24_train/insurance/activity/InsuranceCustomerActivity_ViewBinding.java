/*
 * Connects InsuranceCustomerActivity's toolbar, name, phone and reserve-button fields to their
 * views by id, and clears them again on unbind.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceCustomerActivity_ViewBinding implements Unbinder {
  private InsuranceCustomerActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public InsuranceCustomerActivity_ViewBinding(InsuranceCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceCustomerActivity_ViewBinding(InsuranceCustomerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.btnReserve = Utils.findRequiredViewAsType(source, R.id.btn_reserve, "field 'btnReserve'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    InsuranceCustomerActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtName = null;
    target.edtPhone = null;
    target.btnReserve = null;
  }
}
