/*
 * Shows the invoice for an insurance reservation and takes payment for it. onCreate reads the
 * search, plan, passengers, customer, rsid and price data from the launching intent, and initViews
 * then fills the passenger, plan, customer and price sections and wires up the discount and buy
 * buttons. Every price change goes through initPrices, which stores the applied discount so that
 * the wallet refresh in onResume judges wallet payment against the discounted total. Wallet
 * payment goes straight to showPassengersPdfList, while bank payment opens the gateway and its
 * result arrives in onNewIntent. Once the policy list is shown, flagBuy makes back navigation
 * return to ChooseActivity.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.flight.model.TermsModel;
import com.selvitro.ghasedak24_train.insurance.adapter.InsuranceDetailPassengerAdapter;
import com.selvitro.ghasedak24_train.insurance.adapter.InsurancePassengerPdfAdapter;
import com.selvitro.ghasedak24_train.insurance.adapter.InsuranceShowPassengerAdapter;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceDetailPassengerModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceModel;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerModel;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerPdfModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceSearchModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.WebViewActivity;
import com.selvitro.ghasedak24_train.main.enumration.DiscountType;
import com.selvitro.ghasedak24_train.main.model.CountryModel;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class InsuranceFactorActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Hidden in the layout until showPassengersPdfList swaps it in for scrollView after a
     * successful purchase.
     */
    @BindView(R.id.layout_after_buy)
    ConstraintLayout layoutAfterBuy;
    @BindView(R.id.recycler_passengers_pdf)
    RecyclerView recyclerPassengersPdf;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view_passengers)
    RecyclerView recyclerViewPassengers;
    @BindView(R.id.txt_customer_name)
    TextView txtCustomerName;
    @BindView(R.id.txt_customer_email)
    TextView txtCustomerEmail;
    @BindView(R.id.txt_customer_phone)
    TextView txtCustomerPhone;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    /**
     * The text of this field is sent both to the discount check and again with the purchase
     * confirmation, so editing it after registering a code changes what confirm receives.
     */
    @BindView(R.id.edt_offer)
    android.widget.EditText edtOffer;
    @BindView(R.id.btn_offer_register)
    TextView btnOfferRegister;
    @BindView(R.id.txt_offer_message)
    TextView txtOfferMessage;
    @BindView(R.id.txt_offer_price)
    TextView txtOfferPrice;
    @BindView(R.id.txt_final_price)
    TextView txtFinalPrice;
    /**
     * Enabled only while user_wallet covers the discounted final price; when checked, the purchase
     * uses the "credit" gateway instead of "bank".
     */
    @BindView(R.id.radio_payment_wallet)
    RadioButton radioPaymentWallet;
    @BindView(R.id.radio_payment_bank)
    RadioButton radioPaymentBank;
    /**
     * Visible only for authorized users, as set in initViews; without it the radio buttons cannot
     * be seen, and the gateway follows whatever check state the layout defines.
     */
    @BindView(R.id.card_payment_type)
    CardView cardPaymentType;
    @BindView(R.id.btn_buy)
    AppCompatButton btnBuy;
    @BindView(R.id.layout_features)
    LinearLayout layoutFeatures;
    @BindView(R.id.card_features)
    CardView cardFeatures;
    @BindView(R.id.txt_covers)
    TextView txtCovers;
    @BindView(R.id.layout_terms)
    ConstraintLayout layoutTerms;
    @BindView(R.id.layout_terms_checkBox)
    CheckBox layoutTermsCheckBox;
    @BindView(R.id.layout_terms_txt)
    TextView layoutTermsTxt;
    /**
     * Lists each passenger's birthdate and price, built from passengers_price, separately from
     * recyclerViewPassengers, which shows the passenger models themselves.
     */
    @BindView(R.id.recycler_view_passengers_price)
    RecyclerView recyclerViewPassengersPrice;

    private List<InsurancePassengerModel> insurancePassengerModels = new ArrayList<>();
    private CustomerModel customerModel = new CustomerModel();
    /**
     * One JSON object per passenger, read with the keys "birthdate" and "price" by
     * initInsuranceData and by the covers dialog.
     */
    private org.json.JSONArray passengers_price;
    private InsuranceModel insuranceModel;
    private InsuranceSearchModel insuranceSearchModel;
    /**
     * Reservation total in the server's unit; every on-screen figure is this divided by 10.
     */
    private double total_price;

    /**
     * Reservation id shared by the purchase confirmation and the ticket URL in
     * showPassengersPdfList.
     */
    private String rsid;
    /**
     * Last wallet balance fetched by initWalletAmount; stays 0 until a fetch succeeds, and a
     * failed fetch leaves the previous value in place.
     */
    private double user_wallet;
    /**
     * Discount in the same unit as total_price, kept so initWalletAmount can compare the balance
     * against the discounted price and not the full one.
     */
    private int appliedDiscount;
    /**
     * Single progress dialog slot shared by every request; each request replaces it through
     * dialogs.progressDialog and dismisses it in its callbacks.
     */
    private Dialog dialog;

    /**
     * Used only by the discount button, which parses each entry as an integer before sending a
     * request.
     */
    private List<String> priceList = new ArrayList<>();
    /**
     * Set once the policy list is shown; from then on back navigation clears the stack back to
     * ChooseActivity instead of returning to the passenger form.
     */
    private boolean flagBuy = false;

    /**
     * Insurance terms settings; they decide whether the terms row is shown and whether the buy
     * button demands the checkbox.
     */
    private TermsModel terms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_factor);
        ButterKnife.bind(this);

        // The extras must be read before initViews, because every init method reads these fields
        // directly.
        insuranceSearchModel = (InsuranceSearchModel) getIntent().getSerializableExtra("search");
        insuranceModel = (InsuranceModel) getIntent().getSerializableExtra("insurance");
        insurancePassengerModels = (List<InsurancePassengerModel>) getIntent().getSerializableExtra("passengers");
        customerModel = (CustomerModel) getIntent().getSerializableExtra("customer");
        rsid = getIntent().getStringExtra("rsid");
        priceList = (List<String>) getIntent().getSerializableExtra("price");

        try {
            // A malformed passengers_price string turns into a RuntimeException, so the screen
            // cannot open without valid per-passenger prices.
            passengers_price = new org.json.JSONArray(getIntent().getStringExtra("passengers_price"));
            total_price = getIntent().getDoubleExtra("total_price", 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        initToolbar();

        initViews();

        // Read after initViews; the buy listener reads the field only when clicked, so this order
        // still works.
        terms = MyApplication.terms.get("insurance");
        layoutTerms.setVisibility(terms.isVisibility() ? View.VISIBLE : View.GONE);
        // The clickable span below is placed by counting back from the end, so it covers the two
        // words of the appended suffix without its leading and trailing spaces; changing the
        // suffix text means changing the offsets as well.
        String rules = terms.getTitle() + " مشاهده قوانین ";
        SpannableString source = new SpannableString(rules);
        source.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the terms page in the in-app web view, using the URL from the terms
                // settings.
                Intent intent = new Intent(InsuranceFactorActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.menu_rulls));
                intent.putExtra("url", terms.getUrl());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, rules.length() - 14, rules.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutTermsTxt.setText(source);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
        layoutTermsTxt.setMovementMethod(LinkMovementMethod.getInstance());
        layoutTermsTxt.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched on every resume, so returning from a top-up or from the bank
        // gateway refreshes whether wallet payment is allowed.
        initWalletAmount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when the activity is brought back with a new intent, as when a payment gateway
        // returns.
        handelReturnFromGateway(intent);
    }

    private void handelReturnFromGateway(Intent intent){
        try {
            // The last segment of the returned URI decides the outcome: "success" shows a
            // confirmation whose button loads the policy list, and any other segment shows a
            // failure notice. If the intent has no data, the exception is caught and printed and
            // no dialog appears.
            if (intent.getData().getLastPathSegment().equals("success")){
                dialogs.oneButtonDialog(dialog, "پرداخت باموفقیت انجام شد", "تایید", null, new Dialogs.OnOneButtonClicked() {
                    @Override
                    public void onClicked() {
                        showPassengersPdfList();
                    }
                });
            } else {
                dialogs.oneButtonDialog(dialog, "پرداخت ناموفق","تایید", "err", new Dialogs.OnOneButtonClicked() {
                    @Override
                    public void onClicked() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // After a purchase the form is gone, so back goes to the start screen instead of the
        // previous step.
        if (flagBuy){
            goToChooseActivity();
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)){
            cardPaymentType.setVisibility(View.VISIBLE);
        }else {
            cardPaymentType.setVisibility(View.GONE);
        }

        initPassengersList();

        initInsuranceData();

        initCustomerData();

        // Starts with no discount; a registered offer code calls initPrices again with the
        // server's discount.
        initPrices(0);

        initOffer();

        // Rebuilds the per-passenger birthdate and price rows on each tap and shows them together
        // with the plan's cover details.
        txtCovers.setOnClickListener(v -> {
            ArrayList<InsuranceDetailPassengerModel> insuranceDetailPassengerModels = new ArrayList<>();
            for (int i = 0; i < passengers_price.length(); i++) {
                try {
                    InsuranceDetailPassengerModel model = new InsuranceDetailPassengerModel();
                    model.setDate(Utils.miladiToShamsiWithoutTime(passengers_price.getJSONObject(i).getString("birthdate")).toString());
                    model.setPrice(passengers_price.getJSONObject(i).getString("price"));
                    insuranceDetailPassengerModels.add(model);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            dialogs.insuranceDetailDialog(insuranceDetailPassengerModels, insuranceModel.getCovers().getTISPlanCoversInfo(), true);
        });

        btnBuy.setOnClickListener(v -> {
            // Purchase is blocked only when the terms row is shown and its checkbox is unchecked.
            if (terms.isVisibility() && !layoutTermsCheckBox.isChecked()) {
                Toast.makeText(getApplicationContext(), "پذیرش قوانین و مقررات الزامی می باشد.", Toast.LENGTH_LONG).show();
                return;
            }

            dialog = dialogs.progressDialog(dialog);
            // Wallet payment is sent as "credit"; anything else goes to the bank gateway.
            String gateway = radioPaymentWallet.isChecked() ? "credit" : "bank";
            apiHelperInsurance.confirm(rsid, gateway, edtOffer.getText().toString().trim(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonObject jobj = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                    Log.e("apiHelperInsurance", new String(responseBody)+"dfsd");
                    // "failed" is compared exactly, while "success" below is compared after
                    // lowercasing; any other status falls through to the generic error toast.
                    if (jobj.get("status").getAsString().equals("failed")) {
                        Toast.makeText(InsuranceFactorActivity.this, jobj.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        if (jobj.get("status").getAsString().toLowerCase().equals("success")) {
                            // A credit payment is complete at this point, so the policy list loads
                            // at once; a bank payment needs the external gateway first.
                            if (gateway.equals("credit")) {
                                dialog.dismiss();
                                showPassengersPdfList();
                            } else {
                                String url = jobj.get("url").getAsString();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                // The progress dialog stays up for 2 seconds after the gateway URL
                                // is opened, then is dismissed; the payment result comes back
                                // later through onNewIntent.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 2000);
                            }
                        } else {
                            dialog.dismiss();
                            Toast.makeText(InsuranceFactorActivity.this, "مشکلی وجود دارد بعدا مجددا تلاش نمایید", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    dialog.dismiss();
                    // Both retry paths click the buy button again, which repeats the terms check
                    // and sends a new confirmation.
                    ApiErrorHandler.apiErrorHandler(InsuranceFactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {

                        @Override
                        public void onRetry() {
                            btnBuy.performClick();
                        }

                        @Override
                        public void onFourcRetry() {
                            btnBuy.performClick();
                        }
                    });
                }
            });
        });

    }

    private void showPassengersPdfList() {
        // Set before the request, so back navigation already goes to ChooseActivity even if the
        // ticket request fails.
        flagBuy = true;
        scrollView.setVisibility(View.GONE);
        layoutAfterBuy.setVisibility(View.VISIBLE);

        // Ticket endpoint for this reservation, built by appending rsid.
        String url = "https://travel-booking.example/insurance/get_ticket/" + rsid;
        dialog = dialogs.progressDialog(dialog);
        apiHelperMain.callUrl(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();

                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                // The response's "data" array is mapped by Gson to one policy model per passenger.
                JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();

                List<InsurancePassengerPdfModel> pdfModels = new ArrayList<>();
                Type type = new TypeToken<List<InsurancePassengerPdfModel>>() {
                }.getType();
                pdfModels = gson.fromJson(jsonArray, type);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InsuranceFactorActivity.this);
                InsurancePassengerPdfAdapter adapter = new InsurancePassengerPdfAdapter(InsuranceFactorActivity.this, pdfModels, new InsurancePassengerPdfAdapter.OnItemClicked() {
                    @Override
                    public void onDownload(InsurancePassengerPdfModel model) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(model.getPdf_policy()));
                        startActivity(intent);
                    }

                    @Override
                    public void onShow(InsurancePassengerPdfModel model) {
                        // The viewer shows the destination name and the passenger name, for
                        // example "Destination | Name".
                        String description = insuranceSearchModel.getDestinationName() + " | " + model.getName();
                        Intent intent = new Intent(InsuranceFactorActivity.this, PdfViewActivity.class);
                        intent.putExtra("title", "بیمه نامه");
                        intent.putExtra("description", description);
                        intent.putExtra("url", model.getPdf_policy());
                        startActivity(intent);
                    }
                });
                recyclerPassengersPdf.setLayoutManager(linearLayoutManager);
                recyclerPassengersPdf.setAdapter(adapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(InsuranceFactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {

                    @Override
                    public void onRetry() {
                        // A retry calls the whole method again, re-applying the view swap and
                        // opening a fresh progress dialog.
                        showPassengersPdfList();
                    }

                    @Override
                    public void onFourcRetry() {
                        showPassengersPdfList();
                    }
                });
            }
        });
    }

    private void initOffer() {
        btnOfferRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String offerCode = edtOffer.getText().toString().trim();
                // An empty code shows a toast and sends nothing.
                if (offerCode.isEmpty()){
                    Toast.makeText(InsuranceFactorActivity.this, "کد تخفیف را وارد نمایید", Toast.LENGTH_SHORT).show();
                }else {
                    // every price must be a valid integer
                    for (String price : priceList){
                        // A non-integer entry throws NumberFormatException here, before the
                        // progress dialog opens or any request is made.
                        Integer.parseInt(price);
                    }
                    dialog = dialogs.progressDialog(dialog);
                    // The total is cast to long, dropping any fraction, and is sent with the
                    // customer's mobile number for validation.
                    apiHelperMain.discount(offerCode, DiscountType.INSURANCE, (long) total_price, customerModel.getMobile(), new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            dialog.dismiss();
                            JsonObject jobj = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                            // The boolean status decides the outcome: true applies data.discount;
                            // false shows the server message in the error color and resets prices
                            // with a discount of 0.
                            if (jobj.get("status").getAsBoolean()) {
                                txtOfferMessage.setText(jobj.get("message").getAsString());
                                txtOfferMessage.setTextColor(getResources().getColor(R.color.btn_green));
                                int discount = jobj.get("data").getAsJsonObject().get("discount").getAsInt();
                                initPrices(discount);
                            } else {
                                txtOfferMessage.setText(jobj.get("message").getAsString());
                                txtOfferMessage.setTextColor(getResources().getColor(R.color.error_color));
                                initPrices(0);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            dialog.dismiss();
                            ApiErrorHandler.apiErrorHandler(InsuranceFactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                                @Override
                                public void onRetry() {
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
            }
        });
    }

    private void initPrices(int discount) {
        // Stored before the figures are drawn, so a later wallet refresh uses the same discount as
        // the screen shows.
        appliedDiscount = discount;
        double priceDivide10 = total_price / 10;
        txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(priceDivide10)));

        // Example: total_price 1,250,000 with discount 50,000 shows 125,000 as the price, 5,000 as
        // the offer and 120,000 as the final price.
        txtOfferPrice.setText(PersianUtils.toFarsiForText(Utils.format(discount / 10.0)));
        double price = Double.valueOf(total_price - discount) / 10;
        txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format(price)));
        // The wallet balance is compared with the divided final price; with the example above, a
        // balance of 120,000 enables wallet payment and 119,999 disables it.
        if (user_wallet >= price) {
            radioPaymentWallet.setEnabled(true);
        } else {
            radioPaymentWallet.setEnabled(false);
        }
        // The label shows the stored balance, so it reads 0 until initWalletAmount has succeeded.
        radioPaymentWallet.setText("پرداخت از کیف پول موجودی " + Utils.format(user_wallet) + " تومان");
    }

    private void initCustomerData(){
        txtCustomerName.setText(customerModel.getName());
        txtCustomerEmail.setText(customerModel.getEmail());
        txtCustomerPhone.setText(PersianUtils.toFarsiForText(customerModel.getMobile()));
    }

    private void initInsuranceData(){
        // The plan logo is loaded asynchronously from the plan's image URL into the header.
        Glide.with(InsuranceFactorActivity.this)
                .load(Uri.parse(insuranceModel.getImg()))
                .into(imgLogo);
        txtCompanyName.setText(insuranceModel.getName());
        txtTitle.setText(PersianUtils.toFarsiForText(insuranceModel.getTitle()));

        ArrayList<InsuranceDetailPassengerModel> insuranceDetailPassengerModels = new ArrayList<>();
        for (int i = 0; i < passengers_price.length(); i++) {
            try {
                InsuranceDetailPassengerModel model = new InsuranceDetailPassengerModel();
                // Each Gregorian birthdate is converted to the Shamsi calendar for display.
                String date = Utils.miladiToShamsiWithoutTime(passengers_price.getJSONObject(i).getString("birthdate"));
                // A date that fails conversion and comes back null stops the screen with a
                // NullPointerException rather than showing an empty row.
                Objects.requireNonNull(date);
                model.setDate(date.toString());
                model.setPrice(passengers_price.getJSONObject(i).getString("price"));
                insuranceDetailPassengerModels.add(model);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(InsuranceFactorActivity.this);
        InsuranceDetailPassengerAdapter adapter1 = new InsuranceDetailPassengerAdapter(InsuranceFactorActivity.this, insuranceDetailPassengerModels);
        recyclerViewPassengersPrice.setLayoutManager(linearLayoutManager1);
        recyclerViewPassengersPrice.setAdapter(adapter1);
    }

    private void initPassengersList(){
        List<CountryModel> countryModels = MyApplication.countryModels;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InsuranceFactorActivity.this);
        // The adapter gets the application's country list, presumably to display each passenger's
        // country; taps on a passenger do nothing on this screen.
        InsuranceShowPassengerAdapter adapter = new InsuranceShowPassengerAdapter(InsuranceFactorActivity.this, insurancePassengerModels, countryModels, new InsuranceShowPassengerAdapter.OnItemClicked() {
            @Override
            public void onClicked(InsurancePassengerModel model) {

            }
        });
        recyclerViewPassengers.setLayoutManager(linearLayoutManager);
        recyclerViewPassengers.setAdapter(adapter);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Only the custom view is displayed, so the title and back button come from the inflated
        // actionbar_back layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btn_back = view.findViewById(R.id.btn_back);
        TextView txt_title = view.findViewById(R.id.txt_title);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the post-purchase redirect set by flagBuy also
                // applies to the toolbar button.
                onBackPressed();
            }
        });

        txt_title.setText("فاکتور بیمه");
    }

    private void initWalletAmount() {
        // Guests skip the request entirely, so user_wallet stays 0 for them.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            apiHelperTrain.walletAmount(new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                    // The balance is read as an integer from "data"; a missing or non-numeric
                    // value throws inside the callback.
                    String walletAmount = String.valueOf(jsonObject.get("data").getAsInt());
                    // Authorization is checked again because the user may have signed out while
                    // the request was running.
                    if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
                        if (!walletAmount.isEmpty()) {
                            // Uses appliedDiscount so the result matches what initPrices last
                            // drew; for total 1,250,000 and discount 50,000 the threshold is
                            // 120,000.
                            double priceDivide10 = (total_price - appliedDiscount) / 10;
                            user_wallet = Double.parseDouble(walletAmount);
                            if (user_wallet >= priceDivide10) {
                                radioPaymentWallet.setEnabled(true);
                            } else {
                                radioPaymentWallet.setEnabled(false);
                            }
                            radioPaymentWallet.setText("پرداخت از کیف پول موجودی " + Utils.format(Double.valueOf(walletAmount)) + " تومان");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
        }
    }

    private void goToChooseActivity() {
        Intent ChooseActivity = new Intent(getApplicationContext(), ChooseActivity.class);
        // CLEAR_TOP removes the activities above an existing ChooseActivity, so back from there
        // does not return to this paid invoice.
        ChooseActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(ChooseActivity);
    }

}
