/*
 * Binds the views of one passenger insurance form row to the fields of
 * InsurancePassengerAdapter.Holder, and clears them again. The constructor looks up each view by
 * its id in the inflated row and assigns it to the matching holder field. unbind later nulls those
 * same fields and drops the holder reference, so it can run only once per binding.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

/**
 * Keeps the bound holder until unbind. A null target marks the binding as already cleared.
 */
public class InsurancePassengerAdapter$Holder_ViewBinding implements Unbinder {
  private InsurancePassengerAdapter.Holder target;

  /**
   * Runs when ButterKnife.bind is called for the holder. Every lookup is required, so a row layout
   * that lacks any of these ids, or holds a view of another type under one, fails here instead of
   * leaving a null field.
   */
  public InsurancePassengerAdapter$Holder_ViewBinding(InsurancePassengerAdapter.Holder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtLastPassenger = Utils.findRequiredViewAsType(source, R.id.txt_last_passenger, "field 'txtLastPassenger'", TextView.class);
    target.txtBirthDate = Utils.findRequiredViewAsType(source, R.id.txt_birth_date, "field 'txtBirthDate'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.layoutGender = Utils.findRequiredViewAsType(source, R.id.layout_gender, "field 'layoutGender'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.layoutLastName = Utils.findRequiredViewAsType(source, R.id.layout_last_name, "field 'layoutLastName'", LinearLayout.class);
    target.txtNationality = Utils.findRequiredViewAsType(source, R.id.txt_nationality, "field 'txtNationality'", TextView.class);
    target.txtVisaType = Utils.findRequiredViewAsType(source, R.id.txt_visaType, "field 'txtVisaType'", TextView.class);
    target.layoutNationality = Utils.findRequiredViewAsType(source, R.id.layout_nationality, "field 'layoutNationality'", LinearLayout.class);
    target.layoutVisaType = Utils.findRequiredViewAsType(source, R.id.layoutVisaType, "field 'layoutVisaType'", LinearLayout.class);
    target.edtNationalityCode = Utils.findRequiredViewAsType(source, R.id.edt_nationality_code, "field 'edtNationalityCode'", EditText.class);
    target.layoutNationalityCode = Utils.findRequiredViewAsType(source, R.id.layout_nationality_code, "field 'layoutNationalityCode'", LinearLayout.class);
    target.edtPassport = Utils.findRequiredViewAsType(source, R.id.edt_passport, "field 'edtPassport'", EditText.class);
    target.layoutPassport = Utils.findRequiredViewAsType(source, R.id.layout_passport, "field 'layoutPassport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the member is nulled first, so a second unbind call
    // fails the null check and throws instead of clearing twice.
    InsurancePassengerAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is dropped, so the holder no longer refers to the row's views after
    // unbinding.
    target.txtNumber = null;
    target.txtLastPassenger = null;
    target.txtBirthDate = null;
    target.txtGender = null;
    target.layoutGender = null;
    target.edtName = null;
    target.layoutName = null;
    target.edtLastName = null;
    target.layoutLastName = null;
    target.txtNationality = null;
    target.txtVisaType = null;
    target.layoutNationality = null;
    target.layoutVisaType = null;
    target.edtNationalityCode = null;
    target.layoutNationalityCode = null;
    target.edtPassport = null;
    target.layoutPassport = null;
  }
}
