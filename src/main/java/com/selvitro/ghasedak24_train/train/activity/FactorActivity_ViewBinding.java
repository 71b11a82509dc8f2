/*
 * Connects a trip purchase screen's views to FactorActivity's fields. These cover the outbound and
 * return legs, passenger counts, customer contact text, an offer-code entry, payment and price
 * summary, result panels shown after buying, and a terms checkbox. The two-argument constructor
 * resolves every field against one root view, and unbind nulls exactly the same fields. Between
 * the two calls each field is non-null; after unbind, any use of them meets a null. An instance
 * can be unbound only once.
 */
package com.selvitro.ghasedak24_train.train.activity;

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

import com.selvitro.ghasedak24_train.BorderedTextView;
import com.selvitro.ghasedak24_train.R;

public class FactorActivity_ViewBinding implements Unbinder {
  private FactorActivity target;

  /**
   * The decor view is the root of the whole window, so the activity's content view must be set
   * before this runs or the lookups below find nothing.
   */
  public FactorActivity_ViewBinding(FactorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup but one goes through findRequiredViewAsType. It raises an error carrying the
   * quoted field text when the id is missing from source or the view there is not of the given
   * class. A layout edit that removes or retypes any of these ids therefore fails here at
   * construction, not later when the field is used.
   */
  public FactorActivity_ViewBinding(FactorActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The fields from here through txtGoPrice describe the outbound leg. They hold origin,
    // destination, date and time, a source image and label, the train number, per-passenger-type
    // counts, coupe price and label, and the leg's price.
    target.txtGoOrigin = Utils.findRequiredViewAsType(source, R.id.txt_go_origin, "field 'txtGoOrigin'", TextView.class);
    target.txtGoDestination = Utils.findRequiredViewAsType(source, R.id.txt_go_destination, "field 'txtGoDestination'", TextView.class);
    target.txtGoDate = Utils.findRequiredViewAsType(source, R.id.txt_go_date, "field 'txtGoDate'", TextView.class);
    target.txtGoTime = Utils.findRequiredViewAsType(source, R.id.txt_go_time, "field 'txtGoTime'", TextView.class);
    target.imgSourceGo = Utils.findRequiredViewAsType(source, R.id.img_source_go, "field 'imgSourceGo'", ImageView.class);
    target.txtSourceGo = Utils.findRequiredViewAsType(source, R.id.txt_source_go, "field 'txtSourceGo'", TextView.class);
    target.txtTrainNumberGo = Utils.findRequiredViewAsType(source, R.id.txt_train_number_go, "field 'txtTrainNumberGo'", TextView.class);
    target.txtAdult = Utils.findRequiredViewAsType(source, R.id.txt_adult, "field 'txtAdult'", TextView.class);
    target.txtChild = Utils.findRequiredViewAsType(source, R.id.txt_child, "field 'txtChild'", TextView.class);
    // The child and infant rows are bound as containers as well as text views, so the activity can
    // act on the whole row rather than only its text.
    target.layoutChild = Utils.findRequiredViewAsType(source, R.id.layout_child, "field 'layoutChild'", LinearLayout.class);
    target.txtInfant = Utils.findRequiredViewAsType(source, R.id.txt_infant, "field 'txtInfant'", TextView.class);
    target.layoutInfant = Utils.findRequiredViewAsType(source, R.id.layout_infant, "field 'layoutInfant'", LinearLayout.class);
    target.txtCoupePrice = Utils.findRequiredViewAsType(source, R.id.txt_coupe_price, "field 'txtCoupePrice'", TextView.class);
    // BorderedTextView is a project class; the cast succeeds only if the layout places that class,
    // or a subclass of it, at txt_coupe.
    target.txtCoupe = Utils.findRequiredViewAsType(source, R.id.txt_coupe, "field 'txtCoupe'", BorderedTextView.class);
    target.layoutCoupe = Utils.findRequiredViewAsType(source, R.id.layout_coupe, "field 'layoutCoupe'", LinearLayout.class);
    target.txtGoPrice = Utils.findRequiredViewAsType(source, R.id.txt_go_price, "field 'txtGoPrice'", TextView.class);
    // The fields from here through layoutBack mirror the outbound set with Back-suffixed names and
    // their own ids; layoutBack itself is bound as a CardView.
    target.txtBackOrigin = Utils.findRequiredViewAsType(source, R.id.txt_back_origin, "field 'txtBackOrigin'", TextView.class);
    target.txtBackDestination = Utils.findRequiredViewAsType(source, R.id.txt_back_destination, "field 'txtBackDestination'", TextView.class);
    target.txtBackDate = Utils.findRequiredViewAsType(source, R.id.txt_back_date, "field 'txtBackDate'", TextView.class);
    target.txtBackTime = Utils.findRequiredViewAsType(source, R.id.txt_back_time, "field 'txtBackTime'", TextView.class);
    target.imgSourceBack = Utils.findRequiredViewAsType(source, R.id.img_source_back, "field 'imgSourceBack'", ImageView.class);
    target.txtSourceBack = Utils.findRequiredViewAsType(source, R.id.txt_source_back, "field 'txtSourceBack'", TextView.class);
    target.txtTrainNumberBack = Utils.findRequiredViewAsType(source, R.id.txt_train_number_back, "field 'txtTrainNumberBack'", TextView.class);
    target.txtAdultBack = Utils.findRequiredViewAsType(source, R.id.txt_adult_back, "field 'txtAdultBack'", TextView.class);
    target.txtChildBack = Utils.findRequiredViewAsType(source, R.id.txt_child_back, "field 'txtChildBack'", TextView.class);
    target.layoutChildBack = Utils.findRequiredViewAsType(source, R.id.layout_child_back, "field 'layoutChildBack'", LinearLayout.class);
    target.txtInfantBack = Utils.findRequiredViewAsType(source, R.id.txt_infant_back, "field 'txtInfantBack'", TextView.class);
    target.layoutInfantBack = Utils.findRequiredViewAsType(source, R.id.layout_infant_back, "field 'layoutInfantBack'", LinearLayout.class);
    target.txtCoupePriceBack = Utils.findRequiredViewAsType(source, R.id.txt_coupe_price_back, "field 'txtCoupePriceBack'", TextView.class);
    target.txtCoupeBack = Utils.findRequiredViewAsType(source, R.id.txt_coupe_back, "field 'txtCoupeBack'", BorderedTextView.class);
    target.layoutCoupeBack = Utils.findRequiredViewAsType(source, R.id.layout_coupe_back, "field 'layoutCoupeBack'", LinearLayout.class);
    target.txtBackPrice = Utils.findRequiredViewAsType(source, R.id.txt_back_price, "field 'txtBackPrice'", TextView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", CardView.class);
    // Customer contact details are bound only as display TextViews, not editable fields.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    // The offer entry is edtOffer plus btnOfferRegister. The latter is cast to TextView, so a
    // Button in the layout also satisfies it, since Button extends TextView.
    target.edtOffer = Utils.findRequiredViewAsType(source, R.id.edt_offer, "field 'edtOffer'", EditText.class);
    target.btnOfferRegister = Utils.findRequiredViewAsType(source, R.id.btn_offer_register, "field 'btnOfferRegister'", TextView.class);
    target.txtOfferMessage = Utils.findRequiredViewAsType(source, R.id.txt_offer_message, "field 'txtOfferMessage'", TextView.class);
    // The payment section holds the wallet radio button, the payment-type card, three price lines
    // (price, offer, final) and btnBuy, which must be an AppCompatButton.
    target.radioPaymentWallet = Utils.findRequiredViewAsType(source, R.id.radio_payment_wallet, "field 'radioPaymentWallet'", RadioButton.class);
    target.cardPaymentType = Utils.findRequiredViewAsType(source, R.id.card_payment_type, "field 'cardPaymentType'", CardView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtOfferPrice = Utils.findRequiredViewAsType(source, R.id.txt_offer_price, "field 'txtOfferPrice'", TextView.class);
    target.txtFinalPrice = Utils.findRequiredViewAsType(source, R.id.txt_final_price, "field 'txtFinalPrice'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
    // findRequiredView does no cast, so any View subclass at view_shadow is accepted and the field
    // holds a plain View.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    // The progress, failed, success and after-buy panels follow, with the get-ticket and
    // show-ticket buttons and the scroll view that holds the page.
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    target.layoutFailed = Utils.findRequiredViewAsType(source, R.id.layout_failed, "field 'layoutFailed'", LinearLayout.class);
    target.btnGetTicket = Utils.findRequiredViewAsType(source, R.id.btn_get_ticket, "field 'btnGetTicket'", Button.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", LinearLayout.class);
    target.layoutAfterBuy = Utils.findRequiredViewAsType(source, R.id.layout_after_buy, "field 'layoutAfterBuy'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.btnShowTicket = Utils.findRequiredViewAsType(source, R.id.btn_show_ticket, "field 'btnShowTicket'", Button.class);
    target.layoutTerms = Utils.findRequiredViewAsType(source, R.id.layout_terms, "field 'layoutTerms'", ConstraintLayout.class);
    // Despite its layout-style name, this field is cast to CheckBox, so the id must point at a
    // CheckBox or a subclass of it.
    target.layoutTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_terms_checkBox, "field 'layoutTermsCheckBox'", CheckBox.class);
    target.layoutTermsTxt = Utils.findRequiredViewAsType(source, R.id.layout_terms_txt, "field 'layoutTermsTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FactorActivity target = this.target;
    // Setting target to null before clearing the fields makes a repeated unbind throw here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list names the same fields as the constructor. A field added there but not here would
    // keep its view reference after unbind.
    target.toolbar = null;
    target.recyclerView = null;
    target.txtGoOrigin = null;
    target.txtGoDestination = null;
    target.txtGoDate = null;
    target.txtGoTime = null;
    target.imgSourceGo = null;
    target.txtSourceGo = null;
    target.txtTrainNumberGo = null;
    target.txtAdult = null;
    target.txtChild = null;
    target.layoutChild = null;
    target.txtInfant = null;
    target.layoutInfant = null;
    target.txtCoupePrice = null;
    target.txtCoupe = null;
    target.layoutCoupe = null;
    target.txtGoPrice = null;
    target.txtBackOrigin = null;
    target.txtBackDestination = null;
    target.txtBackDate = null;
    target.txtBackTime = null;
    target.imgSourceBack = null;
    target.txtSourceBack = null;
    target.txtTrainNumberBack = null;
    target.txtAdultBack = null;
    target.txtChildBack = null;
    target.layoutChildBack = null;
    target.txtInfantBack = null;
    target.layoutInfantBack = null;
    target.txtCoupePriceBack = null;
    target.txtCoupeBack = null;
    target.layoutCoupeBack = null;
    target.txtBackPrice = null;
    target.layoutBack = null;
    target.txtName = null;
    target.txtPhoneNumber = null;
    target.txtEmail = null;
    target.edtOffer = null;
    target.btnOfferRegister = null;
    target.txtOfferMessage = null;
    target.radioPaymentWallet = null;
    target.cardPaymentType = null;
    target.txtPrice = null;
    target.txtOfferPrice = null;
    target.txtFinalPrice = null;
    target.btnBuy = null;
    target.viewShadow = null;
    target.layoutProgress = null;
    target.txtCall = null;
    target.layoutFailed = null;
    target.btnGetTicket = null;
    target.layoutSuccess = null;
    target.layoutAfterBuy = null;
    target.scrollView = null;
    target.btnShowTicket = null;
    target.layoutTerms = null;
    target.layoutTermsCheckBox = null;
    target.layoutTermsTxt = null;
  }
}
