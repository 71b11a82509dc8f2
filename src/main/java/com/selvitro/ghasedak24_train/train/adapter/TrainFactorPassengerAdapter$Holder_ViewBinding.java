/*
 * Finds the twenty passenger-row views by resource id inside the row's root view and stores them
 * in the fields of a TrainFactorPassengerAdapter.Holder. unbind sets all of them back to null. The
 * views come in ten pairs, each a TextView for a value plus the LinearLayout that wraps it, which
 * lets the adapter hide a whole labelled row at once. Every listed id must exist in the inflated
 * layout with a compatible type, or the constructor fails with a message naming the field. Only
 * one unbind call is allowed per binding.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class TrainFactorPassengerAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and a second unbind call detects that and
   * fails.
   */
  private TrainFactorPassengerAdapter.Holder target;

  public TrainFactorPassengerAdapter$Holder_ViewBinding(TrainFactorPassengerAdapter.Holder target,
      View source) {
    this.target = target;

    // Each text view is looked up right before its wrapping layout. Both must be present even for
    // rows the adapter always hides, such as the nationality ISO, passport expiry, passport
    // country and birth date rows.
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.layoutGender = Utils.findRequiredViewAsType(source, R.id.layout_gender, "field 'layoutGender'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txt_last_name, "field 'txtLastName'", TextView.class);
    target.layoutLastName = Utils.findRequiredViewAsType(source, R.id.layout_last_name, "field 'layoutLastName'", LinearLayout.class);
    target.txtNationalityIso = Utils.findRequiredViewAsType(source, R.id.txt_nationality_iso, "field 'txtNationalityIso'", TextView.class);
    target.layoutNationalityIso = Utils.findRequiredViewAsType(source, R.id.layout_nationality_iso, "field 'layoutNationalityIso'", LinearLayout.class);
    target.txtNationalityCode = Utils.findRequiredViewAsType(source, R.id.txt_nationality_code, "field 'txtNationalityCode'", TextView.class);
    target.layoutNationalityCode = Utils.findRequiredViewAsType(source, R.id.layout_nationality_code, "field 'layoutNationalityCode'", LinearLayout.class);
    target.txtPassport = Utils.findRequiredViewAsType(source, R.id.txt_passport, "field 'txtPassport'", TextView.class);
    target.layoutPassport = Utils.findRequiredViewAsType(source, R.id.layout_passport, "field 'layoutPassport'", LinearLayout.class);
    target.txtPassportExpire = Utils.findRequiredViewAsType(source, R.id.txt_passport_expire, "field 'txtPassportExpire'", TextView.class);
    target.layoutPassportExpire = Utils.findRequiredViewAsType(source, R.id.layout_passport_expire, "field 'layoutPassportExpire'", LinearLayout.class);
    target.txtPassportCountry = Utils.findRequiredViewAsType(source, R.id.txt_passport_country, "field 'txtPassportCountry'", TextView.class);
    target.layoutPassportCountry = Utils.findRequiredViewAsType(source, R.id.layout_passport_country, "field 'layoutPassportCountry'", LinearLayout.class);
    target.txtBirthDate = Utils.findRequiredViewAsType(source, R.id.txt_birth_date, "field 'txtBirthDate'", TextView.class);
    target.layoutBirthDate = Utils.findRequiredViewAsType(source, R.id.layout_birth_date, "field 'layoutBirthDate'", LinearLayout.class);
    target.txtPassengerType = Utils.findRequiredViewAsType(source, R.id.txt_passenger_type, "field 'txtPassengerType'", TextView.class);
    target.layoutPassengerType = Utils.findRequiredViewAsType(source, R.id.layout_passenger_type, "field 'layoutPassengerType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the following lines still clear the
    // holder's views after this binding has released its reference.
    TrainFactorPassengerAdapter.Holder target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGender = null;
    target.layoutGender = null;
    target.txtName = null;
    target.layoutName = null;
    target.txtLastName = null;
    target.layoutLastName = null;
    target.txtNationalityIso = null;
    target.layoutNationalityIso = null;
    target.txtNationalityCode = null;
    target.layoutNationalityCode = null;
    target.txtPassport = null;
    target.layoutPassport = null;
    target.txtPassportExpire = null;
    target.layoutPassportExpire = null;
    target.txtPassportCountry = null;
    target.layoutPassportCountry = null;
    target.txtBirthDate = null;
    target.layoutBirthDate = null;
    target.txtPassengerType = null;
    target.layoutPassengerType = null;
  }
}
