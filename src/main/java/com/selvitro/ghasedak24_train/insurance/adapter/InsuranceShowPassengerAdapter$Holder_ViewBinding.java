/*
 * Binds the eight views of one passenger row into the fields of an
 * `InsuranceShowPassengerAdapter.Holder`, and later clears them. The constructor looks up each
 * view by id inside the row view and casts it to the field's type. `unbind` then sets every field
 * back to null. `unbind` can succeed only once: a second call finds no target and throws.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceShowPassengerAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the Holder until `unbind` runs; null here means the bindings were already cleared.
   */
  private InsuranceShowPassengerAdapter.Holder target;

  @UiThread
  public InsuranceShowPassengerAdapter$Holder_ViewBinding(InsuranceShowPassengerAdapter.Holder target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is not in the row or the view has another type.
    // The quoted text names the field in that error, so every id here must exist in the row
    // layout.
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txt_last_name, "field 'txtLastName'", TextView.class);
    target.txtNationalityIso = Utils.findRequiredViewAsType(source, R.id.txt_nationality_iso, "field 'txtNationalityIso'", TextView.class);
    target.txtNationalityCode = Utils.findRequiredViewAsType(source, R.id.txt_nationality_code, "field 'txtNationalityCode'", TextView.class);
    target.txtPassport = Utils.findRequiredViewAsType(source, R.id.txt_passport, "field 'txtPassport'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.txtBirthDate = Utils.findRequiredViewAsType(source, R.id.txt_birth_date, "field 'txtBirthDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceShowPassengerAdapter.Holder target = this.target;
    // Guards against a second `unbind`, which would otherwise write nulls into a Holder that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding keeps no reference to
    // the Holder after `unbind`.
    this.target = null;

    target.txtGender = null;
    target.txtName = null;
    target.txtLastName = null;
    target.txtNationalityIso = null;
    target.txtNationalityCode = null;
    target.txtPassport = null;
    target.layoutMain = null;
    target.txtBirthDate = null;
  }
}
