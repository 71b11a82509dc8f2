/*
 * Shows a train booking's invoice and starts its payment. onCreate reads the search, ticket,
 * customer and rsid extras. getPassengers then loads the booked passengers, and from their types
 * getPrice and getPriceBack ask the server for child, infant and coupe prices per leg. Each price
 * reply clears a pending flag and calls initView, which fills the screen only once no flag of a
 * needed leg is left. The buy button asks for a payment URL: wallet payments are polled through
 * checkBuy, while bank payments open an external app and resume through onNewIntent. Once checkBuy
 * has started, back navigation leads to ChooseActivity instead of the previous screen.
 */
package com.selvitro.ghasedak24_train.train.activity;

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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.selvitro.ghasedak24_train.BorderedTextView;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.flight.model.TermsModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.WebViewActivity;
import com.selvitro.ghasedak24_train.main.enumration.DiscountType;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.selvitro.ghasedak24_train.train.adapter.TrainFactorPassengerAdapter;
import com.selvitro.ghasedak24_train.train.model.PassengerModel;
import com.selvitro.ghasedak24_train.train.model.SearchModel;
import com.selvitro.ghasedak24_train.train.model.TicketModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialogs, apiHelperTrain and apiHelperMain members used throughout are inherited from
 * BaseActivity. Every network reply here is parsed as a JSON object, and most branch on a string
 * "status" field.
 */
public class FactorActivity extends BaseActivity {

    /**
     * Every view below is bound by ButterKnife.bind in onCreate, so none may be used before
     * setContentView and bind have run. Fields ending in Back belong to the return leg and are
     * only filled for a round-trip search.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_shadow)
    View viewShadow;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.layout_failed)
    LinearLayout layoutFailed;
    @BindView(R.id.layout_success)
    LinearLayout layoutSuccess;
    @BindView(R.id.txt_call)
    TextView txtCall;
    @BindView(R.id.btn_get_ticket)
    Button btnGetTicket;
    @BindView(R.id.btn_show_ticket)
    Button btnShowTicket;
    @BindView(R.id.txt_go_origin)
    TextView txtGoOrigin;
    @BindView(R.id.txt_go_destination)
    TextView txtGoDestination;
    @BindView(R.id.txt_go_date)
    TextView txtGoDate;
    @BindView(R.id.txt_source_go)
    TextView txtSourceGo;
    @BindView(R.id.txt_go_time)
    TextView txtGoTime;
    @BindView(R.id.txt_train_number_go)
    TextView txtTrainNumberGo;
    @BindView(R.id.img_source_go)
    ImageView imgSourceGo;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.txt_adult)
    TextView txtAdult;
    @BindView(R.id.txt_child)
    TextView txtChild;
    @BindView(R.id.txt_infant)
    TextView txtInfant;
    @BindView(R.id.txt_coupe)
    BorderedTextView txtCoupe;
    @BindView(R.id.txt_adult_back)
    TextView txtAdultBack;
    @BindView(R.id.txt_child_back)
    TextView txtChildBack;
    @BindView(R.id.txt_infant_back)
    TextView txtInfantBack;
    @BindView(R.id.txt_coupe_back)
    BorderedTextView txtCoupeBack;
    @BindView(R.id.txt_back_origin)
    TextView txtBackOrigin;
    @BindView(R.id.txt_back_destination)
    TextView txtBackDestination;
    @BindView(R.id.txt_back_date)
    TextView txtBackDate;
    @BindView(R.id.txt_back_time)
    TextView txtBackTime;
    @BindView(R.id.txt_back_price)
    TextView txtBackPrice;
    @BindView(R.id.txt_source_back)
    TextView txtSourceBack;
    @BindView(R.id.txt_train_number_back)
    TextView txtTrainNumberBack;
    @BindView(R.id.img_source_back)
    ImageView imgSourceBack;
    @BindView(R.id.txt_coupe_price)
    TextView txtCoupePrice;
    @BindView(R.id.txt_coupe_price_back)
    TextView txtCoupePriceBack;
    @BindView(R.id.txt_go_price)
    TextView txtGoPrice;
    @BindView(R.id.txt_final_price)
    TextView txtFinalPrice;
    @BindView(R.id.btn_buy)
    AppCompatButton btnBuy;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.card_payment_type)
    CardView cardPaymentType;
    @BindView(R.id.layout_coupe)
    LinearLayout layoutCoupe;
    @BindView(R.id.layout_coupe_back)
    LinearLayout layoutCoupeBack;
    @BindView(R.id.layout_child)
    LinearLayout layoutChild;
    @BindView(R.id.layout_child_back)
    LinearLayout layoutChildBack;
    @BindView(R.id.layout_infant)
    LinearLayout layoutInfant;
    @BindView(R.id.layout_infant_back)
    LinearLayout layoutInfantBack;
    @BindView(R.id.layout_back)
    CardView layoutBack;
    @BindView(R.id.radio_payment_wallet)
    RadioButton radioPaymentWallet;
    @BindView(R.id.btn_offer_register)
    TextView btnOfferRegister;
    @BindView(R.id.edt_offer)
    EditText edtOffer;
    @BindView(R.id.txt_offer_message)
    TextView txtOfferMessage;
    @BindView(R.id.txt_offer_price)
    TextView txtOfferPrice;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.layout_terms)
    ConstraintLayout layoutTerms;
    @BindView(R.id.layout_terms_checkBox)
    CheckBox layoutTermsCheckBox;
    @BindView(R.id.layout_terms_txt)
    TextView layoutTermsTxt;
    @BindView(R.id.layout_after_buy)
    RelativeLayout layoutAfterBuy;

    /**
     * One progress dialog is shared by the passenger load, the buy request and the discount
     * request. dialogs.progressDialog receives the current one and its return replaces it, and
     * each request path dismisses it on its own outcome.
     */
    private Dialog dialog;
    /**
     * The customer shown in the invoice; its mobile number is also sent with each discount check.
     */
    private CustomerModel customerModel;
    /**
     * Booking key from the rsid extra. Every passenger, price, payment and ticket request in this
     * activity is made with it.
     */
    private String rsid = "";
    private SearchModel searchModel;
    /**
     * ticketModelBack stays null for one-way searches, and every use of it is behind a
     * searchModel.isGoBack() check.
     */
    private TicketModel ticketModelGo, ticketModelBack;
    /**
     * Passengers returned by the server. initView counts them by type for the totals, then drops
     * the COUPE entries before handing the list to the adapter.
     */
    private List<PassengerModel> serverPassengers = new ArrayList<>();
    /**
     * A true flag means a price for that passenger type and leg has not yet arrived. initView
     * returns early while any flag of a shown leg is true, so the invoice is drawn only once every
     * needed price is in.
     */
    private boolean flagCoupe = false, flagInfant = false, flagChild = false,
            flagCoupeBack = false, flagInfantBack = false, flagChildBack = false;
    /**
     * -1 marks a price that was never fetched, and initView hides that row. Fetched values are in
     * the server's unit and are divided by 10 for display.
     */
    private long priceCoupe = -1, priceInfant = -1, priceChild = -1,
            priceCoupeBack = -1, priceInfantBack = -1, priceChildBack = -1;
    /**
     * Set as soon as checkBuy starts; from then on the back key leads to ChooseActivity.
     */
    private boolean flagBuy = false;
    /**
     * Counts poll replies that came back pending or failed. It is never reset within this
     * activity, so any later checkBuy run continues from the count an earlier run reached.
     */
    private int checkBuyCount = 0;
    /**
     * Kept apart from dialog so that the date warning shown at the end of initView does not
     * replace the progress dialog that initView has just closed.
     */
    private Dialog msgDialog;
    /**
     * Train terms settings, read from MyApplication.terms in onCreate. The buy click reads them,
     * which is safe only because no click can arrive before onCreate finishes.
     */
    private TermsModel terms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factor);
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the inflated layout.
        ButterKnife.bind(this);

        // Turns off the list's own nested scrolling so that the passenger rows scroll together
        // with the surrounding NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);

        // The search extra is required: it is dereferenced right away, so a launch without it
        // fails here.
        searchModel = (SearchModel) getIntent().getSerializableExtra("search");
        ticketModelGo = (TicketModel) getIntent().getSerializableExtra("ticket_go");
        // The back ticket is read only for a round trip; otherwise ticketModelBack stays null.
        if (searchModel.isGoBack()) {
            ticketModelBack = (TicketModel) getIntent().getSerializableExtra("ticket_back");
        }
        customerModel = (CustomerModel) getIntent().getSerializableExtra("customer");
        rsid = getIntent().getStringExtra("rsid");

        setSupportActionBar(toolbar);
        // Replaces the default action bar content with a custom layout that holds a back button
        // and a title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);
        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow takes the same path as the system back key, so it also honours
                // flagBuy.
                onBackPressed();
            }
        });
        txtTitle.setText("تایید خرید");

        // The load starts before the buy and terms setup below. Its replies are handled on the
        // main thread after onCreate has returned, so by then terms and every listener are already
        // in place.
        getPassengers();

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acceptance is enforced only while the terms block is shown; when it is hidden,
                // the checkbox state is ignored.
                if (terms.isVisibility() && !layoutTermsCheckBox.isChecked()) {
                    Toast.makeText(getApplicationContext(), "پذیرش قوانین و مقررات الزامی می باشد.", Toast.LENGTH_LONG).show();
                    return;
                }
                dialog = dialogs.progressDialog(dialog);
                final String gateway;
                // A checked wallet radio selects "credit"; any other state, including no selection
                // at all, pays through "bank".
                if (radioPaymentWallet.isChecked()) {
                    gateway = "credit";
                } else {
                    gateway = "bank";
                }
                // The offer code is sent as typed and trimmed, whether or not it was first checked
                // with the discount button. An empty field sends an empty string.
                apiHelperTrain.getPaymentUrl(rsid, edtOffer.getText().toString().trim(), gateway, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                        // "failed" shows the server's message and "success" continues by gateway.
                        // Any other status closes the dialog with a generic toast.
                        if (jsonObject.get("status").getAsString().equals("failed")) {
                            dialog.dismiss();
                            Toast.makeText(FactorActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else if (jsonObject.get("status").getAsString().equals("success")) {
                            // The two gateways place the URL differently: the wallet reply nests
                            // it under data.url, while the bank reply has it at the top level.
                            if (gateway.equals("credit")) {
                                dialog.dismiss();
                                String url = jsonObject.get("data").getAsJsonObject().get("url").getAsString();
                                // A wallet payment is confirmed by polling this URL, without
                                // leaving the app.
                                checkBuy(url);
                            } else {
                                String url = jsonObject.get("url").getAsString();
                                // The bank URL opens in an external app, and the payment result
                                // comes back through onNewIntent.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                // The progress dialog is dismissed 2000 ms later instead of at
                                // once, so it stays on screen while the external app starts.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 2000);
                            }
                        } else {
                            dialog.dismiss();
                            Toast.makeText(FactorActivity.this, "مشکلی وجود دارد بعدا مجددا تلاش نمایید", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dialog.dismiss();
                        ApiErrorHandler.apiErrorHandler(FactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                            @Override
                            public void onRetry() {
                                // A retry performs a click on the buy button, which re-runs the
                                // terms check and the gateway choice with the screen's current
                                // state.
                                btnBuy.performClick();
                            }

                            @Override
                            public void onFourcRetry() {
                                btnBuy.performClick();
                            }
                        });
                    }
                });
            }
        });

        terms = MyApplication.terms.get("train");
        // The terms block is shown or hidden from the train terms settings, and the buy click uses
        // the same flag.
        if (terms.isVisibility()) {
            layoutTerms.setVisibility(View.VISIBLE);
        } else {
            layoutTerms.setVisibility(View.GONE);
        }
        // The link label is appended to the terms title, and the span below uses fixed offsets
        // into this suffix.
        String text = terms.getTitle() + " مشاهده قوانین ";
        SpannableString ss = new SpannableString(text);
        // The suffix is 15 characters: a space, a word, a space, a word and a final space. The
        // span from length minus 14 to length minus 1 covers the 13 characters of the two words
        // and leaves the outer spaces unlinked. Changing the suffix text means changing both
        // offsets.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap opens WebViewActivity with the rules title resource and the URL from the
                // terms settings.
                Intent intent = new Intent(FactorActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.menu_rulls));
                intent.putExtra("url", terms.getUrl());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The span keeps the default link drawing and forces an underline on top of it.
                ds.setUnderlineText(true);
            }
        }, text.length() - 14, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutTermsTxt.setText(ss);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the text
        // would only be drawn underlined.
        layoutTermsTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from showing a coloured press background.
        layoutTermsTxt.setHighlightColor(Color.TRANSPARENT);
    }

    // Polls the ticket status while it is pending, giving up after 10 attempts
    private void checkBuy(final String s) {
        // Every call, not only the first, hides the invoice, shows the after-buy panel and sets
        // flagBuy, so from here on the back key leads to ChooseActivity.
        flagBuy = true;
        scrollView.setVisibility(View.GONE);
        layoutAfterBuy.setVisibility(View.VISIBLE);
        // Trace: the count starts at 0 and rises once per pending or failed reply. The tenth such
        // reply leaves it at 10, and the next call stops here, so at most 10 requests go out,
        // spaced 3000 ms apart.
        if (checkBuyCount == 10) {
            initFailed();
            return;
        }
        apiHelperMain.callUrl(s, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                // "pending" schedules another call with the same URL after 3000 ms. "success" must
                // carry a top-level url for the ticket, and any other status ends polling as
                // failed.
                if (jsonObject.get("status").getAsString().equals("pending")) {
                    checkBuyCount++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkBuy(s);
                        }
                    }, 3000);
                } else if (jsonObject.get("status").getAsString().equals("success")) {
                    initSuccess(jsonObject.get("url").getAsString());
                } else {
                    initFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // After a network failure the next poll also waits 3 seconds, as for a pending reply.
                checkBuyCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkBuy(s);
                    }
                }, 3000);
            }
        });
    }

    private void initFailed() {
        // Only the failed panel stays visible; with the progress panel hidden, polling shows
        // nothing further after this.
        layoutProgress.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.GONE);
        layoutFailed.setVisibility(View.VISIBLE);
        // The call link hands a fixed tel: URI to an ACTION_VIEW intent, which lets the dialer
        // handle it.
        txtCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:02100000000"));
                startActivity(intent);
            }
        });
    }

    private void initSuccess(final String url) {
        layoutProgress.setVisibility(View.GONE);
        layoutFailed.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.VISIBLE);
        // The download button opens the ticket URL in an external app, while the show button
        // passes the same URL to PdfViewActivity along with a title and a route line.
        btnGetTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        btnShowTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description holds origin, destination and the go date, even for a round
                // trip.
                String farsiDate = searchModel.getOriginName() + " به " + searchModel.getDestinationName() + " | " + PersianUtils.toFarsiForText(searchModel.getGoDate());
                Intent intent = new Intent(FactorActivity.this, PdfViewActivity.class);
                intent.putExtra("title", "بلیط قطار");
                intent.putExtra("description", farsiDate);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wallet balance is fetched again on every resume, including the return from the bank
        // app, so the radio label shows the current amount.
        initWalletAmount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs only when an intent reaches this existing instance, and that is the
        // path by which the bank gateway's result is read.
        handelReturnFromGateway(intent);
    }

    private void handelReturnFromGateway(Intent intent) {
        // Any exception is caught and only printed. This includes the NullPointerException from an
        // intent with no data URI or with no last path segment.
        try {
            Uri uri = intent.getData();
            String status = uri.getLastPathSegment();
            // Only the exact last path segment "success" counts as paid. Any other segment shows
            // the failure dialog and starts no polling.
            if (status.equals("success")) {
                dialogs.oneButtonDialog(dialog,
                        "پرداخت باموفقیت انجام شد",
                        "تایید", null, new Dialogs.OnOneButtonClicked() {
                            @Override
                            public void onClicked() {

                            }
                        });
                // After a bank payment the ticket is fetched by polling a get_ticket URL built
                // from rsid, the same way as after a wallet payment.
                checkBuy("https://booking.example/train/get_ticket/" + rsid);
            } else {
                dialogs.oneButtonDialog(dialog,
                        "پرداخت ناموفق",
                        "تایید", "err", new Dialogs.OnOneButtonClicked() {
                            @Override
                            public void onClicked() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWalletAmount() {
        // The balance is requested only when the "authorized" shared preference is true.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            apiHelperTrain.walletAmount(new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The data field is read as an int and turned into a string, and the string is
                    // parsed back into a Double for formatting.
                    String amount = String.valueOf(new JsonParser().parse(new String(responseBody)).getAsJsonObject().get("data").getAsInt());
                    // Authorization is checked again here because it may have changed while the
                    // request was in flight.
                    if (MyApplication.getSharedPreferences().getBoolean("authorized", false) && !amount.isEmpty()) {
                        radioPaymentWallet.setText("پرداخت از کیف پول موجودی " + Utils.format(Double.valueOf(amount)) + " تومان");
                    }
                }

                // A failed balance request is ignored, and the radio label keeps its previous
                // text.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        }
    }

    public void getPassengers() {
        // This progress dialog is closed at the end of a full initView, in errorInGetPrice, or when
        // the server refuses the passengers with a message.
        dialog = dialogs.progressDialog(dialog);
        apiHelperTrain.getPassengers(rsid, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                if (jsonObject.get("status").getAsString().equals("success")) {
                    JsonArray jsonArray = jsonObject.get("passengers").getAsJsonArray();
                    // Clearing first keeps a retried or repeated load from adding the same
                    // passengers twice.
                    serverPassengers.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        serverPassengers.add(new PassengerModel(jsonArray.get(i).getAsJsonObject()));
                    }
                    // Only CHILD and INFANT passengers raise price flags, and each raises them for
                    // both legs at once. Adult prices come from the ticket cost and need no
                    // request.
                    for (PassengerModel passengerModel : serverPassengers) {
                        switch (passengerModel.getPassengerType()) {
                            case CHILD:
                                flagChild = true;
                                flagChildBack = true;
                                break;
                            case INFANT:
                                flagInfant = true;
                                flagInfantBack = true;
                                break;
                        }
                    }
                    // The coupe flags follow the search's coupe option, not the passenger list.
                    flagCoupe = searchModel.isCoupe();
                    flagCoupeBack = searchModel.isCoupe();

                    // For a round trip the requests for both legs run in parallel, and initView
                    // waits on the flags of both before drawing.
                    if (searchModel.isGoBack()) {
                        getPrice();
                        getPriceBack();
                    } else {
                        getPrice();
                    }
                } else {
                    // A refused load closes the dialog and shows the server's message; no price
                    // requests are sent, so the invoice stays empty.
                    dialog.dismiss();
                    Toast.makeText(FactorActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only the retry re-runs the load. The progress dialog is not dismissed here, and
                // the next getPassengers passes it back to progressDialog.
                ApiErrorHandler.apiErrorHandler(FactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getPassengers();
                    }

                    @Override
                    public void onFourcRetry() {
                        getPassengers();
                    }
                });
            }
        });
    }

    /**
     * Requests the return ticket's price for each passenger type still flagged. Each success
     * clears its flag, stores the price and calls initView; this method itself never calls
     * initView, only its replies do.
     */
    private void getPriceBack() {
        if (flagCoupeBack) {
            // The type code 5 pairs with the coupe_price field read from the reply. The price sits
            // in the reply's dep object even though this request is for the return ticket.
            apiHelperTrain.getPassengerPrice(rsid, ticketModelBack.getId(), 5, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        JsonObject jsonObjectD = jsonObject.get("dep").getAsJsonObject();
                        flagCoupeBack = false;
                        priceCoupeBack = jsonObjectD.get("coupe_price").getAsLong();
                        initView();
                    } else {
                        errorInGetPrice();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A retry calls getPriceBack again, which re-sends every back request whose
                    // flag is still true, not only the one that failed, because flags clear only
                    // on success.
                    ApiErrorHandler.apiErrorHandler(FactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                        @Override
                        public void onRetry() {
                            getPriceBack();
                        }

                        @Override
                        public void onFourcRetry() {
                            getPriceBack();
                        }
                    });
                }
            });
        }
        if (flagChildBack) {
            // The type code 2 pairs with the child_price field read from the reply.
            apiHelperTrain.getPassengerPrice(rsid, ticketModelBack.getId(), 2, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        JsonObject jsonObjectD = jsonObject.get("dep").getAsJsonObject();
                        flagChildBack = false;
                        priceChildBack = jsonObjectD.get("child_price").getAsLong();
                        initView();
                    } else {
                        // A non-success status goes to errorInGetPrice and leaves the flag set, so
                        // initView never draws the full invoice.
                        errorInGetPrice();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ApiErrorHandler.apiErrorHandler(FactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                        @Override
                        public void onRetry() {
                            getPriceBack();
                        }

                        @Override
                        public void onFourcRetry() {
                            getPriceBack();
                        }
                    });
                }
            });
        }
        if (flagInfantBack) {
            // The type code 6 pairs with the infant_price field read from the reply.
            apiHelperTrain.getPassengerPrice(rsid, ticketModelBack.getId(), 6, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        JsonObject jsonObjectD = jsonObject.get("dep").getAsJsonObject();
                        flagInfantBack = false;
                        priceInfantBack = jsonObjectD.get("infant_price").getAsLong();
                        initView();
                    } else {
                        errorInGetPrice();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ApiErrorHandler.apiErrorHandler(FactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                        @Override
                        public void onRetry() {
                            getPriceBack();
                        }

                        @Override
                        public void onFourcRetry() {
                            getPriceBack();
                        }
                    });
                }
            });
        }
    }

    /**
     * Requests the go ticket's price for each passenger type still flagged, using the same type
     * codes and fields as getPriceBack. Each success clears its flag, stores the price and calls
     * initView.
     */
    private void getPrice() {
        if (flagCoupe) {
            apiHelperTrain.getPassengerPrice(rsid, ticketModelGo.getId(), 5, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        JsonObject jsonObjectD = jsonObject.get("dep").getAsJsonObject();
                        flagCoupe = false;
                        priceCoupe = jsonObjectD.get("coupe_price").getAsLong();
                        initView();
                    } else {
                        errorInGetPrice();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A retry calls getPrice again, which re-sends every go request still flagged
                    // and ends with another initView call.
                    ApiErrorHandler.apiErrorHandler(FactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                        @Override
                        public void onRetry() {
                            getPrice();
                        }

                        @Override
                        public void onFourcRetry() {
                            getPrice();
                        }
                    });
                }
            });
        }
        if (flagChild) {
            apiHelperTrain.getPassengerPrice(rsid, ticketModelGo.getId(), 2, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        JsonObject jsonObjectD = jsonObject.get("dep").getAsJsonObject();
                        flagChild = false;
                        priceChild = jsonObjectD.get("child_price").getAsLong();
                        initView();
                    } else {
                        errorInGetPrice();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ApiErrorHandler.apiErrorHandler(FactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                        @Override
                        public void onRetry() {
                            getPrice();
                        }

                        @Override
                        public void onFourcRetry() {
                            getPrice();
                        }
                    });
                }
            });
        }
        if (flagInfant) {
            apiHelperTrain.getPassengerPrice(rsid, ticketModelGo.getId(), 6, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        JsonObject jsonObjectD = jsonObject.get("dep").getAsJsonObject();
                        flagInfant = false;
                        priceInfant = jsonObjectD.get("infant_price").getAsLong();
                        initView();
                    } else {
                        errorInGetPrice();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ApiErrorHandler.apiErrorHandler(FactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                        @Override
                        public void onRetry() {
                            getPrice();
                        }

                        @Override
                        public void onFourcRetry() {
                            getPrice();
                        }
                    });
                }
            });
        }
        // This closing call covers the case with no flags at all: no request is sent, so nothing
        // else would draw the screen. When requests were sent, initView returns early here because
        // their flags are still set.
        initView();
    }

    private void initView() {
        // The payment-type card is shown only to authorized users. It is updated on every call,
        // including calls that return early below.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            cardPaymentType.setVisibility(View.VISIBLE);
        } else {
            cardPaymentType.setVisibility(View.GONE);
        }
        // Returns while any go-leg price is still missing; whichever reply clears the last flag is
        // the one that draws the invoice.
        if (flagCoupe || flagChild || flagInfant) {
            return;
        }

        txtName.setText(customerModel.getName());
        txtPhoneNumber.setText(PersianUtils.toFarsiForText(customerModel.getMobile()));
        txtEmail.setText(customerModel.getEmail());

        if (searchModel.isGoBack()) {
            // A round trip also waits for every back-leg price; customer details set above stay on
            // screen in the meantime.
            if (flagCoupeBack || flagChildBack || flagInfantBack) {
                return;
            }
            // -1 means that type was never priced for this leg, so its row is hidden.
            if (priceChildBack == -1) {
                layoutChildBack.setVisibility(View.GONE);
            } else {
                layoutChildBack.setVisibility(View.VISIBLE);
                // Example: a priceChildBack of 300000 is divided by 10 and shown as 300,000 / 10 =
                // 30000 with the toman label, in Persian digits.
                txtChildBack.setText(PersianUtils.toFarsiForText(Utils.format(priceChildBack / 10) + " تومان"));
            }
            if (priceCoupeBack == -1) {
                layoutCoupeBack.setVisibility(View.GONE);
            } else {
                // The coupe marker is shown as clicked and made non-clickable, so it reads as a
                // fixed choice rather than a control.
                txtCoupeBack.setClickable(false);
                txtCoupeBack.setClicked(true);
                layoutCoupeBack.setVisibility(View.VISIBLE);
                txtCoupePriceBack.setText(PersianUtils.toFarsiForText(Utils.format(priceCoupeBack / 10) + " تومان"));
            }
            if (priceInfantBack == -1) {
                layoutInfantBack.setVisibility(View.GONE);
            } else {
                layoutInfantBack.setVisibility(View.VISIBLE);
                txtInfantBack.setText(PersianUtils.toFarsiForText(Utils.format(priceInfantBack / 10) + " تومان"));
            }
            // Maps a month number from 1 to 12 to its Persian calendar name; any other value
            // leaves the name empty.
            String month = "";
            switch (searchModel.getBackMonth()) {
                case 1:
                    month = "فروردین";
                    break;
                case 2:
                    month = "اردیبهشت";
                    break;
                case 3:
                    month = "خرداد";
                    break;
                case 4:
                    month = "تیر";
                    break;
                case 5:
                    month = "مرداد";
                    break;
                case 6:
                    month = "شهریور";
                    break;
                case 7:
                    month = "مهر";
                    break;
                case 8:
                    month = "آبان";
                    break;
                case 9:
                    month = "آذر";
                    break;
                case 10:
                    month = "دی";
                    break;
                case 11:
                    month = "بهمن";
                    break;
                case 12:
                    month = "اسفند";
                    break;
            }
            // The date text is day, month name and year, joined by spaces.
            String date = searchModel.getBackDay() + " " + month + " " + searchModel.getBackYear();
            // The adult row shows the per-passenger ticket cost after intValue() and integer
            // division by 10.
            txtAdultBack.setText(PersianUtils.toFarsiForText(Utils.format(ticketModelBack.getCost().intValue() / 10) + " تومان"));
            // The back leg shows the search's destination as its origin and the search's origin as
            // its destination.
            txtBackOrigin.setText(PersianUtils.toFarsiForText(searchModel.getDestinationName()));
            txtBackDestination.setText(PersianUtils.toFarsiForText(searchModel.getOriginName()));
            txtBackDate.setText(PersianUtils.toFarsiForText(date));
            txtBackTime.setText(PersianUtils.toFarsiForText(ticketModelBack.getTime()));
            Glide.with(this).load(ticketModelBack.getImage()).into(imgSourceBack);
            txtTrainNumberBack.setText(PersianUtils.toFarsiForText(ticketModelBack.getTrain_number()));
            txtSourceBack.setText(ticketModelBack.getOwner_name());

            layoutBack.setVisibility(View.VISIBLE);
        } else {
            layoutBack.setVisibility(View.GONE);
        }

        if (priceChild == -1) {
            layoutChild.setVisibility(View.GONE);
        } else {
            layoutChild.setVisibility(View.VISIBLE);
            txtChild.setText(PersianUtils.toFarsiForText(Utils.format(priceChild / 10) + " تومان"));
        }
        // The go-leg rows follow the same -1 rule as the back-leg rows above.
        if (priceCoupe == -1) {
            layoutCoupe.setVisibility(View.GONE);
        } else {
            txtCoupe.setClickable(false);
            txtCoupe.setClicked(true);
            layoutCoupe.setVisibility(View.VISIBLE);
            txtCoupePrice.setText(PersianUtils.toFarsiForText(Utils.format(priceCoupe / 10) + " تومان"));
        }
        if (priceInfant == -1) {
            layoutInfant.setVisibility(View.GONE);
        } else {
            layoutInfant.setVisibility(View.VISIBLE);
            txtInfant.setText(PersianUtils.toFarsiForText(Utils.format(priceInfant / 10) + " تومان"));
        }
        String month = "";
        // The same month mapping, applied to the go date.
        switch (searchModel.getGoMonth()) {
            case 1:
                month = "فروردین";
                break;
            case 2:
                month = "اردیبهشت";
                break;
            case 3:
                month = "خرداد";
                break;
            case 4:
                month = "تیر";
                break;
            case 5:
                month = "مرداد";
                break;
            case 6:
                month = "شهریور";
                break;
            case 7:
                month = "مهر";
                break;
            case 8:
                month = "آبان";
                break;
            case 9:
                month = "آذر";
                break;
            case 10:
                month = "دی";
                break;
            case 11:
                month = "بهمن";
                break;
            case 12:
                month = "اسفند";
                break;
        }
        String date = searchModel.getGoDay() + " " + month + " " + searchModel.getGoYear();
        txtAdult.setText(PersianUtils.toFarsiForText(Utils.format(ticketModelGo.getCost().intValue() / 10) + " تومان"));
        txtGoOrigin.setText(PersianUtils.toFarsiForText(searchModel.getOriginName()));
        txtGoDestination.setText(PersianUtils.toFarsiForText(searchModel.getDestinationName()));
        txtGoDate.setText(PersianUtils.toFarsiForText(date));
        txtGoTime.setText(PersianUtils.toFarsiForText(ticketModelGo.getTime()));
        Glide.with(this).load(ticketModelGo.getImage()).into(imgSourceGo);
        txtTrainNumberGo.setText(PersianUtils.toFarsiForText(ticketModelGo.getTrain_number()));
        txtSourceGo.setText(ticketModelGo.getOwner_name());

        // Counts each passenger type. COUPE entries are still in the list here and are removed
        // further down, so this counting must come before that removal.
        int childCount = 0, infantCount = 0, adultCount = 0, coupeCount = 0;
        for (PassengerModel passengerModel : serverPassengers) {
            switch (passengerModel.getPassengerType()) {
                case ADULT:
                    adultCount++;
                    break;
                case INFANT:
                    infantCount++;
                    break;
                case CHILD:
                    childCount++;
                    break;
                case COUPE:
                    coupeCount++;
                    break;
            }
        }
        long adultAmount, priceBack = 0;
        long infantAmount, childAmount, price;
        adultAmount = ticketModelGo.getCost().intValue() * adultCount;
        infantAmount = priceInfant * infantCount;
        childAmount = priceChild * childCount;

        // Example: 2 adults at cost 500000 and 1 child at priceChild 300000, with no infant or
        // coupe passengers, give 1000000 + 300000 = 1300000, shown as 130000. An unfetched child
        // or infant price of -1 is always multiplied by a count of 0, because those flags come
        // from the same passenger list.
        price = adultAmount + infantAmount + childAmount + (priceCoupe * coupeCount);
        txtGoPrice.setText(PersianUtils.toFarsiForText(Utils.format(price / 10) + " تومان"));

        if (searchModel.isGoBack()) {
            // The return total uses the same per-type counts as the go total, since both legs
            // carry the same passengers.
            priceBack = (adultCount * ticketModelBack.getCost().intValue()) + (priceChildBack * childCount) + (priceInfantBack * infantCount) + (coupeCount * priceCoupeBack);
            txtBackPrice.setText(PersianUtils.toFarsiForText(Utils.format(priceBack / 10) + " تومان"));
        }

        // Food prices for each passenger and each leg are summed in the server's unit; a null
        // price adds nothing.
        long foodPrice = 0;
        for (PassengerModel p : serverPassengers) {
            if (p.getGoFoodPrice() != null) {
                foodPrice = foodPrice + p.getGoFoodPrice().intValue();
            }
            if (p.getBackFoodPrice() != null) {
                foodPrice = foodPrice + p.getBackFoodPrice().intValue();
            }
        }

        // All amounts are added before one division by 10. Example: go 1300000, back 1300000 and
        // food 50000 give 2650000 / 10 = 265000.
        final long finalPrice = (price + priceBack + foodPrice) / 10;
        // Each full draw resets the discount line to zero and shows the undiscounted total in both
        // price fields.
        txtOfferPrice.setText("۰ تومان");
        txtPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) finalPrice) + " تومان"));
        txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) finalPrice) + " تومان"));
        btnOfferRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edtOffer.getText().toString().trim();
                if (code.isEmpty()) {
                    Toast.makeText(FactorActivity.this, "کد تخفیف را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog = dialogs.progressDialog(dialog);
                // The total is multiplied by 10 for the discount check, which turns it back into
                // the server's unit.
                apiHelperMain.discount(code, DiscountType.TRAIN, finalPrice * 10, customerModel.getMobile(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        dialog.dismiss();
                        JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                        // Unlike the other replies, this status is read as a boolean.
                        if (jsonObject.get("status").getAsBoolean()) {
                            txtOfferMessage.setText(jsonObject.get("message").getAsString());
                            txtOfferMessage.setTextColor(getResources().getColor(R.color.btn_green));
                            // The discount is divided by 10 like the other amounts. Example: a
                            // discount of 50000 shows as 5000 off, and 265000 becomes 260000. The
                            // reduced total is only displayed; the payment request sends the offer
                            // code, not this amount.
                            int amount = jsonObject.get("data").getAsJsonObject().get("discount").getAsInt() / 10;
                            txtOfferPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(amount))) + " تومان");
                            long finalPrice2 = finalPrice - amount;
                            txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(finalPrice2))) + " تومان");
                        } else {
                            // A rejected code restores both totals and zeroes the discount line,
                            // clearing any earlier accepted discount.
                            txtOfferMessage.setText(jsonObject.get("message").getAsString());
                            txtOfferMessage.setTextColor(getResources().getColor(R.color.error_color));
                            txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(finalPrice))) + " تومان");
                            txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(finalPrice))) + " تومان");
                            txtOfferPrice.setText("۰ تومان");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dialog.dismiss();
                        ApiErrorHandler.apiErrorHandler(FactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                            @Override
                            public void onRetry() {
                                // A retry performs a click on the register button, which re-reads
                                // the code field and re-runs the empty check.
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

        // Removes the COUPE entries in place. After each removal, i-- makes the loop re-check the
        // index that now holds the next element.
        for (int i = 0; i < serverPassengers.size(); i++) {
            switch (serverPassengers.get(i).getPassengerType()) {
                case COUPE:
                    serverPassengers.remove(i);
                    i--;
                    break;
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter receives the list without COUPE entries, together with the app's country
        // list.
        TrainFactorPassengerAdapter adapter = new TrainFactorPassengerAdapter(this, serverPassengers, MyApplication.countryModels);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        dialog.dismiss();
        // Hiding the shadow view uncovers the finished invoice; errorInGetPrice shows it again
        // after a price failure.
        viewShadow.setVisibility(View.GONE);
        if (searchModel.isGoBack()) {
            // The go date counts as not before the back date when its year is later, or the years
            // match and its month is later, or year and month match and its day is the same or
            // later. Example: with the same year and month, go day 10 and back day 3 reach the
            // error dialog, while go day 3 and back day 10 show nothing.
            if (searchModel.getGoYear() > searchModel.getBackYear() ||
                    (searchModel.getGoYear() == searchModel.getBackYear() && searchModel.getGoMonth() > searchModel.getBackMonth()) ||
                    (searchModel.getGoYear() == searchModel.getBackYear() && searchModel.getGoMonth() == searchModel.getBackMonth() && searchModel.getGoDay() >= searchModel.getBackDay())) {
                // An identical date only raises a warning. Any other case inside this branch means
                // the return is before departure, which shows an error.
                if (searchModel.getGoYear() == searchModel.getBackYear() && searchModel.getGoMonth() == searchModel.getBackMonth() && searchModel.getGoDay() == searchModel.getBackDay()) {
                    msgDialog = dialogs.oneButtonDialog(msgDialog, "تاریخ رفت و تاریخ برگشت در یکروز می باشند", "مورد تایید است", "war", new Dialogs.OnOneButtonClicked() {
                        @Override
                        public void onClicked() {
                            msgDialog.dismiss();
                        }
                    });
                } else {
                    msgDialog = dialogs.oneButtonDialog(msgDialog, "تاریخ برگشت قبل از تاریخ رفت می باشد", "مورد تایید است", "err", new Dialogs.OnOneButtonClicked() {
                        @Override
                        public void onClicked() {
                            msgDialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once a purchase has started, back does not return to the previous screen.
        if (flagBuy) {
            goToChooseActivity();
        } else {
            super.onBackPressed();
        }
    }

    private void goToChooseActivity() {
        Intent intent = new Intent(getApplicationContext(), ChooseActivity.class);
        // With CLEAR_TOP, if ChooseActivity is already in the task, the activities above it, this
        // one included, are finished and it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Only the first price failure is reported; later failures from other requests do nothing
     * here.
     */
    boolean flagGetPrice = true;

    /**
     * A price failure covers the invoice with the shadow view, closes the progress dialog if one
     * exists and disables buying, so an invoice with missing prices cannot be paid from this
     * screen.
     */
    private void errorInGetPrice() {
        if (flagGetPrice) {
            viewShadow.setVisibility(View.VISIBLE);
            if (dialog != null) {
                dialog.dismiss();
            }
            btnBuy.setEnabled(false);
            Toast.makeText(this, "قیمت ها دریافت نشدند بعدا مجددا تلاش کنید", Toast.LENGTH_LONG).show();
            flagGetPrice = false;
        }
    }
}
