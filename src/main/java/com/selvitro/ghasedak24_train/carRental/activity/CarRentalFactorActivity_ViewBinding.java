/*
 * Binds the order-summary screen of CarRentalFactorActivity to the activity's fields and clears
 * them again. The screen covers car details, customer details, a package list, price lines, offer
 * entry, payment choice, terms and the post-payment voucher panels. Construction resolves every
 * view under one root, by default the activity's decor view, and writes it into a non-private
 * field of the activity. unbind() reverses this in the same field order. The stored target is the
 * only state: it is set after construction and null after unbind(), and a second unbind() throws.
 * Every lookup is required, so the layout must contain each id with a view of the requested class
 * or a subclass.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalFactorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); the null check in unbind() depends on this.
   */
  private CarRentalFactorActivity target;

  @UiThread
  public CarRentalFactorActivity_ViewBinding(CarRentalFactorActivity target) {
    // The decor view contains this layout only after setContentView, so creating the binding
    // earlier makes the first required lookup, the toolbar, throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRentalFactorActivity_ViewBinding(CarRentalFactorActivity target, View source) {
    this.target = target;

    // Ids such as toolbar and btn_ok are also bound by the customer form's binding. Each search is
    // limited to this source view, so only this screen's layout decides which view is found.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtCarName = Utils.findRequiredViewAsType(source, R.id.txt_car_name, "field 'txtCarName'", TextView.class);
    target.txtFuel = Utils.findRequiredViewAsType(source, R.id.txt_fuel, "field 'txtFuel'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
    target.txtSeats = Utils.findRequiredViewAsType(source, R.id.txt_seats, "field 'txtSeats'", TextView.class);
    target.txtTransmission = Utils.findRequiredViewAsType(source, R.id.txt_transmission, "field 'txtTransmission'", TextView.class);
    target.txtDriverMinAge = Utils.findRequiredViewAsType(source, R.id.txt_driver_min_age, "field 'txtDriverMinAge'", TextView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customer_name, "field 'txtCustomerName'", TextView.class);
    target.txtCustomerLastName = Utils.findRequiredViewAsType(source, R.id.txt_customer_last_name, "field 'txtCustomerLastName'", TextView.class);
    target.txtCustomerNationalId = Utils.findRequiredViewAsType(source, R.id.txt_customer_national_id, "field 'txtCustomerNationalId'", TextView.class);
    target.txtCustomerPhone = Utils.findRequiredViewAsType(source, R.id.txt_customer_phone, "field 'txtCustomerPhone'", TextView.class);
    target.txtCustomerPassport = Utils.findRequiredViewAsType(source, R.id.txt_customer_passport, "field 'txtCustomerPassport'", TextView.class);
    target.txtCustomerBirthDate = Utils.findRequiredViewAsType(source, R.id.txt_customer_birth_date, "field 'txtCustomerBirthDate'", TextView.class);
    target.txtCustomerCity = Utils.findRequiredViewAsType(source, R.id.txt_customer_city, "field 'txtCustomerCity'", TextView.class);
    target.txtCustomerAddressIran = Utils.findRequiredViewAsType(source, R.id.txt_customer_address_iran, "field 'txtCustomerAddressIran'", TextView.class);
    target.txtCustomerAddressTurkey = Utils.findRequiredViewAsType(source, R.id.txt_customer_address_turkey, "field 'txtCustomerAddressTurkey'", TextView.class);
    // The RecyclerView is only located here; its adapter and layout manager are left to the
    // activity.
    target.recyclerPackages = Utils.findRequiredViewAsType(source, R.id.recycler_packages, "field 'recyclerPackages'", RecyclerView.class);
    target.txtMinLicAge = Utils.findRequiredViewAsType(source, R.id.txt_min_lic_age, "field 'txtMinLicAge'", TextView.class);
    target.txtCustomerEmail = Utils.findRequiredViewAsType(source, R.id.txt_customer_email, "field 'txtCustomerEmail'", TextView.class);
    // The two payment radio buttons are bound as separate fields. Nothing here links them, so any
    // one-of-two behaviour comes from the layout or the activity.
    target.radioPaymentBank = Utils.findRequiredViewAsType(source, R.id.radio_payment_bank, "field 'radioPaymentBank'", RadioButton.class);
    target.radioPaymentWallet = Utils.findRequiredViewAsType(source, R.id.radio_payment_wallet, "field 'radioPaymentWallet'", RadioButton.class);
    target.txtPrePaymentPrice = Utils.findRequiredViewAsType(source, R.id.txt_pre_payment_price, "field 'txtPrePaymentPrice'", TextView.class);
    // txtTurkeyPrice and factorTxtTurkeyPrice are distinct ids bound to distinct fields, so
    // setting one leaves the other unchanged.
    target.txtTurkeyPrice = Utils.findRequiredViewAsType(source, R.id.txt_turkey_price, "field 'txtTurkeyPrice'", TextView.class);
    target.txtPackagesPrice = Utils.findRequiredViewAsType(source, R.id.txt_packages_price, "field 'txtPackagesPrice'", TextView.class);
    target.txtAllPriceToman = Utils.findRequiredViewAsType(source, R.id.txt_all_price_toman, "field 'txtAllPriceToman'", TextView.class);
    target.txtDropCostPrice = Utils.findRequiredViewAsType(source, R.id.txt_drop_cost_price, "field 'txtDropCostPrice'", TextView.class);
    target.factorTxtTurkeyPrice = Utils.findRequiredViewAsType(source, R.id.factor_txt_turkey_price, "field 'factorTxtTurkeyPrice'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    // btnOfferRegister is checked only as a TextView. Any view with this id that is a TextView or
    // subclass, including a button, passes the type check.
    target.btnOfferRegister = Utils.findRequiredViewAsType(source, R.id.btn_offer_register, "field 'btnOfferRegister'", TextView.class);
    target.edtOffer = Utils.findRequiredViewAsType(source, R.id.edt_offer, "field 'edtOffer'", EditText.class);
    target.txtOfferMessage = Utils.findRequiredViewAsType(source, R.id.txt_offer_message, "field 'txtOfferMessage'", TextView.class);
    target.txtOfferPrice = Utils.findRequiredViewAsType(source, R.id.txt_offer_price, "field 'txtOfferPrice'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
    target.layoutSuccessfulPayment = Utils.findRequiredViewAsType(source, R.id.layout_successful_payment, "field 'layoutSuccessfulPayment'", ConstraintLayout.class);
    // Both Group fields are ConstraintLayout helpers: changing a Group's visibility applies it to
    // all the views that Group references.
    target.groupPaymentLoading = Utils.findRequiredViewAsType(source, R.id.group_payment_loading, "field 'groupPaymentLoading'", Group.class);
    target.groupPaymentDownload = Utils.findRequiredViewAsType(source, R.id.group_payment_download, "field 'groupPaymentDownload'", Group.class);
    target.btnDownloadVoucher = Utils.findRequiredViewAsType(source, R.id.btn_download_voucher, "field 'btnDownloadVoucher'", AppCompatButton.class);
    // btnSeeVoucher is requested as an AppCompatTextView, while btnDownloadVoucher must be an
    // AppCompatButton, so the two layout views need those classes or subclasses.
    target.btnSeeVoucher = Utils.findRequiredViewAsType(source, R.id.btn_see_voucher, "field 'btnSeeVoucher'", AppCompatTextView.class);
    target.layoutVoucherFailed = Utils.findRequiredViewAsType(source, R.id.layout_voucher_failed, "field 'layoutVoucherFailed'", ConstraintLayout.class);
    target.btnContactSupport = Utils.findRequiredViewAsType(source, R.id.btn_contact_support, "field 'btnContactSupport'", AppCompatButton.class);
    target.layoutPaymentType = Utils.findRequiredViewAsType(source, R.id.layout_payment_type, "field 'layoutPaymentType'", ConstraintLayout.class);
    target.layoutTerms = Utils.findRequiredViewAsType(source, R.id.layout_terms, "field 'layoutTerms'", ConstraintLayout.class);
    // layoutTermsCheckBox holds a CheckBox despite its name, and layoutTermsTxt is a separate
    // TextView next to it.
    target.layoutTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_terms_checkBox, "field 'layoutTermsCheckBox'", CheckBox.class);
    target.layoutTermsTxt = Utils.findRequiredViewAsType(source, R.id.layout_terms_txt, "field 'layoutTermsTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalFactorActivity target = this.target;
    // Throws on a repeat call, because the reference below is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is already marked as released while
    // they are reset.
    this.target = null;

    // Forty-four fields are nulled here, matching the forty-four lookups above. A view added to
    // the constructor needs a matching line here, or the activity keeps that reference after
    // unbind().
    target.toolbar = null;
    target.txtCarName = null;
    target.txtFuel = null;
    target.txtCapacity = null;
    target.txtSeats = null;
    target.txtTransmission = null;
    target.txtDriverMinAge = null;
    target.txtCustomerName = null;
    target.txtCustomerLastName = null;
    target.txtCustomerNationalId = null;
    target.txtCustomerPhone = null;
    target.txtCustomerPassport = null;
    target.txtCustomerBirthDate = null;
    target.txtCustomerCity = null;
    target.txtCustomerAddressIran = null;
    target.txtCustomerAddressTurkey = null;
    target.recyclerPackages = null;
    target.txtMinLicAge = null;
    target.txtCustomerEmail = null;
    target.radioPaymentBank = null;
    target.radioPaymentWallet = null;
    target.txtPrePaymentPrice = null;
    target.txtTurkeyPrice = null;
    target.txtPackagesPrice = null;
    target.txtAllPriceToman = null;
    target.txtDropCostPrice = null;
    target.factorTxtTurkeyPrice = null;
    target.btnOk = null;
    target.btnOfferRegister = null;
    target.edtOffer = null;
    target.txtOfferMessage = null;
    target.txtOfferPrice = null;
    target.layoutMain = null;
    target.layoutSuccessfulPayment = null;
    target.groupPaymentLoading = null;
    target.groupPaymentDownload = null;
    target.btnDownloadVoucher = null;
    target.btnSeeVoucher = null;
    target.layoutVoucherFailed = null;
    target.btnContactSupport = null;
    target.layoutPaymentType = null;
    target.layoutTerms = null;
    target.layoutTermsCheckBox = null;
    target.layoutTermsTxt = null;
  }
}
