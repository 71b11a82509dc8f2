/*
 * Connects each view field of a FlightPassengerHolder to its view in an inflated passenger row,
 * and later clears those references. The constructor looks up every field by its resource id in
 * the source view and checks that the view exists and has the expected widget type. unbind sets
 * each field back to null. Binding has to happen first, and unbind may run only once per instance.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightPassengerAdapter$FlightPassengerHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private FlightPassengerAdapter.FlightPassengerHolder target;

  /**
   * Fills all 23 view fields of the holder from source. The quoted field name is used only in the
   * exception message when an id is missing or the view has another type. A layout that drops one
   * of these ids therefore fails here, when the row is created, rather than later with a null
   * field.
   */
  public FlightPassengerAdapter$FlightPassengerHolder_ViewBinding(
      FlightPassengerAdapter.FlightPassengerHolder target, View source) {
    this.target = target;

    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtLastPassenger = Utils.findRequiredViewAsType(source, R.id.txt_last_passenger, "field 'txtLastPassenger'", TextView.class);
    target.txtForeign = Utils.findRequiredViewAsType(source, R.id.txt_foreign, "field 'txtForeign'", TextView.class);
    target.edtNationalityCode = Utils.findRequiredViewAsType(source, R.id.edt_nationality_code, "field 'edtNationalityCode'", EditText.class);
    target.layoutNationalityCode = Utils.findRequiredViewAsType(source, R.id.layout_nationality_code, "field 'layoutNationalityCode'", LinearLayout.class);
    target.edtPassport = Utils.findRequiredViewAsType(source, R.id.edt_passport, "field 'edtPassport'", EditText.class);
    target.layoutPassport = Utils.findRequiredViewAsType(source, R.id.layout_passport, "field 'layoutPassport'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.layoutLastName = Utils.findRequiredViewAsType(source, R.id.layout_last_name, "field 'layoutLastName'", LinearLayout.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.layoutGender = Utils.findRequiredViewAsType(source, R.id.layout_gender, "field 'layoutGender'", LinearLayout.class);
    target.txtBirthDate = Utils.findRequiredViewAsType(source, R.id.txt_birth_date, "field 'txtBirthDate'", TextView.class);
    target.layoutBirthDate = Utils.findRequiredViewAsType(source, R.id.layout_birth_date, "field 'layoutBirthDate'", LinearLayout.class);
    target.txtPassportExpireDate = Utils.findRequiredViewAsType(source, R.id.txt_passport_expire_date, "field 'txtPassportExpireDate'", TextView.class);
    target.layoutPassportExpireDate = Utils.findRequiredViewAsType(source, R.id.layout_passport_expire_date, "field 'layoutPassportExpireDate'", LinearLayout.class);
    target.txtPassportCountry = Utils.findRequiredViewAsType(source, R.id.txt_passport_country, "field 'txtPassportCountry'", TextView.class);
    target.layoutPassportCountry = Utils.findRequiredViewAsType(source, R.id.layout_passport_country, "field 'layoutPassportCountry'", LinearLayout.class);
    target.layoutForeignData = Utils.findRequiredViewAsType(source, R.id.layout_foreign_data, "field 'layoutForeignData'", LinearLayout.class);
    target.txtPassportExpireAlarm = Utils.findRequiredViewAsType(source, R.id.txt_passport_expire_alarm, "field 'txtPassportExpireAlarm'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
  }

  /**
   * Copies target into a local and nulls this.target before clearing any fields. A second call
   * then finds null and throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    FlightPassengerAdapter.FlightPassengerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set here mirrors one assignment in the constructor. A view field added to the
    // holder must be added to both lists, or it keeps its view after unbind.
    target.txtNumber = null;
    target.txtLastPassenger = null;
    target.txtForeign = null;
    target.edtNationalityCode = null;
    target.layoutNationalityCode = null;
    target.edtPassport = null;
    target.layoutPassport = null;
    target.edtName = null;
    target.layoutName = null;
    target.edtLastName = null;
    target.layoutLastName = null;
    target.txtGender = null;
    target.layoutGender = null;
    target.txtBirthDate = null;
    target.layoutBirthDate = null;
    target.txtPassportExpireDate = null;
    target.layoutPassportExpireDate = null;
    target.txtPassportCountry = null;
    target.layoutPassportCountry = null;
    target.layoutForeignData = null;
    target.txtPassportExpireAlarm = null;
    target.txtDelete = null;
    target.layoutDelete = null;
  }
}
