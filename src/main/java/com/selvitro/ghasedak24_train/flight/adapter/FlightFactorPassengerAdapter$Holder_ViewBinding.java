/*
 * Finds each view of a passenger row by its resource id and stores it in the matching field of a
 * FlightFactorPassengerAdapter.Holder, using ButterKnife's Utils helpers. The fields come in ten
 * pairs, each a TextView for the value and a LinearLayout for the row that the adapter shows or
 * hides. unbind() nulls every field and can succeed only once per instance.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightFactorPassengerAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind(), which uses that null to refuse a
   * second call.
   */
  private FlightFactorPassengerAdapter.Holder target;

  /**
   * Runs on the UI thread with the inflated row as the source. The holder constructor calls this
   * through ButterKnife.bind.
   */
  @UiThread
  public FlightFactorPassengerAdapter$Holder_ViewBinding(FlightFactorPassengerAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted field name is only used in that error message. The ids are snake_case
    // while the fields are camelCase, so a renamed id or field must change in both places.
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

  /**
   * Detaches the holder from its views by nulling each field.
   */
  @Override
  public void unbind() {
    FlightFactorPassengerAdapter.Holder target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added there must also be
    // added to this list.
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
