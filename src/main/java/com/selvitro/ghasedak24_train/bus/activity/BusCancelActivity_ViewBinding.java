/*
 * Connects BusCancelActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one looks up
 * each id in source and assigns the result to the matching field, so a missing view or a wrong
 * type fails during construction.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class BusCancelActivity_ViewBinding implements Unbinder {
  private BusCancelActivity target;

  public BusCancelActivity_ViewBinding(BusCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusCancelActivity_ViewBinding(BusCancelActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing or has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.radio_wallet = Utils.findRequiredViewAsType(source, R.id.radio_wallet, "field 'radio_wallet'", RadioButton.class);
    target.radio_card = Utils.findRequiredViewAsType(source, R.id.radio_card, "field 'radio_card'", RadioButton.class);
    target.layout_wallet = Utils.findRequiredViewAsType(source, R.id.layout_wallet, "field 'layout_wallet'", ConstraintLayout.class);
    target.layout_card = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layout_card'", ConstraintLayout.class);
    target.chk_rules = Utils.findRequiredViewAsType(source, R.id.chk_rules, "field 'chk_rules'", CheckBox.class);
    target.txt_rules = Utils.findRequiredViewAsType(source, R.id.txt_rules, "field 'txt_rules'", TextView.class);
    target.txt_rules_title = Utils.findRequiredViewAsType(source, R.id.txt_rules_title, "field 'txt_rules_title'", TextView.class);
    target.card_confirm_cancel = Utils.findRequiredViewAsType(source, R.id.card_confirm_cancel, "field 'card_confirm_cancel'", CardView.class);
  }

  @Override
  public void unbind() {
    BusCancelActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.txt_status = null;
    target.radio_wallet = null;
    target.radio_card = null;
    target.layout_wallet = null;
    target.layout_card = null;
    target.chk_rules = null;
    target.txt_rules = null;
    target.txt_rules_title = null;
    target.card_confirm_cancel = null;
  }
}
