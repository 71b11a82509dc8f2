/*
 * Attaches the penalty text, title text and divider view of RulesAdapter.RulesHolder and nulls
 * them on unbind(). Each id must exist in the rules row layout.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class RulesAdapter$RulesHolder_ViewBinding implements Unbinder {
  private RulesAdapter.RulesHolder target;

  public RulesAdapter$RulesHolder_ViewBinding(RulesAdapter.RulesHolder target, View source) {
    this.target = target;

    target.txtPenalty = Utils.findRequiredViewAsType(source, R.id.txt_penalty, "field 'txtPenalty'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The divider is looked up without a type cast, so any view with the line id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    RulesAdapter.RulesHolder target = this.target;
    // Calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPenalty = null;
    target.txtTitle = null;
    target.line = null;
  }
}
