/*
 * Attaches FlightCancelActivity's @BindView fields to the views of its layout and later detaches
 * them. Construction looks up each field's view by id in the source view and casts it to the
 * field's type. unbind clears the activity reference and nulls every one of those fields, and it
 * may run only once.
 */
package com.selvitro.ghasedak24_train.flight.activity;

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

public class FlightCancelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  private FlightCancelActivity target;

  public FlightCancelActivity_ViewBinding(FlightCancelActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FlightCancelActivity_ViewBinding(FlightCancelActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout or of the wrong class makes binding
    // fail, and the description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_passengers = Utils.findRequiredViewAsType(source, R.id.recycler_passengers, "field 'recycler_passengers'", RecyclerView.class);
    target.radio_wallet = Utils.findRequiredViewAsType(source, R.id.radio_wallet, "field 'radio_wallet'", RadioButton.class);
    target.radio_card = Utils.findRequiredViewAsType(source, R.id.radio_card, "field 'radio_card'", RadioButton.class);
    target.layout_wallet = Utils.findRequiredViewAsType(source, R.id.layout_wallet, "field 'layout_wallet'", ConstraintLayout.class);
    target.layout_card = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layout_card'", ConstraintLayout.class);
    target.radio_without_penalty = Utils.findRequiredViewAsType(source, R.id.radio_without_penalty, "field 'radio_without_penalty'", RadioButton.class);
    target.radio_with_penalty = Utils.findRequiredViewAsType(source, R.id.radio_with_penalty, "field 'radio_with_penalty'", RadioButton.class);
    target.layout_without_penalty = Utils.findRequiredViewAsType(source, R.id.layout_without_penalty, "field 'layout_without_penalty'", ConstraintLayout.class);
    target.layout_with_penalty = Utils.findRequiredViewAsType(source, R.id.layout_with_penalty, "field 'layout_with_penalty'", ConstraintLayout.class);
    target.chk_rules = Utils.findRequiredViewAsType(source, R.id.chk_rules, "field 'chk_rules'", CheckBox.class);
    target.txt_rules = Utils.findRequiredViewAsType(source, R.id.txt_rules, "field 'txt_rules'", TextView.class);
    target.txt_rules_title = Utils.findRequiredViewAsType(source, R.id.txt_rules_title, "field 'txt_rules_title'", TextView.class);
    target.card_confirm_cancel = Utils.findRequiredViewAsType(source, R.id.card_confirm_cancel, "field 'card_confirm_cancel'", CardView.class);
  }

  @Override
  public void unbind() {
    FlightCancelActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the fields must not be
    // used after unbind.
    target.toolbar = null;
    target.recycler_passengers = null;
    target.radio_wallet = null;
    target.radio_card = null;
    target.layout_wallet = null;
    target.layout_card = null;
    target.radio_without_penalty = null;
    target.radio_with_penalty = null;
    target.layout_without_penalty = null;
    target.layout_with_penalty = null;
    target.chk_rules = null;
    target.txt_rules = null;
    target.txt_rules_title = null;
    target.card_confirm_cancel = null;
  }
}
