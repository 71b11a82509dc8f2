/*
 * Binds the customer-form views of CarRentalCustomerActivity to the activity's fields and later
 * releases them. The one-argument constructor passes the activity's window decor view to the
 * two-argument one. That constructor looks up each view by resource id inside that root, checks
 * its class and assigns it straight onto a non-private field of the activity. The stored target is
 * the only state: unbind() uses it once to null every bound field and then drops it, so
 * construction must come first and unbind() may run only once.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() relies on this to detect a repeat
   * call.
   */
  private CarRentalCustomerActivity target;

  @UiThread
  public CarRentalCustomerActivity_ViewBinding(CarRentalCustomerActivity target) {
    // The decor view holds the form only after the activity's content view has been set, so this
    // constructor belongs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRentalCustomerActivity_ViewBinding(CarRentalCustomerActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes ButterKnife's Utils
    // throw, and the quoted field name goes into that error. Lookups that ran before the failing
    // one stay assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.layoutLastName = Utils.findRequiredViewAsType(source, R.id.layout_last_name, "field 'layoutLastName'", LinearLayout.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.layoutNationalId = Utils.findRequiredViewAsType(source, R.id.layout_national_id, "field 'layoutNationalId'", LinearLayout.class);
    target.edtNationalId = Utils.findRequiredViewAsType(source, R.id.edt_national_id, "field 'edtNationalId'", EditText.class);
    target.layoutPassport = Utils.findRequiredViewAsType(source, R.id.layout_passport, "field 'layoutPassport'", LinearLayout.class);
    target.edtPassport = Utils.findRequiredViewAsType(source, R.id.edt_passport, "field 'edtPassport'", EditText.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.layoutBirthDate = Utils.findRequiredViewAsType(source, R.id.layout_birth_date, "field 'layoutBirthDate'", LinearLayout.class);
    target.txtBirthDate = Utils.findRequiredViewAsType(source, R.id.txt_birth_date, "field 'txtBirthDate'", TextView.class);
    target.layoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'layoutCity'", LinearLayout.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", EditText.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    // edtAddressTurkey is bound without its own wrapping layout field, unlike the other inputs
    // here.
    target.edtAddressTurkey = Utils.findRequiredViewAsType(source, R.id.edt_address_turkey, "field 'edtAddressTurkey'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call fails the check above.
    this.target = null;

    // Nulling each view keeps the activity from holding views of a layout that is being torn down.
    target.toolbar = null;
    target.layoutName = null;
    target.edtName = null;
    target.layoutLastName = null;
    target.edtLastName = null;
    target.layoutNationalId = null;
    target.edtNationalId = null;
    target.layoutPassport = null;
    target.edtPassport = null;
    target.layoutPhone = null;
    target.edtPhone = null;
    target.layoutBirthDate = null;
    target.txtBirthDate = null;
    target.layoutCity = null;
    target.edtCity = null;
    target.layoutAddress = null;
    target.edtAddress = null;
    target.edtAddressTurkey = null;
    target.btnOk = null;
    target.layoutEmail = null;
    target.edtEmail = null;
  }
}
