/*
 * Binds the views FlightFactorActivity uses. The two-argument constructor looks up each view by id
 * under a root view and stores it in the activity field whose name appears in the quoted
 * description. unbind sets all of those fields back to null. The one-argument constructor passes
 * the window's decor view as the root, so it must run after the activity's content view is set.
 * The lookups run in order and the first missing or mistyped view throws, leaving the earlier
 * fields assigned and the later ones unset.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightFactorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private FlightFactorActivity target;

  public FlightFactorActivity_ViewBinding(FlightFactorActivity target) {
    // The decor view contains the whole window, so the toolbar and all content ids can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public FlightFactorActivity_ViewBinding(FlightFactorActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id and casts it to the given class. It
    // throws, naming the quoted field, when the view is absent or of an incompatible type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The origin, destination, date, time and flight number views are TextViews, as is txtSource,
    // while imgSource is an ImageView. Nothing in this class sets their content.
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imgSource = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'imgSource'", ImageView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.txtFlightNumber = Utils.findRequiredViewAsType(source, R.id.txt_flight_number, "field 'txtFlightNumber'", TextView.class);
    // The three price views bound here and txtFinalPrice below are plain TextViews; this class
    // only stores the references.
    target.txtAdultPrice = Utils.findRequiredViewAsType(source, R.id.txt_adult_price, "field 'txtAdultPrice'", TextView.class);
    target.txtChildPrice = Utils.findRequiredViewAsType(source, R.id.txt_child_price, "field 'txtChildPrice'", TextView.class);
    target.txtInfantPrice = Utils.findRequiredViewAsType(source, R.id.txt_infant_price, "field 'txtInfantPrice'", TextView.class);
    target.txtCustomerPhone = Utils.findRequiredViewAsType(source, R.id.txt_customer_phone, "field 'txtCustomerPhone'", TextView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customer_name, "field 'txtCustomerName'", TextView.class);
    target.txtCustomerEmail = Utils.findRequiredViewAsType(source, R.id.txt_customer_email, "field 'txtCustomerEmail'", TextView.class);
    target.txtFinalPrice = Utils.findRequiredViewAsType(source, R.id.txt_final_price, "field 'txtFinalPrice'", TextView.class);
    // btnBuy is the only AppCompatButton. btnGetTicket and btnShowTicket are plain Buttons, and
    // btnOfferRegister is looked up as a TextView, so its field must accept a TextView.
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
    // edtOffer is the only EditText in this binding; the offer message and the two price views
    // after it are TextViews.
    target.edtOffer = Utils.findRequiredViewAsType(source, R.id.edt_offer, "field 'edtOffer'", EditText.class);
    target.btnOfferRegister = Utils.findRequiredViewAsType(source, R.id.btn_offer_register, "field 'btnOfferRegister'", TextView.class);
    target.txtOfferMessage = Utils.findRequiredViewAsType(source, R.id.txt_offer_message, "field 'txtOfferMessage'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtOfferPrice = Utils.findRequiredViewAsType(source, R.id.txt_offer_price, "field 'txtOfferPrice'", TextView.class);
    // The two payment RadioButtons are bound separately, and nothing here links them to each
    // other; cardPaymentType must be a CardView.
    target.radioPaymentBank = Utils.findRequiredViewAsType(source, R.id.radio_payment_bank, "field 'radioPaymentBank'", RadioButton.class);
    target.radioPaymentWallet = Utils.findRequiredViewAsType(source, R.id.radio_payment_wallet, "field 'radioPaymentWallet'", RadioButton.class);
    target.cardPaymentType = Utils.findRequiredViewAsType(source, R.id.card_payment_type, "field 'cardPaymentType'", CardView.class);
    // Five containers are bound here: four as LinearLayout and layoutAfterBuy as RelativeLayout.
    // Changing one to an unrelated view type in the layout makes its lookup throw.
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    target.layoutFailed = Utils.findRequiredViewAsType(source, R.id.layout_failed, "field 'layoutFailed'", LinearLayout.class);
    target.btnGetTicket = Utils.findRequiredViewAsType(source, R.id.btn_get_ticket, "field 'btnGetTicket'", Button.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", LinearLayout.class);
    target.layoutAfterBuy = Utils.findRequiredViewAsType(source, R.id.layout_after_buy, "field 'layoutAfterBuy'", RelativeLayout.class);
    // scrollView must be a NestedScrollView, and cardFeatures a CardView, for the lookups to
    // succeed.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.txtCancelRules = Utils.findRequiredViewAsType(source, R.id.txt_cancel_rules, "field 'txtCancelRules'", TextView.class);
    target.cardFeatures = Utils.findRequiredViewAsType(source, R.id.card_features, "field 'cardFeatures'", CardView.class);
    target.layoutFeatures = Utils.findRequiredViewAsType(source, R.id.layout_features, "field 'layoutFeatures'", LinearLayout.class);
    target.btnShowTicket = Utils.findRequiredViewAsType(source, R.id.btn_show_ticket, "field 'btnShowTicket'", Button.class);
    // layoutTerms is looked up as a ConstraintLayout, layoutTermsCheckBox as a CheckBox and
    // layoutTermsTxt as a TextView.
    target.layoutTerms = Utils.findRequiredViewAsType(source, R.id.layout_terms, "field 'layoutTerms'", ConstraintLayout.class);
    target.layoutTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_terms_checkBox, "field 'layoutTermsCheckBox'", CheckBox.class);
    target.layoutTermsTxt = Utils.findRequiredViewAsType(source, R.id.layout_terms_txt, "field 'layoutTermsTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FlightFactorActivity target = this.target;
    // The first unbind sets target to null, so any later call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared in the same order, so after unbind any
    // use of these fields by the activity sees null.
    target.toolbar = null;
    target.recyclerView = null;
    target.txtOrigin = null;
    target.txtDestination = null;
    target.txtDate = null;
    target.txtTime = null;
    target.imgSource = null;
    target.txtSource = null;
    target.txtFlightNumber = null;
    target.txtAdultPrice = null;
    target.txtChildPrice = null;
    target.txtInfantPrice = null;
    target.txtCustomerPhone = null;
    target.txtCustomerName = null;
    target.txtCustomerEmail = null;
    target.txtFinalPrice = null;
    target.btnBuy = null;
    target.edtOffer = null;
    target.btnOfferRegister = null;
    target.txtOfferMessage = null;
    target.txtPrice = null;
    target.txtOfferPrice = null;
    target.radioPaymentBank = null;
    target.radioPaymentWallet = null;
    target.cardPaymentType = null;
    target.layoutProgress = null;
    target.txtCall = null;
    target.layoutFailed = null;
    target.btnGetTicket = null;
    target.layoutSuccess = null;
    target.layoutAfterBuy = null;
    target.scrollView = null;
    target.txtCancelRules = null;
    target.cardFeatures = null;
    target.layoutFeatures = null;
    target.btnShowTicket = null;
    target.layoutTerms = null;
    target.layoutTermsCheckBox = null;
    target.layoutTermsTxt = null;
  }
}
