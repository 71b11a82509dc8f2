/*
 * Binds the title, detail and divider views of an InsuranceDetailCoverAdapter row to its holder
 * fields, and clears them in unbind, which throws if called a second time.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceDetailCoverAdapter$Holder_ViewBinding implements Unbinder {
  private InsuranceDetailCoverAdapter.Holder target;

  public InsuranceDetailCoverAdapter$Holder_ViewBinding(InsuranceDetailCoverAdapter.Holder target,
      View source) {
    this.target = target;

    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The divider is looked up as a plain View because only its visibility is changed. The lookup
    // still throws if source lacks the id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    InsuranceDetailCoverAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDetail = null;
    target.txtTitle = null;
    target.line = null;
  }
}
