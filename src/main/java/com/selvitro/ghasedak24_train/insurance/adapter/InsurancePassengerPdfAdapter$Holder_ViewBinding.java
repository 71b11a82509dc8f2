/*
 * Binds the five views of a passenger PDF row to InsurancePassengerPdfAdapter.Holder, and clears
 * them on unbind. Each lookup is required, so a layout without one of these ids fails at bind
 * time. unbind nulls the fields and the target, and a second call throws.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsurancePassengerPdfAdapter$Holder_ViewBinding implements Unbinder {
  private InsurancePassengerPdfAdapter.Holder target;

  public InsurancePassengerPdfAdapter$Holder_ViewBinding(InsurancePassengerPdfAdapter.Holder target,
      View source) {
    this.target = target;

    target.btnGetTicket = Utils.findRequiredViewAsType(source, R.id.btn_get_ticket, "field 'btnGetTicket'", Button.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.btnShowTicket = Utils.findRequiredViewAsType(source, R.id.btn_show_ticket, "field 'btnShowTicket'", Button.class);
    target.layout_file = Utils.findRequiredViewAsType(source, R.id.layout_file, "field 'layout_file'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target before clearing the fields makes any later unbind throw.
    InsurancePassengerPdfAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetTicket = null;
    target.txtError = null;
    target.txtName = null;
    target.btnShowTicket = null;
    target.layout_file = null;
  }
}
