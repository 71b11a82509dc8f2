/*
 * Wires each view field of a PassengerAdapter.PassengerHolder to the view with the matching id
 * inside one passenger row, and releases those references again on unbind. The constructor does
 * every lookup at once against the row's root view. unbind works only once per binding: it clears
 * the stored holder, then nulls the same twenty-two fields the constructor filled.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class PassengerAdapter$PassengerHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It stays non-null from construction until the first unbind,
   * and unbind uses its null value to detect a repeated call.
   */
  private PassengerAdapter.PassengerHolder target;

  /**
   * Looks up each view under source by its R.id and casts it to the field's declared type.
   * Utils.findRequiredViewAsType throws an exception naming the quoted field when the id is absent
   * or the view has another type, so the row layout must contain every one of these ids.
   */
  public PassengerAdapter$PassengerHolder_ViewBinding(PassengerAdapter.PassengerHolder target,
      View source) {
    // Kept so that unbind later clears exactly this holder.
    this.target = target;

    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtLastPassenger = Utils.findRequiredViewAsType(source, R.id.txt_last_passenger, "field 'txtLastPassenger'", TextView.class);
    target.txtForeign = Utils.findRequiredViewAsType(source, R.id.txt_foreign, "field 'txtForeign'", TextView.class);
    target.edtNationalityCode = Utils.findRequiredViewAsType(source, R.id.edt_nationality_code, "field 'edtNationalityCode'", EditText.class);
    target.layoutNationalityCode = Utils.findRequiredViewAsType(source, R.id.layout_nationality_code, "field 'layoutNationalityCode'", LinearLayout.class);
    target.edtPassport = Utils.findRequiredViewAsType(source, R.id.edt_passport, "field 'edtPassport'", EditText.class);
    target.layoutPassport = Utils.findRequiredViewAsType(source, R.id.layout_passport, "field 'layoutPassport'", LinearLayout.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.layoutGender = Utils.findRequiredViewAsType(source, R.id.layout_gender, "field 'layoutGender'", LinearLayout.class);
    target.txtPassengerType = Utils.findRequiredViewAsType(source, R.id.txt_passenger_type, "field 'txtPassengerType'", TextView.class);
    target.layoutPassengerType = Utils.findRequiredViewAsType(source, R.id.layout_passenger_type, "field 'layoutPassengerType'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.layoutLastName = Utils.findRequiredViewAsType(source, R.id.layout_last_name, "field 'layoutLastName'", LinearLayout.class);
    target.txtGoFood = Utils.findRequiredViewAsType(source, R.id.txt_go_food, "field 'txtGoFood'", TextView.class);
    target.layoutGoFood = Utils.findRequiredViewAsType(source, R.id.layout_go_food, "field 'layoutGoFood'", LinearLayout.class);
    target.txtBackFood = Utils.findRequiredViewAsType(source, R.id.txt_back_food, "field 'txtBackFood'", TextView.class);
    target.layoutBackFood = Utils.findRequiredViewAsType(source, R.id.layout_back_food, "field 'layoutBackFood'", LinearLayout.class);
    target.layoutFoods = Utils.findRequiredViewAsType(source, R.id.layout_foods, "field 'layoutFoods'", LinearLayout.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the holder into a local so the field can be cleared before the views are released.
    PassengerAdapter.PassengerHolder target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the holder outlive its row without keeping those views
    // reachable through it.
    target.txtNumber = null;
    target.txtLastPassenger = null;
    target.txtForeign = null;
    target.edtNationalityCode = null;
    target.layoutNationalityCode = null;
    target.edtPassport = null;
    target.layoutPassport = null;
    target.txtGender = null;
    target.layoutGender = null;
    target.txtPassengerType = null;
    target.layoutPassengerType = null;
    target.edtName = null;
    target.layoutName = null;
    target.edtLastName = null;
    target.layoutLastName = null;
    target.txtGoFood = null;
    target.layoutGoFood = null;
    target.txtBackFood = null;
    target.layoutBackFood = null;
    target.layoutFoods = null;
    target.txtDelete = null;
    target.layoutDelete = null;
  }
}
