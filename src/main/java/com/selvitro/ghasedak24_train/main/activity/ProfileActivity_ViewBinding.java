/*
 * Fills ProfileActivity's view fields by looking up each view id under a source view and casting
 * it to the field's type. unbind later sets every one of those fields to null. The name strings
 * such as "field 'toolbar'" only label the error that findRequiredViewAsType raises when a
 * required view is absent or has the wrong type.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Uses the activity window's decor view as the search root, so setContentView must already have
   * run.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // The order of assignment does not matter; each field is looked up independently by its own
    // id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txt_wallet_amount = Utils.findRequiredViewAsType(source, R.id.txt_wallet_amount, "field 'txt_wallet_amount'", TextView.class);
    target.edtWallet = Utils.findRequiredViewAsType(source, R.id.edt_wallet, "field 'edtWallet'", EditText.class);
    target.card_wallet_charge = Utils.findRequiredViewAsType(source, R.id.card_wallet_charge, "field 'card_wallet_charge'", CardView.class);
    target.cardMyTicketFlight = Utils.findRequiredViewAsType(source, R.id.card_my_ticket_flight, "field 'cardMyTicketFlight'", CardView.class);
    target.cardMyTicketTrain = Utils.findRequiredViewAsType(source, R.id.card_my_ticket_train, "field 'cardMyTicketTrain'", CardView.class);
    target.cardMyTicketBus = Utils.findRequiredViewAsType(source, R.id.card_my_ticket_bus, "field 'cardMyTicketBus'", CardView.class);
    target.cardExitFromAccount = Utils.findRequiredViewAsType(source, R.id.card_exit_from_account, "field 'cardExitFromAccount'", CardView.class);
    target.cardMyTransaction = Utils.findRequiredViewAsType(source, R.id.card_my_transaction, "field 'cardMyTransaction'", CardView.class);
    target.cardMyOrderInsurance = Utils.findRequiredViewAsType(source, R.id.card_my_order_insurance, "field 'cardMyOrderInsurance'", CardView.class);
    target.cardMyTicketHotel = Utils.findRequiredViewAsType(source, R.id.card_my_ticket_hotel, "field 'cardMyTicketHotel'", CardView.class);
    target.cardMyOrderCarRental = Utils.findRequiredViewAsType(source, R.id.card_my_order_car_rental, "field 'cardMyOrderCarRental'", CardView.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first keeps this binding from holding on to the activity once unbind
    // returns.
    this.target = null;

    target.toolbar = null;
    target.txtPhone = null;
    target.txt_wallet_amount = null;
    target.edtWallet = null;
    target.card_wallet_charge = null;
    target.cardMyTicketFlight = null;
    target.cardMyTicketTrain = null;
    target.cardMyTicketBus = null;
    target.cardExitFromAccount = null;
    target.cardMyTransaction = null;
    target.cardMyOrderInsurance = null;
    target.cardMyTicketHotel = null;
    target.cardMyOrderCarRental = null;
  }
}
