/*
 * Binds the number, date, price and divider views of an InsuranceDetailPassengerAdapter row to the
 * holder's fields. unbind clears them after checking that the binding is still live.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceDetailPassengerAdapter$Holder_ViewBinding implements Unbinder {
  private InsuranceDetailPassengerAdapter.Holder target;

  public InsuranceDetailPassengerAdapter$Holder_ViewBinding(InsuranceDetailPassengerAdapter.Holder target,
      View source) {
    this.target = target;

    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // The divider is fetched as a plain View. Like the typed lookups above, it throws if source
    // lacks the id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    InsuranceDetailPassengerAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;
    target.txtDate = null;
    target.txtPrice = null;
    target.line = null;
  }
}
