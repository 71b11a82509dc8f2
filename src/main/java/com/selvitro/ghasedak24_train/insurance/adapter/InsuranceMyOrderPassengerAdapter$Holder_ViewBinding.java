/*
 * Connects the eleven view fields of a passenger row holder to widgets found in a row view, and
 * later clears them. The constructor looks up each id in the given source view and checks its
 * class, so the row layout must contain all eleven ids with matching widget types. unbind then
 * nulls the same fields and the stored target, and it can succeed only once for each binding.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceMyOrderPassengerAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null on unbind, which makes any later
   * unbind call fail.
   */
  private InsuranceMyOrderPassengerAdapter.Holder target;

  public InsuranceMyOrderPassengerAdapter$Holder_ViewBinding(InsuranceMyOrderPassengerAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class; the quoted field name is used in that error message.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_birth_date = Utils.findRequiredViewAsType(source, R.id.txt_birth_date, "field 'txt_birth_date'", TextView.class);
    target.txt_nationality_code = Utils.findRequiredViewAsType(source, R.id.txt_nationality_code, "field 'txt_nationality_code'", TextView.class);
    target.txt_passport = Utils.findRequiredViewAsType(source, R.id.txt_passport, "field 'txt_passport'", TextView.class);
    target.txt_passport_issue = Utils.findRequiredViewAsType(source, R.id.txt_passport_issue, "field 'txt_passport_issue'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.img_gender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'img_gender'", ImageView.class);
    target.layout_birth_date = Utils.findRequiredViewAsType(source, R.id.layout_birth_date, "field 'layout_birth_date'", LinearLayout.class);
    target.layout_national_id = Utils.findRequiredViewAsType(source, R.id.layout_national_id, "field 'layout_national_id'", LinearLayout.class);
    target.layout_passport = Utils.findRequiredViewAsType(source, R.id.layout_passport, "field 'layout_passport'", LinearLayout.class);
    target.layout_passport_issue = Utils.findRequiredViewAsType(source, R.id.layout_passport_issue, "field 'layout_passport_issue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceMyOrderPassengerAdapter.Holder target = this.target;
    // A second unbind call stops here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the holder from keeping references to the row's views once
    // it is unbound.
    target.txt_name = null;
    target.txt_birth_date = null;
    target.txt_nationality_code = null;
    target.txt_passport = null;
    target.txt_passport_issue = null;
    target.txt_price = null;
    target.img_gender = null;
    target.layout_birth_date = null;
    target.layout_national_id = null;
    target.layout_passport = null;
    target.layout_passport_issue = null;
  }
}
