/*
 * Connects the fields of a BusFactorActivity to the views in its layout, and later disconnects
 * them. The constructor looks up each view by its resource ID under a root view and assigns it,
 * cast to the declared type, straight into the activity's fields. unbind() sets those same fields
 * back to null and drops the reference to the activity. The calls must pair up: binding happens
 * once, when the object is built, and unbind() may run only once after that.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.selvitro.ghasedak24_train.R;

public class BusFactorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, held from construction until unbind(); null here marks the bindings
   * as already cleared.
   */
  private BusFactorActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The content view must already be set, or the required lookups below fail.
   */
  public BusFactorActivity_ViewBinding(BusFactorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the lookups search only the hierarchy under that view, which must
   * contain every ID listed below.
   */
  public BusFactorActivity_ViewBinding(BusFactorActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with the given ID under source and casts it to the requested
    // class. If the ID is missing or the view has another type, the library throws an
    // IllegalStateException whose message names the field from the description string. The
    // assignments run in order, so a failure leaves the fields above it set and those below it
    // untouched.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.layoutGender = Utils.findRequiredViewAsType(source, R.id.layout_gender, "field 'layoutGender'", LinearLayout.class);
    target.txtGoTicketHeader = Utils.findRequiredViewAsType(source, R.id.txt_go_ticket_header, "field 'txtGoTicketHeader'", TextView.class);
    target.txtGoOrigin = Utils.findRequiredViewAsType(source, R.id.txt_go_origin, "field 'txtGoOrigin'", TextView.class);
    target.txtGoDestination = Utils.findRequiredViewAsType(source, R.id.txt_go_destination, "field 'txtGoDestination'", TextView.class);
    target.txtGoNumber = Utils.findRequiredViewAsType(source, R.id.txt_go_number, "field 'txtGoNumber'", TextView.class);
    target.txtGoPrice = Utils.findRequiredViewAsType(source, R.id.txt_go_price, "field 'txtGoPrice'", TextView.class);
    target.txtGoFinalPrice = Utils.findRequiredViewAsType(source, R.id.txt_go_final_price, "field 'txtGoFinalPrice'", TextView.class);
    target.txtGoDescription = Utils.findRequiredViewAsType(source, R.id.txt_go_description, "field 'txtGoDescription'", TextView.class);
    target.layoutGoDescription = Utils.findRequiredViewAsType(source, R.id.layout_go_description, "field 'layoutGoDescription'", LinearLayout.class);
    // The seat views for both legs and the offer register view are requested as TextView, so the
    // layout may declare any TextView subclass, including a Button, for these IDs.
    target.btnGoSeats = Utils.findRequiredViewAsType(source, R.id.btn_go_seats, "field 'btnGoSeats'", TextView.class);
    target.txtReturnOrigin = Utils.findRequiredViewAsType(source, R.id.txt_return_origin, "field 'txtReturnOrigin'", TextView.class);
    target.txtReturnDestination = Utils.findRequiredViewAsType(source, R.id.txt_return_destination, "field 'txtReturnDestination'", TextView.class);
    target.txtReturnNumber = Utils.findRequiredViewAsType(source, R.id.txt_return_number, "field 'txtReturnNumber'", TextView.class);
    target.txtReturnPrice = Utils.findRequiredViewAsType(source, R.id.txt_return_price, "field 'txtReturnPrice'", TextView.class);
    target.txtReturnFinalPrice = Utils.findRequiredViewAsType(source, R.id.txt_return_final_price, "field 'txtReturnFinalPrice'", TextView.class);
    target.txtReturnDescription = Utils.findRequiredViewAsType(source, R.id.txt_return_description, "field 'txtReturnDescription'", TextView.class);
    target.layoutReturnDescription = Utils.findRequiredViewAsType(source, R.id.layout_return_description, "field 'layoutReturnDescription'", LinearLayout.class);
    target.btnReturnSeats = Utils.findRequiredViewAsType(source, R.id.btn_return_seats, "field 'btnReturnSeats'", TextView.class);
    // Bound as required like every other field, so the layout must contain all the return-leg IDs
    // no matter how the activity uses them.
    target.layoutReturn = Utils.findRequiredViewAsType(source, R.id.layout_return, "field 'layoutReturn'", LinearLayout.class);
    target.txtFinalPrice = Utils.findRequiredViewAsType(source, R.id.txt_final_price, "field 'txtFinalPrice'", TextView.class);
    target.txt_pay = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txt_pay'", TextView.class);
    target.txtGoDate = Utils.findRequiredViewAsType(source, R.id.txt_go_date, "field 'txtGoDate'", TextView.class);
    target.txtBackDate = Utils.findRequiredViewAsType(source, R.id.txt_back_date, "field 'txtBackDate'", TextView.class);
    target.edtOffer = Utils.findRequiredViewAsType(source, R.id.edt_offer, "field 'edtOffer'", EditText.class);
    target.btnOfferRegister = Utils.findRequiredViewAsType(source, R.id.btn_offer_register, "field 'btnOfferRegister'", TextView.class);
    target.txtOfferMessage = Utils.findRequiredViewAsType(source, R.id.txt_offer_message, "field 'txtOfferMessage'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtOfferPrice = Utils.findRequiredViewAsType(source, R.id.txt_offer_price, "field 'txtOfferPrice'", TextView.class);
    // The two payment radio buttons are bound as separate fields and nothing here groups them, so
    // any mutual exclusion has to come from the layout or the activity.
    target.radioPaymentBank = Utils.findRequiredViewAsType(source, R.id.radio_payment_bank, "field 'radioPaymentBank'", RadioButton.class);
    target.radioPaymentWallet = Utils.findRequiredViewAsType(source, R.id.radio_payment_wallet, "field 'radioPaymentWallet'", RadioButton.class);
    target.cardPaymentType = Utils.findRequiredViewAsType(source, R.id.card_payment_type, "field 'cardPaymentType'", CardView.class);
    // The root must hold a StickyScrollView from the sticky scroll library at this ID; a plain
    // ScrollView would fail the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", StickyScrollView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    target.layoutFailed = Utils.findRequiredViewAsType(source, R.id.layout_failed, "field 'layoutFailed'", LinearLayout.class);
    // btnGetTicket and btnShowTicket are the only fields requested as Button, so those two IDs
    // must hold a Button or a subclass of it.
    target.btnGetTicket = Utils.findRequiredViewAsType(source, R.id.btn_get_ticket, "field 'btnGetTicket'", Button.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", LinearLayout.class);
    target.layoutAfterBuy = Utils.findRequiredViewAsType(source, R.id.layout_after_buy, "field 'layoutAfterBuy'", RelativeLayout.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.btnShowTicket = Utils.findRequiredViewAsType(source, R.id.btn_show_ticket, "field 'btnShowTicket'", Button.class);
    target.layoutPassengersNationalCodeTitle = Utils.findRequiredViewAsType(source, R.id.layout_passengers_national_code_title, "field 'layoutPassengersNationalCodeTitle'", LinearLayout.class);
    target.layoutPassengersNationalCode = Utils.findRequiredViewAsType(source, R.id.layout_passengers_national_code, "field 'layoutPassengersNationalCode'", LinearLayout.class);
    // The terms container must be a ConstraintLayout and its checkbox a CheckBox; both are
    // required, along with the terms text.
    target.layoutTerms = Utils.findRequiredViewAsType(source, R.id.layout_terms, "field 'layoutTerms'", ConstraintLayout.class);
    target.layoutTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_terms_checkBox, "field 'layoutTermsCheckBox'", CheckBox.class);
    target.layoutTermsTxt = Utils.findRequiredViewAsType(source, R.id.layout_terms_txt, "field 'layoutTermsTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the fields can still be cleared after the shared reference is
    // dropped.
    BusFactorActivity target = this.target;
    // A second call throws instead of quietly doing nothing, so unbinding twice shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes this binding refuse every later unbind() call.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity stops referring to
    // its views. Any later use of these fields in the activity would meet null.
    target.toolbar = null;
    target.edtPhone = null;
    target.edtName = null;
    target.txtGender = null;
    target.layoutGender = null;
    target.txtGoTicketHeader = null;
    target.txtGoOrigin = null;
    target.txtGoDestination = null;
    target.txtGoNumber = null;
    target.txtGoPrice = null;
    target.txtGoFinalPrice = null;
    target.txtGoDescription = null;
    target.layoutGoDescription = null;
    target.btnGoSeats = null;
    target.txtReturnOrigin = null;
    target.txtReturnDestination = null;
    target.txtReturnNumber = null;
    target.txtReturnPrice = null;
    target.txtReturnFinalPrice = null;
    target.txtReturnDescription = null;
    target.layoutReturnDescription = null;
    target.btnReturnSeats = null;
    target.layoutReturn = null;
    target.txtFinalPrice = null;
    target.txt_pay = null;
    target.txtGoDate = null;
    target.txtBackDate = null;
    target.edtOffer = null;
    target.btnOfferRegister = null;
    target.txtOfferMessage = null;
    target.txtPrice = null;
    target.txtOfferPrice = null;
    target.radioPaymentBank = null;
    target.radioPaymentWallet = null;
    target.cardPaymentType = null;
    target.scrollView = null;
    target.layoutProgress = null;
    target.txtCall = null;
    target.layoutFailed = null;
    target.btnGetTicket = null;
    target.layoutSuccess = null;
    target.layoutAfterBuy = null;
    target.edtLastName = null;
    target.btnShowTicket = null;
    target.layoutPassengersNationalCodeTitle = null;
    target.layoutPassengersNationalCode = null;
    target.layoutTerms = null;
    target.layoutTermsCheckBox = null;
    target.layoutTermsTxt = null;
  }
}
