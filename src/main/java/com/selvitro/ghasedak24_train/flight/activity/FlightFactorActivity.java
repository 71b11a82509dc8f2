/*
 * Shows the invoice for a chosen flight and its passengers, then drives payment and ticket
 * issuance. onCreate reads the search, ticket, passenger list, customer and "rsid" value from the
 * launching intent and fetches optional extra features from the server. Only when that fetch
 * succeeds does initViews fill the screen, compute the total and wire the buy, discount and
 * cancellation-rules buttons. Buying first revalidates the ticket: a confirmed price goes straight
 * to pay, while a changed price updates the ticket, reruns initViews and makes the next buy ask
 * for consent. Bank payment opens the gateway in a browser whose return arrives through
 * onNewIntent, wallet payment calls the server directly, and both end in checkBuy, which polls
 * until the ticket is issued or fails.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.selvitro.ghasedak24_train.flight.adapter.FlightFactorPassengerAdapter;
import com.selvitro.ghasedak24_train.flight.model.FeatureModel;
import com.selvitro.ghasedak24_train.flight.model.FlightPassengerModel;
import com.selvitro.ghasedak24_train.flight.model.FlightSearchModel;
import com.selvitro.ghasedak24_train.flight.model.FlightTicketModel;
import com.selvitro.ghasedak24_train.flight.model.RulesModel;
import com.selvitro.ghasedak24_train.flight.model.TermsModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.WebViewActivity;
import com.selvitro.ghasedak24_train.main.enumration.DiscountType;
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

/**
 * The dialogs helper, gson and the apiHelperMain, apiHelperTrain and apiHelperFlight clients used
 * throughout are not declared here, so they come from BaseActivity.
 */
public class FlightFactorActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.layout_success)
    LinearLayout layoutSuccess;
    @BindView(R.id.layout_failed)
    LinearLayout layoutFailed;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    /**
     * Shown in place of scrollView by checkBuy; initSuccess and initFailed then choose between
     * layoutSuccess and layoutFailed inside it, hiding layoutProgress in both cases.
     */
    @BindView(R.id.layout_after_buy)
    RelativeLayout layoutAfterBuy;
    @BindView(R.id.btn_buy)
    AppCompatButton btnBuy;
    @BindView(R.id.btn_get_ticket)
    Button btnGetTicket;
    @BindView(R.id.txt_customer_name)
    TextView txtCustomerName;
    @BindView(R.id.txt_customer_email)
    TextView txtCustomerEmail;
    @BindView(R.id.txt_customer_phone)
    TextView txtCustomerPhone;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.img_source)
    ImageView imgSource;
    @BindView(R.id.txt_source)
    TextView txtSource;
    @BindView(R.id.txt_flight_number)
    TextView txtFlightNumber;
    @BindView(R.id.txt_cancel_rules)
    TextView txtCancelRules;
    @BindView(R.id.txt_adult_price)
    TextView txtAdultPrice;
    @BindView(R.id.txt_child_price)
    TextView txtChildPrice;
    @BindView(R.id.txt_infant_price)
    TextView txtInfantPrice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.edt_offer)
    EditText edtOffer;
    @BindView(R.id.btn_offer_register)
    TextView btnOfferRegister;
    @BindView(R.id.txt_offer_message)
    TextView txtOfferMessage;
    @BindView(R.id.txt_offer_price)
    TextView txtOfferPrice;
    @BindView(R.id.txt_final_price)
    TextView txtFinalPrice;
    @BindView(R.id.radio_payment_bank)
    RadioButton radioPaymentBank;
    @BindView(R.id.radio_payment_wallet)
    RadioButton radioPaymentWallet;
    @BindView(R.id.card_payment_type)
    CardView cardPaymentType;
    @BindView(R.id.txt_call)
    TextView txtCall;
    @BindView(R.id.btn_show_ticket)
    Button btnShowTicket;
    @BindView(R.id.layout_features)
    LinearLayout layoutFeatures;
    @BindView(R.id.card_features)
    CardView cardFeatures;
    /**
     * Together with the checkbox below, this row is shown only when the flight terms are flagged
     * visible, and pay refuses to continue while it is shown and unchecked.
     */
    @BindView(R.id.layout_terms_txt)
    TextView layoutTermsTxt;
    @BindView(R.id.layout_terms_checkBox)
    CheckBox layoutTermsCheckBox;
    @BindView(R.id.layout_terms)
    ConstraintLayout layoutTerms;
    /**
     * One Dialog reference shared by every request: each progressDialog call receives the previous
     * dialog and its return replaces it, and the callbacks dismiss whatever the field holds at
     * that moment.
     */
    private Dialog dialog;

    private CustomerModel customerModel;
    private FlightSearchModel flightSearchModel;
    private FlightTicketModel flightTicketModel;
    private List<FlightPassengerModel> flightPassengerModels;
    /**
     * Passed unchanged to the features, revalidate and wallet-payment calls and built into the
     * bank payment URL and the ticket polling URL.
     */
    private String rsid;
    /**
     * Set only when revalidate reports status 408 and never cleared. Once true, initViews skips
     * rebuilding the feature checkboxes and the buy button asks for consent and then calls pay
     * without revalidating again.
     */
    private boolean flagChangePrice = false;
    /**
     * Set once checkBuy starts; from then on back navigation returns to ChooseActivity instead of
     * the previous screen.
     */
    private boolean flagBuy = false;
    /**
     * Counts pending or failed poll responses across all checkBuy runs in this activity; it is
     * never reset, so a second polling run continues from the earlier count.
     */
    private int checkBuyCount = 0;
    /**
     * Terms settings looked up under the "flight" key; their visibility flag controls both the
     * terms row and the check in pay.
     */
    private TermsModel terms;

    /**
     * Replaced wholesale by the list parsed in getFeatures; its size decides whether the features
     * card is shown.
     */
    private List<FeatureModel> featureModels = new ArrayList<>();
    /**
     * Ids of the currently checked feature checkboxes, in the order they were checked; pay joins
     * them with dashes into the bank payment URL.
     */
    private List<Integer> features = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_factor);
        ButterKnife.bind(this);

        // These extras must all be present: initViews dereferences the search, ticket, passenger
        // list and customer without null checks.
        flightSearchModel = (FlightSearchModel) getIntent().getSerializableExtra("search");
        flightTicketModel = (FlightTicketModel) getIntent().getSerializableExtra("ticket");
        flightPassengerModels = (List<FlightPassengerModel>) getIntent().getSerializableExtra("passengers");
        customerModel = (CustomerModel) getIntent().getSerializableExtra("customer");
        rsid = getIntent().getStringExtra("rsid");

        // Starts the asynchronous features request; the rest of the screen is filled by initViews
        // only when it succeeds, so a failed request leaves the invoice empty until a retry
        // succeeds.
        getFeatures();
        initToolbar();


        terms = MyApplication.terms.get("flight");
        layoutTerms.setVisibility(terms.isVisibility() ? View.VISIBLE : View.GONE);
        // The appended phrase is 15 characters long, a space, two words and a trailing space, and
        // the span below relies on that length.
        String termsTxt = terms.getTitle() + " مشاهده قوانین ";

        SpannableString spannableString1 = new SpannableString(termsTxt);

        // The span runs from length minus 14 to length minus 1, so it covers exactly the 13
        // characters of the two appended words, skipping their leading and trailing spaces;
        // changing the appended text requires changing both offsets.
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(FlightFactorActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.menu_rulls));
                intent.putExtra("url", terms.getUrl());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
            }
        }, termsTxt.length() - 14, termsTxt.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        layoutTermsTxt.setText(spannableString1);
        // LinkMovementMethod is what routes taps to the ClickableSpan's onClick; without it the
        // text is underlined but inert. The transparent highlight hides the selection tint drawn
        // on tap.
        layoutTermsTxt.setMovementMethod(LinkMovementMethod.getInstance());
        layoutTermsTxt.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Loads the purchasable extras for this reservation behind the progress dialog, then triggers
     * the first initViews run; both retry choices simply rerun this method.
     */
    private void getFeatures() {
        dialog = dialogs.progressDialog(dialog);
        apiHelperFlight.getFLightFeatures(rsid, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                String response = new String(responseBody);
                JsonParser jsonParser = new JsonParser();
                // Expects a JSON object whose "data" member is an array; a response of any other
                // shape throws inside this callback.
                JsonArray dataJson = jsonParser.parse(response).getAsJsonObject().get("data").getAsJsonArray();
                Type list = new TypeToken<List<FeatureModel>>() {
                }.getType();
                featureModels.clear();
                // An empty "data" array yields an empty list, which keeps the features card hidden
                // in initViews.
                featureModels = gson.fromJson(dataJson, list);
                initViews();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(FlightFactorActivity.this,
                        statusCode,
                        responseBody,
                        new ApiErrorHandler.OnErrorRetry() {
                            @Override
                            public void onRetry() {
                                getFeatures();
                            }

                            @Override
                            public void onFourcRetry() {
                                getFeatures();
                            }
                        });
            }
        });
    }

    /**
     * Replaces the action bar content with the inflated back-button layout and sets its title.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The single-argument setDisplayOptions replaces all display flags, so only the custom
        // view is shown and the default title and home button are hidden.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txtToolbarTitle = view.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the flagBuy check there also applies to the
                // toolbar back button.
                onBackPressed();
            }
        });

        txtToolbarTitle.setText("فاکتور بلیط");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initWalletAmount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handelReturnFromGateway(intent);
    }

    /**
     * Reads the outcome from the last path segment of the returned URI: "success" shows a
     * confirmation and starts polling for the ticket, while any other segment shows a failure
     * dialog whose button goes back through onBackPressed.
     */
    private void handelReturnFromGateway(Intent intent) {
        try {
            // An intent without data or without any path segment throws here; the catch below only
            // prints the stack trace, so no dialog is shown in that case.
            if (intent.getData().getLastPathSegment().equals("success")) {
                dialogs.oneButtonDialog(dialog,
                        "پرداخت باموفقیت انجام شد",
                        "تایید",
                        null,
                        new Dialogs.OnOneButtonClicked() {
                            @Override
                            public void onClicked() {

                            }
                        });

                // Unlike the wallet path, where the server supplies the polling URL, the bank path
                // builds it from the fixed address plus rsid.
                final String url = "https://ticketing.example/automation/get_ticket/" + rsid;
                checkBuy(url);
            } else {
                dialogs.oneButtonDialog(dialog,
                        "پرداخت ناموفق",
                        "رزرو مجدد",
                        "err",
                        new Dialogs.OnOneButtonClicked() {
                            @Override
                            public void onClicked() {
                                onBackPressed();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for authorized users: fetches the wallet balance and writes it into the wallet radio
     * button's label; failures are ignored and the label keeps its layout text.
     */
    private void initWalletAmount() {
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            apiHelperTrain.walletAmount(new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    JsonParser jsonParser = new JsonParser();
                    // "data" is read as an integer and turned back into text, so a balance of
                    // 150000 becomes "150000" before Utils.format renders it.
                    String amount = String.valueOf(jsonParser.parse(response).getAsJsonObject().get("data").getAsInt());

                    // Authorization is checked again when the response arrives, so the label is
                    // not written if the flag was cleared while the request was in flight.
                    if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
                        if (!amount.isEmpty()) {
                            radioPaymentWallet.setText("پرداخت از کیف پول موجودی " + Utils.format(Double.valueOf(amount)) + " تومان");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        }
    }

    /**
     * Fills every view from the models and wires the buy, discount and rules buttons. It runs once
     * after the features load and again after a 408 price change, so all price texts and listeners
     * are recomputed from the current ticket prices on each run.
     */
    private void initViews() {

        // The checkboxes are built only on the first run. A later run after a price change keeps
        // the existing ones and their selection.
        if (featureModels.size() > 0 && !flagChangePrice) {
            cardFeatures.setVisibility(View.VISIBLE);
            for (FeatureModel model : featureModels) {
                CheckBox checkBox = new CheckBox(FlightFactorActivity.this);
                checkBox.setText(model.getMessage());
                // The view id is set to the feature id so the shared listener below can recover
                // which feature changed from buttonView.getId().
                checkBox.setId(model.getId());
                checkBox.setTypeface(MyApplication.typefaceBold);
                checkBox.setGravity(Gravity.CENTER_VERTICAL);
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                checkBox.setTextColor(getResources().getColor(R.color.md_blue_grey_800));


                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Checking appends the feature id; the same id is not added twice
                            // unless the box is checked again after being unchecked.
                            features.add(buttonView.getId());
                        } else {
                            for (int j = 0; j < features.size(); j++) {
                                // The Integer from the list is unboxed and compared with the int
                                // id, so this is a value comparison rather than a reference
                                // comparison.
                                if (features.get(j) == buttonView.getId()) {
                                    features.remove(j);
                                }
                            }
                        }
                    }
                });
                layoutFeatures.addView(checkBox);
            }
        }


        // The payment-type card is offered only to authorized users; when it is hidden, pay still
        // reads the wallet radio and falls back to bank payment unless it is checked.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            cardPaymentType.setVisibility(View.VISIBLE);
        } else {
            cardPaymentType.setVisibility(View.GONE);
        }

        txtOrigin.setText(flightSearchModel.getFromName());
        txtDestination.setText(flightSearchModel.getToName());
        txtDate.setText(PersianUtils.toFarsiForText(flightSearchModel.getDate()));
        txtTime.setText(PersianUtils.toFarsiForText(flightTicketModel.getTime()));

        // The airline logo address is resolved by the ticket model against the global airline list
        // and loaded asynchronously by Glide.
        Glide.with(this).load(Uri.parse(flightTicketModel.getImage(MyApplication.flightAirLineModels))).into(imgSource);
        txtSource.setText(flightTicketModel.getOwner_name());
        txtFlightNumber.setText(PersianUtils.toFarsiForText(flightTicketModel.getFlight_no()));

        // Ticket prices are held as strings and parsed on every display, so the updated strings
        // written by revalidate show up here on the next run.
        txtAdultPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(flightTicketModel.getPrice()))) + " تومان");
        txtChildPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(flightTicketModel.getChild_price()))) + " تومان");
        txtInfantPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(flightTicketModel.getInfant_price()))) + " تومان");

        txtCustomerName.setText(customerModel.getName());
        txtCustomerEmail.setText(customerModel.getEmail());
        txtCustomerPhone.setText(PersianUtils.toFarsiForText(customerModel.getMobile()));


        // Sums the per-passenger fare by type; for example two adults at 1,000,000, one child at
        // 800,000 and one infant at 100,000 give 2,900,000.
        long finalPrice = 0;

        for (FlightPassengerModel model : flightPassengerModels) {
            switch (model.getFlightPassengerType()) {
                case ADULT:
                    finalPrice += Long.valueOf(flightTicketModel.getPrice());
                    break;
                case CHILD:
                    finalPrice += Long.valueOf(flightTicketModel.getChild_price());
                    break;
                case INFANT:
                    finalPrice += Long.valueOf(flightTicketModel.getInfant_price());
                    break;
            }
        }

        // Both fields start at the undiscounted total; txtFinalPrice is later overwritten with the
        // discounted amount, while txtPrice keeps the total.
        txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(finalPrice))) + " تومان");
        txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(finalPrice))) + " تومان");
        // The discount line is reset to zero on every run, including the rerun after a price
        // change, even if a code was applied before it.
        txtOfferPrice.setText("۰ تومان");

        // A new adapter is built on every run of initViews.
        initPassengersRecyclerView();

        // Before any price change this click revalidates; afterwards it asks for consent to the
        // new price and calls pay directly, and declining does nothing.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flagChangePrice) {
                    dialogs.twoButtonDialog(dialog,
                            "قیمت بلیط تغییر کرده است  \nآیا با قیمت جدید موافق هستید؟",
                            "موافقت و پرداخت",
                            "انصراف",
                            new Dialogs.OnTwoButtonClicked() {
                                @Override
                                public void onBtnPositive() {
                                    pay();
                                }

                                @Override
                                public void onBtnNegative() {

                                }
                            });
                } else {
                    revalidate();
                }
            }
        });

        // An effectively final copy of the total for the anonymous listener; each initViews run
        // installs a new listener, so a discount is always checked against the latest total.
        final long finalPrice1 = finalPrice;
        btnOfferRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String codeOffer = edtOffer.getText().toString().trim();
                if (codeOffer.isEmpty()) {
                    Toast.makeText(FlightFactorActivity.this, "کد تخفیف را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog = dialogs.progressDialog(dialog);
                // The amount is sent ten times larger than the displayed total, and the returned
                // discount is divided by ten below; for a total of 1,200,000 the request carries
                // 12,000,000.
                apiHelperMain.discount(codeOffer,
                        DiscountType.FLIGHT_DOMESTIC,
                        finalPrice1 * 10,
                        customerModel.getMobile(),
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                dialog.dismiss();
                                String response = new String(responseBody);
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();

                                boolean status = jsonObject.get("status").getAsBoolean();

                                if (status) {
                                    txtOfferMessage.setText(jsonObject.get("message").getAsString());
                                    txtOfferMessage.setTextColor(getResources().getColor(R.color.btn_green));
                                    // Integer division: a returned discount of 500,005 becomes
                                    // 50,000, truncating the remainder.
                                    int discount = jsonObject.get("data").getAsJsonObject().get("discount").getAsInt() / 10;

                                    txtOfferPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(discount))) + " تومان");

                                    // For a total of 1,200,000 and a shown discount of 50,000 the
                                    // final price shown is 1,150,000; nothing here keeps this
                                    // value for payment, since pay sends only the code.
                                    long remaining = finalPrice1 - discount;
                                    txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(remaining))) + " تومان");
                                } else {
                                    // A rejected code restores the undiscounted total in both
                                    // price fields and zeroes the discount line.
                                    txtOfferMessage.setText(jsonObject.get("message").getAsString());
                                    txtOfferMessage.setTextColor(getResources().getColor(R.color.error_color));
                                    txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(finalPrice1))) + " تومان");
                                    txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(finalPrice1))) + " تومان");
                                    txtOfferPrice.setText("۰ تومان");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                dialog.dismiss();
                                ApiErrorHandler.apiErrorHandler(FlightFactorActivity.this,
                                        statusCode,
                                        responseBody,
                                        new ApiErrorHandler.OnErrorRetry() {
                                            @Override
                                            public void onRetry() {
                                                // Retrying by clicking again rereads the code field,
                                                // so any edit made meanwhile is used.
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
        });

        // OR-ing in the underline flag keeps the text's other paint flags.
        txtCancelRules.setPaintFlags(txtCancelRules.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtCancelRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = dialogs.progressDialog(dialog);
                // The rules are fetched again on every tap, keyed by the ticket id, and shown in a
                // dialog once parsed.
                apiHelperMain.ticketRules(flightTicketModel.getTicket_id(),
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                dialog.dismiss();
                                String response = new String(responseBody);
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                                Type list = new TypeToken<List<RulesModel>>() {
                                }.getType();
                                // Expects "data" to be an array of rule entries, parsed into
                                // RulesModel objects for the dialog.
                                List<RulesModel> rulesModels = gson.fromJson(jsonObject.get("data").getAsJsonArray(), list);
                                initRulesDialog(rulesModels);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                dialog.dismiss();
                                ApiErrorHandler.apiErrorHandler(FlightFactorActivity.this,
                                        statusCode,
                                        responseBody,
                                        new ApiErrorHandler.OnErrorRetry() {
                                            @Override
                                            public void onRetry() {
                                                txtCancelRules.performClick();
                                            }

                                            @Override
                                            public void onFourcRetry() {
                                                txtCancelRules.performClick();
                                            }
                                        });
                            }
                        });
            }
        });
    }

    /**
     * Hands the route, airline name and a day-month-year date string, such as "5-7-1402" built
     * from the search fields, to the shared rules dialog together with the parsed rules.
     */
    private void initRulesDialog(List<RulesModel> rulesModels) {
        dialogs.rulesDialog(
                flightSearchModel.getFromName(),
                flightSearchModel.getToName(),
                flightTicketModel.getOwner_name(),
                flightSearchModel.getDay() + "-" + flightSearchModel.getMonth() + "-" + flightSearchModel.getYear(),
                rulesModels, true);
    }

    /**
     * Asks the server whether the ticket is still bookable at the shown price. The decision uses
     * the "status" field of the response body, not the HTTP code: 200 proceeds to pay, 408 means
     * the price changed, and any other value only shows the server's message.
     */
    private void revalidate() {
        dialog = dialogs.progressDialog(dialog);
        apiHelperFlight.revalidate(
                flightTicketModel.getTicket_id(),
                rsid,
                null,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        dialog.dismiss();
                        String response = new String(responseBody);
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();

                        int status = jsonObject.get("status").getAsInt();

                        if (status == 200) {
                            pay();
                        } else if (status == 408) {
                            // Price has changed: update the ticket prices and ask for confirmation on the next buy
                            Toast.makeText(FlightFactorActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                            // The new per-passenger prices come from the "adl", "chd" and "inf"
                            // members of the "price" object and are stored as strings to match
                            // what initViews parses.
                            JsonObject priceJson = jsonObject.get("price").getAsJsonObject();
                            int adp = priceJson.get("adl").getAsInt();
                            int chd = priceJson.get("chd").getAsInt();
                            int inf = priceJson.get("inf").getAsInt();
                            int total = priceJson.get("total").getAsInt();

                            flightTicketModel.setPrice(String.valueOf(adp));
                            flightTicketModel.setChild_price(String.valueOf(chd));
                            flightTicketModel.setInfant_price(String.valueOf(inf));

                            // The flag must be set before initViews reruns so the feature
                            // checkboxes and their selection are kept and the buy button switches
                            // to the consent dialog.
                            flagChangePrice = true;
                            initViews();
                        } else if (status == 409) {
                            Toast.makeText(FlightFactorActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(FlightFactorActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dialog.dismiss();
                        ApiErrorHandler.apiErrorHandler(FlightFactorActivity.this,
                                statusCode,
                                responseBody,
                                new ApiErrorHandler.OnErrorRetry() {
                                    @Override
                                    public void onRetry() {
                                        revalidate();
                                    }

                                    @Override
                                    public void onFourcRetry() {
                                        revalidate();
                                    }
                                });
                    }
                });
    }

    /**
     * Refuses to continue while visible terms are unaccepted, then pays from the wallet when its
     * radio is checked and otherwise sends the user to the bank gateway in a browser.
     */
    private void pay() {
        if (terms.isVisibility() && !layoutTermsCheckBox.isChecked()) {
            Toast.makeText(getApplicationContext(), "پذیرش قوانین و مقررات الزامی می باشد.", Toast.LENGTH_LONG).show();
            return;
        }
        // "bank" is the fallback whenever the wallet radio is unchecked, which is always the case
        // when the payment card is hidden.
        String payType = radioPaymentWallet.isChecked() ? "credit" : "bank";

        if (payType.equals("credit")) {
            payWithCredit();
        } else {
            String offerCode = edtOffer.getText().toString().trim();
            if (offerCode.isEmpty()) {
                // An empty code becomes "0" so the payment URL always has an offer segment.
                offerCode = "0";
            }

            // Joins the checked feature ids with dashes; for ids 3, 7 and 12 this gives "3-7-12",
            // and for no ids it stays empty.
            String featuresParams = "";
            for (int i = 0; i < features.size(); i++) {
                featuresParams += features.get(i).toString();

                if (features.size() - 1 != i) {
                    featuresParams += "-";
                }
            }

            String payUrl;
            if (featuresParams.isEmpty()) {
                // apiPath is a format string filled with the relative path; with no features the
                // URL ends at the offer segment, otherwise "/3-7-12" style text is appended as one
                // more segment.
                payUrl = String.format(apiHelperFlight.apiPath, "pay/post/" + rsid + "/" + offerCode);
            } else {
                payUrl = String.format(apiHelperFlight.apiPath, "pay/post/" + rsid + "/" + offerCode) + "/" + featuresParams;
            }


            // The gateway opens in an external app; its outcome comes back through onNewIntent
            // rather than through an activity result.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payUrl));
            startActivity(intent);
        }
    }

    /**
     * Pays from the wallet for this reservation with the trimmed offer code, which unlike the bank
     * path may be sent empty. The "status" string decides the outcome, and on success the server
     * supplies the URL that checkBuy polls.
     */
    private void payWithCredit() {
        apiHelperFlight.payWithCredit(
                rsid,
                edtOffer.getText().toString().trim(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        String response = new String(responseBody);
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();

                        // On "failed" the server message is shown and the invoice stays in place,
                        // so the user can change the payment method and try again.
                        if (jsonObject.get("status").getAsString().equals("failed")) {
                            Toast.makeText(FlightFactorActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else if (jsonObject.get("status").getAsString().equals("success")) {
                            dialog.dismiss();
                            String url = jsonObject.get("data").getAsJsonObject().get("url").getAsString();
                            checkBuy(url);
                        } else {
                            // Any status other than "failed" or "success" is reported with a
                            // generic message.
                            dialog.dismiss();
                            Toast.makeText(FlightFactorActivity.this, "مشکلی وجود دارد بعدا مجددا تلاش نمایید", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dialog.dismiss();
                        ApiErrorHandler.apiErrorHandler(FlightFactorActivity.this,
                                statusCode,
                                responseBody,
                                new ApiErrorHandler.OnErrorRetry() {
                                    @Override
                                    public void onRetry() {
                                        payWithCredit();
                                    }

                                    @Override
                                    public void onFourcRetry() {
                                        payWithCredit();
                                    }
                                });
                    }
                });
    }

    // Polls the ticket status while it is pending, giving up after 10 attempts
    private void checkBuy(final String url) {
        // These steps run on every poll, not only the first, so repeated calls just keep the
        // post-purchase view shown and the invoice hidden.
        flagBuy = true;
        scrollView.setVisibility(View.GONE);
        layoutAfterBuy.setVisibility(View.VISIBLE);

        // The count is checked before each request: it reaches 10 only after ten responses were
        // pending or failed, so exactly ten requests are sent before giving up.
        if (checkBuyCount == 10) {
            initFailed();
            return;
        }

        apiHelperMain.callUrl(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String resultResponse = new String(responseBody);
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObjectResult = jsonParser.parse(resultResponse).getAsJsonObject();
                // The server reports "pending", "success" or some other status; any other value
                // ends polling at once with the failed view, without using further attempts.
                if (jsonObjectResult.get("status").getAsString().equals("pending")) {
                    checkBuyCount++;
                    // A Handler created without arguments is bound to the looper of the thread
                    // running this callback, and the next poll starts 3 seconds later.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkBuy(url);
                        }
                    }, 3000);
                } else if (jsonObjectResult.get("status").getAsString().equals("success")) {
                    // On success the ticket file's address comes from the response's "url" member
                    // and is handed to both ticket buttons.
                    initSuccess(jsonObjectResult.get("url").getAsString());
                } else {
                    initFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure also uses up an attempt, and retries after the same 3 second delay.
                checkBuyCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkBuy(url);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Swaps in the failure panel and wires the call text to open the dialer with a fixed number;
     * ACTION_VIEW on a tel URI only opens the dialer and does not place the call.
     */
    private void initFailed() {
        layoutProgress.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.GONE);
        layoutFailed.setVisibility(View.VISIBLE);

        txtCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:02100000000"));
                startActivity(intent);
            }
        });
    }

    /**
     * Swaps in the success panel; the same ticket URL is used by one button to open it externally
     * and by the other to show it inside PdfViewActivity.
     */
    private void initSuccess(final String url) {
        layoutProgress.setVisibility(View.GONE);
        layoutFailed.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.VISIBLE);

        btnGetTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        btnShowTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description reads as origin, the connecting word, destination, a bar and the
                // date in Persian digits, and is shown by the PDF viewer along with the title.
                String description = flightSearchModel.getFromName() +
                        " به " +
                        flightSearchModel.getToName() +
                        " | " +
                        PersianUtils.toFarsiForText(flightSearchModel.getDate());

                Intent intent = new Intent(FlightFactorActivity.this, PdfViewActivity.class);
                intent.putExtra("title", "بلیط هواپیما");
                intent.putExtra("description", description);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

    }

    private void initPassengersRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter receives the passenger list and the global country list, and shows one row
        // per passenger in the invoice.
        FlightFactorPassengerAdapter flightFactorPassengerAdapter = new FlightFactorPassengerAdapter(this, flightPassengerModels, MyApplication.countryModels);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(flightFactorPassengerAdapter);
    }

    @Override
    public void onBackPressed() {
        if (flagBuy) {
            goToChooseActivity();
        } else {
            super.onBackPressed();
        }
    }

    private void goToChooseActivity() {
        Intent intent = new Intent(getApplicationContext(), ChooseActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP an existing ChooseActivity in the task is brought forward
        // and the activities above it, this one included, are finished; otherwise a new instance
        // is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
