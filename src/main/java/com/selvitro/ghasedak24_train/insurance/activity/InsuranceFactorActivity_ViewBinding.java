/*
 * Connects 28 view fields of InsuranceFactorActivity to views found by id in its layout, and
 * releases them again. The constructor looks up every view at once and fails on the first one that
 * is missing or of the wrong type. unbind nulls exactly the same 28 fields, so the activity keeps
 * no view references afterwards; it may be called only once.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public class InsuranceFactorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and its null value
   * also marks that the bindings are already cleared.
   */
  private InsuranceFactorActivity target;

  /**
   * Convenience form that searches from the window's decor view, which holds the layout only after
   * setContentView.
   */
  public InsuranceFactorActivity_ViewBinding(InsuranceFactorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the lookups can run against any view that contains these ids. Each
   * assignment below writes straight into the activity's fields.
   */
  public InsuranceFactorActivity_ViewBinding(InsuranceFactorActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view is not of the
    // requested class, so the layout must contain all 28 ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Three separate RecyclerViews are bound here and below (passengers, passenger prices and
    // passenger PDFs), each found by its own id.
    target.recyclerViewPassengers = Utils.findRequiredViewAsType(source, R.id.recycler_view_passengers, "field 'recyclerViewPassengers'", RecyclerView.class);
    target.txtCovers = Utils.findRequiredViewAsType(source, R.id.txt_covers, "field 'txtCovers'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerViewPassengersPrice = Utils.findRequiredViewAsType(source, R.id.recycler_view_passengers_price, "field 'recyclerViewPassengersPrice'", RecyclerView.class);
    target.txtCustomerPhone = Utils.findRequiredViewAsType(source, R.id.txt_customer_phone, "field 'txtCustomerPhone'", TextView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customer_name, "field 'txtCustomerName'", TextView.class);
    target.txtCustomerEmail = Utils.findRequiredViewAsType(source, R.id.txt_customer_email, "field 'txtCustomerEmail'", TextView.class);
    target.edtOffer = Utils.findRequiredViewAsType(source, R.id.edt_offer, "field 'edtOffer'", EditText.class);
    // btnOfferRegister is typed as TextView, so the layout element may be a TextView or any
    // subclass of it, such as a Button.
    target.btnOfferRegister = Utils.findRequiredViewAsType(source, R.id.btn_offer_register, "field 'btnOfferRegister'", TextView.class);
    target.txtOfferMessage = Utils.findRequiredViewAsType(source, R.id.txt_offer_message, "field 'txtOfferMessage'", TextView.class);
    target.layoutFeatures = Utils.findRequiredViewAsType(source, R.id.layout_features, "field 'layoutFeatures'", LinearLayout.class);
    target.cardFeatures = Utils.findRequiredViewAsType(source, R.id.card_features, "field 'cardFeatures'", CardView.class);
    // The two payment radio buttons are bound one by one, not as a group; any mutual exclusion
    // between them comes from the layout or the activity.
    target.radioPaymentBank = Utils.findRequiredViewAsType(source, R.id.radio_payment_bank, "field 'radioPaymentBank'", RadioButton.class);
    target.radioPaymentWallet = Utils.findRequiredViewAsType(source, R.id.radio_payment_wallet, "field 'radioPaymentWallet'", RadioButton.class);
    target.cardPaymentType = Utils.findRequiredViewAsType(source, R.id.card_payment_type, "field 'cardPaymentType'", CardView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtOfferPrice = Utils.findRequiredViewAsType(source, R.id.txt_offer_price, "field 'txtOfferPrice'", TextView.class);
    target.txtFinalPrice = Utils.findRequiredViewAsType(source, R.id.txt_final_price, "field 'txtFinalPrice'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.recyclerPassengersPdf = Utils.findRequiredViewAsType(source, R.id.recycler_passengers_pdf, "field 'recyclerPassengersPdf'", RecyclerView.class);
    target.layoutAfterBuy = Utils.findRequiredViewAsType(source, R.id.layout_after_buy, "field 'layoutAfterBuy'", ConstraintLayout.class);
    target.layoutTerms = Utils.findRequiredViewAsType(source, R.id.layout_terms, "field 'layoutTerms'", ConstraintLayout.class);
    // layoutTermsCheckBox must be a CheckBox and layoutTermsTxt a TextView; the lookup fails if
    // the elements under these ids have other types.
    target.layoutTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_terms_checkBox, "field 'layoutTermsCheckBox'", CheckBox.class);
    target.layoutTermsTxt = Utils.findRequiredViewAsType(source, R.id.layout_terms_txt, "field 'layoutTermsTxt'", TextView.class);
  }

  /**
   * Clears the target first, then every bound field, in the same order as the constructor.
   */
  @Override
  public void unbind() {
    InsuranceFactorActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewPassengers = null;
    target.txtCovers = null;
    target.imgLogo = null;
    target.txtCompanyName = null;
    target.txtTitle = null;
    target.recyclerViewPassengersPrice = null;
    target.txtCustomerPhone = null;
    target.txtCustomerName = null;
    target.txtCustomerEmail = null;
    target.edtOffer = null;
    target.btnOfferRegister = null;
    target.txtOfferMessage = null;
    target.layoutFeatures = null;
    target.cardFeatures = null;
    target.radioPaymentBank = null;
    target.radioPaymentWallet = null;
    target.cardPaymentType = null;
    target.txtPrice = null;
    target.txtOfferPrice = null;
    target.txtFinalPrice = null;
    target.btnBuy = null;
    target.scrollView = null;
    target.recyclerPassengersPdf = null;
    target.layoutAfterBuy = null;
    target.layoutTerms = null;
    target.layoutTermsCheckBox = null;
    target.layoutTermsTxt = null;
  }
}
