/*
 * Shows the invoice for a chosen rental car and customer, lets the user add extra packages and a
 * discount code, then starts payment and waits for the voucher. onCreate reads the search, car,
 * package list, customer and ids from the launching intent and builds the terms link; initViews
 * fills the screen, and calculateALlPrice redraws the prices whenever a package is toggled or a
 * discount is resolved. confirm checks the terms and the driver's age, then reserves: a wallet
 * payment goes straight to checkBuy, while a bank payment opens the gateway in another app and
 * comes back through onNewIntent. checkBuy polls the ticket endpoint and ends in either
 * prepareDownloadAndSeeVoucher or initFailed, and each of them changes which layout is visible.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.carRental.adapter.CarRentalPackageAdapter;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalCustomerModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalPackageModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalSearchModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalTicket;
import com.selvitro.ghasedak24_train.flight.model.TermsModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.WebViewActivity;
import com.selvitro.ghasedak24_train.main.enumration.DiscountType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import saman.zamani.persiandate.PersianDate;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class CarRentalFactorActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_car_name)
    TextView txtCarName;
    @BindView(R.id.txt_fuel)
    TextView txtFuel;
    @BindView(R.id.txt_capacity)
    TextView txtCapacity;
    @BindView(R.id.txt_seats)
    TextView txtSeats;
    @BindView(R.id.txt_transmission)
    TextView txtTransmission;
    @BindView(R.id.txt_driver_min_age)
    TextView txtDriverMinAge;
    @BindView(R.id.txt_min_lic_age)
    TextView txtMinLicAge;

    @BindView(R.id.txt_customer_name)
    TextView txtCustomerName;
    @BindView(R.id.txt_customer_last_name)
    TextView txtCustomerLastName;
    @BindView(R.id.txt_customer_national_id)
    TextView txtCustomerNationalId;
    @BindView(R.id.txt_customer_phone)
    TextView txtCustomerPhone;
    @BindView(R.id.txt_customer_passport)
    TextView txtCustomerPassport;
    @BindView(R.id.txt_customer_birth_date)
    TextView txtCustomerBirthDate;
    @BindView(R.id.txt_customer_city)
    TextView txtCustomerCity;
    @BindView(R.id.txt_customer_address_iran)
    TextView txtCustomerAddressIran;
    @BindView(R.id.txt_customer_address_turkey)
    TextView txtCustomerAddressTurkey;
    @BindView(R.id.txt_customer_email)
    TextView txtCustomerEmail;

    @BindView(R.id.factor_txt_turkey_price)
    TextView factorTxtTurkeyPrice;

    @BindView(R.id.txt_offer_price)
    TextView txtOfferPrice;
    @BindView(R.id.txt_offer_message)
    TextView txtOfferMessage;

    @BindView(R.id.txt_turkey_price)
    TextView txtTurkeyPrice;

    @BindView(R.id.txt_pre_payment_price)
    TextView txtPrePaymentPrice;

    @BindView(R.id.txt_drop_cost_price)
    TextView txtDropCostPrice;

    @BindView(R.id.txt_packages_price)
    TextView txtPackagesPrice;

    @BindView(R.id.edt_offer)
    EditText edtOffer;

    @BindView(R.id.txt_all_price_toman)
    TextView txtAllPriceToman;

    @BindView(R.id.radio_payment_bank)
    RadioButton radioPaymentBank;

    @BindView(R.id.radio_payment_wallet)
    RadioButton radioPaymentWallet;

    @BindView(R.id.btn_offer_register)
    TextView btnOfferRegister;

    @BindView(R.id.layout_main)
    ConstraintLayout layoutMain;

    @BindView(R.id.layout_payment_type)
    ConstraintLayout layoutPaymentType;

    @BindView(R.id.layout_successful_payment)
    ConstraintLayout layoutSuccessfulPayment;

    @BindView(R.id.group_payment_loading)
    Group groupPaymentLoading;

    @BindView(R.id.group_payment_download)
    Group groupPaymentDownload;

    @BindView(R.id.recycler_packages)
    RecyclerView recyclerPackages;

    @BindView(R.id.btn_download_voucher)
    AppCompatButton btnDownloadVoucher;

    @BindView(R.id.btn_see_voucher)
    AppCompatTextView btnSeeVoucher;

    @BindView(R.id.layout_terms)
    ConstraintLayout layoutTerms;

    @BindView(R.id.layout_terms_checkBox)
    CheckBox layoutTermsCheckBox;

    @BindView(R.id.layout_terms_txt)
    TextView layoutTermsTxt;

    @BindView(R.id.layout_voucher_failed)
    ConstraintLayout layoutVoucherFailed;

    @BindView(R.id.btn_contact_support)
    AppCompatButton btnContactSupport;

    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    /**
     * Terms settings for car rental, taken from the application-wide map in onCreate; confirm
     * reads its visibility flag again before reserving.
     */
    private TermsModel terms;

    private CarRentalSearchModel carRentalSearchModel;
    private List<CarRentalPackageModel> carRentalPackageModels;
    private CarRentalModel carRentalModel;
    private CarRentalCustomerModel carRentalCustomerModel;
    /**
     * Currency label appended to every foreign-currency amount; it is replaced by the intent extra
     * in onCreate, which may be null if the extra is absent.
     */
    private String currency_label = "";
    /**
     * Discount in toman from the last successful checkOffer call, or zero otherwise;
     * calculateALlPrice subtracts it from the pre-payment shown on the pay button.
     */
    private int offerPrice = 0;
    /**
     * Shared dialog slot: progressDialog stores its result here, and the network callbacks dismiss
     * it, so only one progress dialog is tracked at a time.
     */
    private Dialog dialog;
    private String searchId;
    /**
     * Reservation id sent to confirmReserve and appended to the ticket path after a bank payment
     * returns.
     */
    private String rsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_factor);
        ButterKnife.bind(this);

        // These extras must all be present: initViews and calculateALlPrice dereference the car,
        // customer and package list without null checks.
        carRentalSearchModel = (CarRentalSearchModel) getIntent().getSerializableExtra("search");
        carRentalModel = (CarRentalModel) getIntent().getSerializableExtra("car_rental");
        carRentalPackageModels = (List<CarRentalPackageModel>) getIntent().getSerializableExtra("car_rental_packages");
        carRentalCustomerModel = (CarRentalCustomerModel) getIntent().getSerializableExtra("customer");
        searchId = getIntent().getStringExtra("car_rental_search_id");
        rsid = getIntent().getStringExtra("rsid");
        currency_label = getIntent().getStringExtra("currency_label");
        // If the map has no "carRental" entry, terms is null and the next line throws.
        terms = MyApplication.terms.get("carRental");

        layoutTerms.setVisibility(terms.isVisibility() ? View.VISIBLE : View.GONE);
        // The suffix is a space, two six-letter words, a space between them and a trailing space,
        // 15 characters in all.
        String stringTerms = terms.getTitle() + " مشاهده قوانین " ;
        SpannableString ss = new SpannableString(stringTerms);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarRentalFactorActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.menu_rulls));
                intent.putExtra("url", terms.getUrl());
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // The span runs from length minus 14 to length minus 1, so it covers only the two words
        // and leaves out the spaces on both sides; changing the suffix text requires changing
        // these offsets.
        ss.setSpan(clickableSpan, stringTerms.length() - 14, stringTerms.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutTermsTxt.setText(ss);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps, and the transparent
        // highlight hides the tap background.
        layoutTermsTxt.setMovementMethod(LinkMovementMethod.getInstance());
        layoutTermsTxt.setHighlightColor(Color.TRANSPARENT);

        initToolbar();
        initViews();
    }

    /**
     * Replaces the standard action bar content with a custom layout that holds a back button and a
     * fixed title.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        // DISPLAY_SHOW_CUSTOM alone turns off the default title and home views, so only the
        // inflated view below is shown.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txtTitle = view.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(view1 -> {
            onBackPressed();
        });
        txtTitle.setText("فاکتور");
    }

    /**
     * Fills the car and customer fields once, wires the package list and the two buttons, and
     * draws the first prices.
     */
    private void initViews() {

        // The payment-type choice is shown only to users whose stored "authorized" flag is true;
        // otherwise the radio buttons stay hidden, and confirm still reads the wallet button's
        // checked state.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            layoutPaymentType.setVisibility(VISIBLE);
        } else {
            layoutPaymentType.setVisibility(GONE);
        }

        txtCarName.setText(carRentalModel.getCarInfo().getTitle());
        // Any fuel value other than petrol, compared without regard to case, is shown as diesel.
        if (carRentalModel.getCarInfo().getFuel().equalsIgnoreCase("petrol")) {
            txtFuel.setText("بنزین");
        } else {
            txtFuel.setText("دیزل");
        }
        txtCapacity.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModel.getCarInfo().getCapacity())) + " چمدان");
        txtSeats.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModel.getCarInfo().getSeats())));
        // Likewise, any transmission other than manual is shown as automatic.
        if (carRentalModel.getCarInfo().getTransmission().equalsIgnoreCase("manual")) {
            txtTransmission.setText("دستی");
        } else {
            txtTransmission.setText("اتوماتیک");
        }
        txtDriverMinAge.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModel.getCarInfo().getMin_driver_age())) + " سال");
        txtMinLicAge.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModel.getCarInfo().getMin_lic_age())) + " سال");

        txtCustomerName.setText(carRentalCustomerModel.getName());
        txtCustomerLastName.setText(carRentalCustomerModel.getLastName());
        txtCustomerNationalId.setText(PersianUtils.toFarsiForText(carRentalCustomerModel.getNationalId()));
        txtCustomerPhone.setText(PersianUtils.toFarsiForText(carRentalCustomerModel.getPhone()));
        txtCustomerPassport.setText(PersianUtils.toFarsiForText(carRentalCustomerModel.getPassport()));
        txtCustomerBirthDate.setText(PersianUtils.toFarsiForText(carRentalCustomerModel.getBirthDate()));
        txtCustomerCity.setText(carRentalCustomerModel.getCity());
        txtCustomerAddressIran.setText(PersianUtils.toFarsiForText(carRentalCustomerModel.getAddressOfIran()));
        txtCustomerAddressTurkey.setText(PersianUtils.toFarsiForText(carRentalCustomerModel.getAddressOfTurkey()));
        txtCustomerEmail.setText(carRentalCustomerModel.getEmail());

        // Toggling a package in the adapter only triggers a full recalculation, so
        // calculateALlPrice depends on the adapter changing isChecked on the same model objects it
        // reads.
        CarRentalPackageAdapter carRentalPackageAdapter = new CarRentalPackageAdapter(carRentalPackageModels, (position, subject) -> {
            calculateALlPrice();
        });
        recyclerPackages.setAdapter(carRentalPackageAdapter);

        calculateALlPrice();

        btnOk.setOnClickListener(v -> confirm());
        btnOfferRegister.setOnClickListener(view -> checkOffer());
    }

    /**
     * A bank gateway that returns into this activity delivers its result here rather than through
     * onCreate, so the screen state and the rsid are kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleReturnFromGateway(intent);
    }

    /**
     * Reads the payment result from the last path segment of the returned URI. Only the exact
     * value "success" starts ticket polling; any other segment shows the payment-failed dialog. A
     * missing URI or segment throws, and the catch only prints the stack trace, so nothing changes
     * on screen.
     */
    private void handleReturnFromGateway(Intent intent) {
        try {
            Uri uri = intent.getData();
            String status = uri.getLastPathSegment();
            if (status.equals("success")) {
                dialogs.oneButtonDialog(dialog, "پرداخت باموفقیت انجام شد", "تایید", null, () -> {

                });

                // The ticket endpoint for a bank payment is built from rsid, while a wallet
                // payment gets its polling URL from the reserve response.
                String url = "https://travel-app.example/rentalcar/get_ticket/" + rsid;
                checkBuy(url);

            } else {
                dialogs.paymentFailedDialog(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean flagBuy = false;
    private int checkBuyCount = 0;

    // Polls the ticket status until it is issued, giving up after 10 attempts.
    private void checkBuy(String url) {
        // Each call hides the invoice and shows the waiting layout. checkBuyCount rises on every
        // pending or failed response before the next call, which is posted 3000 ms later. Ten
        // requests are therefore sent, and the eleventh call goes to initFailed without a request,
        // after about 30 seconds of delay in total.
        flagBuy = true;

        layoutMain.setVisibility(GONE);
        layoutSuccessfulPayment.setVisibility(VISIBLE);

        if (checkBuyCount == 10) {
            initFailed();
            return;
        }

        apiHelperMain.callUrl(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("prepareDownload+callUrl", new String(responseBody) + " |");

                // The body must be a JSON object with a string "status"; only "pending" and
                // "success" are handled, and any other value ends polling at once.
                JsonObject object = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                if (object.get("status").getAsString().equals("pending")) {
                    checkBuyCount++;
                    new Handler().postDelayed(() -> checkBuy(url), 3000);
                } else if (object.get("status").getAsString().equals("success")) {
                    CarRentalTicket ticket = new CarRentalTicket();
                    // On success the four voucher links come from the nested "url" object.
                    JsonObject jsonObject = object.get("url").getAsJsonObject();
                    ticket.setTicket_fa_download(jsonObject.get("ticket_fa_download").getAsString());
                    ticket.setTicket_en_download(jsonObject.get("ticket_en_download").getAsString());
                    ticket.setTicket_fa_ticket(jsonObject.get("ticket_fa_download").getAsString());
                    ticket.setTicket_en_ticket(jsonObject.get("ticket_en_download").getAsString());

                    prepareDownloadAndSeeVoucher(ticket);
                } else {
                    initFailed();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network or HTTP failures count as attempts in the same way as a pending status,
                // so they also use up the ten-request limit.
                checkBuyCount++;
                new Handler().postDelayed(() -> checkBuy(url), 3000);
            }
        });
    }

    /**
     * Final failure screen: hides both the invoice and the waiting layout and offers a support
     * call.
     */
    private void initFailed() {
        layoutMain.setVisibility(GONE);
        layoutSuccessfulPayment.setVisibility(GONE);
        layoutVoucherFailed.setVisibility(VISIBLE);

        btnContactSupport.setOnClickListener(view->{
            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in and does not
            // place the call itself.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:02155550100"));
            startActivity(intent);
        });
    }

    /**
     * Recomputes every displayed amount from the car model, the checked packages and offerPrice,
     * so it can be called again at any time without keeping running totals. For example, an
     * all-days price of 300, a drop cost of 50 and checked packages of 40 give 390 in the Turkey
     * price field; with a pre-payment of 60, the total field shows 450.
     */
    private void calculateALlPrice() {
        txtPrePaymentPrice.setText(PersianUtils.toFarsiForText(Utils.format(carRentalModel.getPaymentToman()) + " تومان ( " + carRentalModel.getPayment() + " " + currency_label + " )"));
        txtDropCostPrice.setText(PersianUtils.toFarsiForText(Utils.format(carRentalModel.getDropCostPrice())) + " " + currency_label);
        factorTxtTurkeyPrice.setText(PersianUtils.toFarsiForText(Utils.format(carRentalModel.getAllDaysPrice() + carRentalModel.getPayment())) + " " + currency_label);
        txtOfferPrice.setText(PersianUtils.toFarsiForText(Utils.format(offerPrice)) + " تومان");

        // The pay button shows the toman pre-payment minus the discount: 3,000,000 minus an offer
        // of 200,000 shows 2,800,000.
        btnOk.setText("پرداخت ( " + PersianUtils.toFarsiForText(Utils.format(carRentalModel.getPaymentToman() - offerPrice) + " تومان )"));

        // Only packages marked checked are summed, using their foreign-currency total, which is
        // why the result shares the currency label.
        int packages = 0;
        for (CarRentalPackageModel carRentalPackageModel : carRentalPackageModels) {
            if (carRentalPackageModel.isChecked()) {
                carRentalPackageModel.getTotalToman();
                packages += carRentalPackageModel.getTotalPrice();
            }
        }

        int allDays = carRentalModel.getAllDaysToman();
        int dropPrice = carRentalModel.getDropCostToman();
        int payment = carRentalModel.getPaymentToman();

        int turkeyPriceEur = carRentalModel.getAllDaysPrice() + carRentalModel.getDropCostPrice() + packages;
        txtTurkeyPrice.setText(PersianUtils.toFarsiForText(Utils.format(turkeyPriceEur)) + " " + currency_label);
        txtPackagesPrice.setText(PersianUtils.toFarsiForText(Utils.format(packages)) + " " + currency_label);

        txtAllPriceToman.setText(PersianUtils.toFarsiForText(Utils.format(turkeyPriceEur + carRentalModel.getPayment())) + " " + currency_label);

    }

    /**
     * Validates, then sends the reservation. Each of the two checks returns early with a message
     * and sends no request.
     */
    private void confirm() {
        if (terms.isVisibility() && !layoutTermsCheckBox.isChecked()) {
            Toast.makeText(getApplicationContext(), "پذیرش قوانین و مقررات الزامی می باشد.", Toast.LENGTH_LONG).show();
            return;
        }

        int age = 0;
        boolean youngPrice = false;
        // If more than one package has the code YNG, the checked state of the last one decides.
        for (CarRentalPackageModel carRentalPackageModel : carRentalPackageModels) {
            if (carRentalPackageModel.getPackageCode().equals("YNG")) {
                youngPrice = carRentalPackageModel.isChecked();
            }
        }

        // The age check is skipped when the young-driver package is selected. Otherwise the birth
        // date must be a "year-month-day" string in the Solar Hijri calendar with three numeric
        // parts; any other form throws while parsing.
        if (!youngPrice) {
            String[] bd = carRentalCustomerModel.getBirthDate().split("-");
            PersianDate birthDate = new PersianDate();
            birthDate.setShYear(Integer.parseInt(bd[0]));
            birthDate.setShMonth(Integer.parseInt(bd[1]));
            birthDate.setShDay(Integer.parseInt(bd[2]));

            age = calcAge(birthDate, new PersianDate());
        }

        if (!youngPrice && age < carRentalModel.getCarInfo().getMin_driver_age()) {
            dialogs.oneButtonDialog(dialog, "سن راننده باید از حداقل سن تعیین شده برای خودرو بیشتر باشد. در صورت تمایل میتوانید با فعال کردن راننده جوان از بین امکانات بیشتر از این مرحله عبور نمایید.",
                    "بستن", null, () -> {
                    });
            return;
        }

        // The wallet option sends "credit"; anything else, including a hidden payment-type layout,
        // sends "bank".
        String gateway = radioPaymentWallet.isChecked() ? "credit" : "bank";

        dialog = dialogs.progressDialog(dialog);
        apiHelperCarRental.confirmReserve(rsid, searchId, gateway, edtOffer.getText().toString().trim(), carRentalModel, carRentalPackageModels, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.e("prepareD+confirmReserve", new String(responseBody) + " |");

                dialog.dismiss();
                JsonObject object = new JsonParser().parse(new String(responseBody)).getAsJsonObject();

                // The two gateways differ in response shape: credit returns the ticket polling URL
                // under data.url and polls right away, while bank returns a top-level url that is
                // opened in an external app, and the result arrives later through onNewIntent.
                if (gateway.equals("credit")) {
                    if (object.get("status").getAsString().equals("success")) {
                        String url = object.get("data").getAsJsonObject().get("url").getAsString();
                        checkBuy(url);
                    } else {
                        dialogs.oneButtonDialog(dialog, object.get("message").getAsString(), "بستن", "err", () -> {

                        });
                    }
                } else {
                    if (object.get("status").getAsString().equals("success")) {
                        String url = object.get("url").getAsString();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        dialogs.oneButtonDialog(dialog, object.get("message").getAsString(), "بستن", "err", () -> {

                        });
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("confirmReserveError", statusCode + " | " + (responseBody == null ? "" : new String(responseBody)));
                dialog.dismiss();

                // Both retry callbacks run confirm again from the start, so the terms and age
                // checks are repeated before a new request.
                ApiErrorHandler.apiErrorHandler(CarRentalFactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        confirm();
                    }

                    @Override
                    public void onFourcRetry() {
                        confirm();
                    }
                });
            }
        });
    }

    /**
     * Switches the waiting layout from its loading group to its download group and wires the two
     * voucher buttons. Each ticket link is captured in a listener, so repeated calls only replace
     * the listeners.
     */
    private void prepareDownloadAndSeeVoucher(CarRentalTicket ticket) {
        Log.e("prepareDownload", ticket + " |");

        layoutMain.setVisibility(GONE);
        groupPaymentLoading.setVisibility(GONE);
        groupPaymentDownload.setVisibility(VISIBLE);

        layoutSuccessfulPayment.setVisibility(VISIBLE);

        btnDownloadVoucher.setOnClickListener(view -> {
            // The positive button opens the Persian download link and the negative button opens
            // the English one, each through ACTION_VIEW.
            dialogs.showFactorBtn(dialog, true, new Dialogs.OnTwoButtonClicked() {
                @Override
                public void onBtnPositive() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(ticket.getTicket_fa_download()));
                    startActivity(intent);
                }

                @Override
                public void onBtnNegative() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(ticket.getTicket_en_download()));
                    startActivity(intent);
                }
            }).show();
        });

        // Viewing stays inside the app: both choices open PdfViewActivity with the car title as
        // its description, and the English choice also passes isFa as false.
        btnSeeVoucher.setOnClickListener(view -> {
            dialogs.showFactorBtn(dialog, false, new Dialogs.OnTwoButtonClicked() {
                @Override
                public void onBtnPositive() {
                    String city = carRentalModel.getCarInfo().getTitle();
                    Intent intent = new Intent(CarRentalFactorActivity.this, PdfViewActivity.class);
                    intent.putExtra("title", "فاکتور اجاره خودرو");
                    intent.putExtra("description", city);
                    intent.putExtra("url", ticket.getTicket_fa_download());
                    startActivity(intent);
                }

                @Override
                public void onBtnNegative() {
                    String city = carRentalModel.getCarInfo().getTitle();
                    Intent intent = new Intent(CarRentalFactorActivity.this, PdfViewActivity.class);
                    intent.putExtra("title", "فاکتور اجاره خودرو");
                    intent.putExtra("description", city);
                    intent.putExtra("url", ticket.getTicket_en_download());
                    intent.putExtra("isFa", false);
                    startActivity(intent);
                }
            }).show();
        });

    }

    /**
     * Validates a discount code against the server and updates offerPrice and its message, then
     * redraws the prices. An empty or blank code only shows a toast.
     */
    private void checkOffer() {

        String code = edtOffer.getText().toString().trim();

        if (code.isEmpty()) {
            Toast.makeText(this, "کد تخفیف را وارد نمایید", Toast.LENGTH_SHORT).show();
            return;
        }

        dialog = dialogs.progressDialog(dialog);

        // The discount is checked against the pre-payment in rial and the customer's phone.
        apiHelperMain.discount(code, DiscountType.RENTAL_CAR, carRentalModel.getPaymentToman() * 10, carRentalCustomerModel.getPhone(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                JsonObject result = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                txtOfferMessage.setVisibility(VISIBLE);
                // A false status clears any earlier discount to zero, so a rejected code cancels a
                // previously accepted one.
                if (result.get("status").getAsBoolean()) {
                    txtOfferMessage.setText(result.get("message").getAsString());
                    txtOfferMessage.setTextColor(getResources().getColor(R.color.btn_green));

                    JsonObject data = result.get("data").getAsJsonObject();
                    offerPrice = data.get("discount").getAsInt() / 10;
                } else {
                    txtOfferMessage.setText(result.get("message").getAsString());
                    txtOfferMessage.setTextColor(getResources().getColor(R.color.error_color));
                    offerPrice = 0;
                }
                calculateALlPrice();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(CarRentalFactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        // Retrying clicks the register button again, which reads the current text
                        // of the code field rather than the code that failed.
                        btnOfferRegister.performClick();
                    }

                    @Override
                    public void onFourcRetry() {
                        btnOfferRegister.performClick();
                    }
                });
            }
        });
    }

    /**
     * Computes whole years of age from the Gregorian fields of both dates: the year difference is
     * kept once the birthday's month and day have been reached this year, and otherwise lowered by
     * one. For example, with a birthday on month 5 day 20 and today on month 5 day 19, a year
     * difference of 24 gives 23.
     */
    private int calcAge(PersianDate birthDate, PersianDate now) {
        int age = now.getGrgYear() - birthDate.getGrgYear();
        if (now.getGrgMonth() > birthDate.getGrgMonth())
            return age;
        else if (now.getGrgMonth() == birthDate.getGrgMonth() && now.getGrgDay() >= birthDate.getGrgDay())
            return age;
        else
            return age - 1;
    }
}
