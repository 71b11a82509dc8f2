/*
 * Binds the ten view fields of CancelActivity by resource id, checking each view's type, and
 * clears them again in unbind. ButterKnife.bind(activity) in CancelActivity reaches this class,
 * which looks the views up under the window's decor view.
 */
package com.selvitro.ghasedak24_train.train.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CancelActivity_ViewBinding implements Unbinder {
  private CancelActivity target;

  public CancelActivity_ViewBinding(CancelActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the layout set
    // by setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CancelActivity_ViewBinding(CancelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // using the quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_passengers = Utils.findRequiredViewAsType(source, R.id.recycler_passengers, "field 'recycler_passengers'", RecyclerView.class);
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
    CancelActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call; the fields are cleared
    // only after that guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycler_passengers = null;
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
