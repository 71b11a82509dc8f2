/*
 * Shows the invoice for a chosen bus trip, one way or round trip, collects passenger details,
 * applies an optional discount code, submits a reservation and then follows the purchase until a
 * ticket is ready. onCreate reads the search, ticket and seat data from the launching intent and
 * calls initViews, which fills the trip summaries, computes the total and wires the discount and
 * pay buttons. initPay validates the form, fills busFactorModel and reserves. A wallet payment
 * goes straight to checkBuy, while a bank payment opens the gateway in a browser and keeps rsid so
 * that the return through onNewIntent can poll the ticket endpoint. checkBuy swaps the form for
 * the after-buy layout and polls until initSuccess or initFailed, and flagBuy then makes Back
 * leave for ChooseActivity.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.bus.model.BusFactorModel;
import com.selvitro.ghasedak24_train.bus.model.BusSearchModel;
import com.selvitro.ghasedak24_train.bus.model.BusTicketModel;
import com.selvitro.ghasedak24_train.bus.model.SeatModel;
import com.selvitro.ghasedak24_train.flight.model.TermsModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.WebViewActivity;
import com.selvitro.ghasedak24_train.main.enumration.DiscountType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * dialogs, apiHelperTrain, apiHelperMain and apiHelperBus are not declared here and come from
 * BaseActivity; every server call below goes through them with loopj handlers whose callbacks
 * update these views.
 */
public class BusFactorActivity extends BaseActivity {


    //---------------------------------------------------------------------------- views

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the whole invoice form; checkBuy hides it and shows layoutAfterBuy in its place once a
     * purchase is being followed.
     */
    @BindView(R.id.scroll_view)
    StickyScrollView scrollView;

    /**
     * Shown only when the bus terms say so, and initPay demands the checkbox only in that same
     * case.
     */
    @BindView(R.id.layout_terms)
    ConstraintLayout layoutTerms;

    @BindView(R.id.layout_terms_checkBox)
    CheckBox layoutTermsCheckBox;

    @BindView(R.id.layout_terms_txt)
    TextView layoutTermsTxt;

    @BindView(R.id.layout_passengers_national_code_title)
    LinearLayout layoutPassengersNationalCodeTitle;

    /**
     * Empty in the layout; initViews inflates one national-code row per outbound seat into it when
     * national codes are required.
     */
    @BindView(R.id.layout_passengers_national_code)
    LinearLayout layoutPassengersNationalCode;

    /**
     * Tapping this opens the gender list dialog, and txtGender shows the chosen label.
     */
    @BindView(R.id.layout_gender)
    LinearLayout layoutGender;

    @BindView(R.id.txt_gender)
    TextView txtGender;

    @BindView(R.id.edt_name)
    EditText edtName;

    @BindView(R.id.edt_last_name)
    EditText edtLastName;

    /**
     * Prefilled from shared preferences and disabled for an authorized user, so that user cannot
     * submit a different number.
     */
    @BindView(R.id.edt_phone)
    EditText edtPhone;

    @BindView(R.id.txt_go_origin)
    TextView txtGoOrigin;

    @BindView(R.id.txt_go_destination)
    TextView txtGoDestination;

    @BindView(R.id.txt_go_number)
    TextView txtGoNumber;

    @BindView(R.id.txt_go_price)
    TextView txtGoPrice;

    /**
     * Shows seat count times unit price for the outbound leg.
     */
    @BindView(R.id.txt_go_final_price)
    TextView txtGoFinalPrice;

    /**
     * Opens a read-only dialog of the outbound seat layout.
     */
    @BindView(R.id.btn_go_seats)
    TextView btnGoSeats;

    @BindView(R.id.txt_go_date)
    TextView txtGoDate;

    /**
     * Visible only for a round trip; the return fields inside it are filled only in that case.
     */
    @BindView(R.id.layout_return)
    LinearLayout layoutReturn;

    @BindView(R.id.txt_return_origin)
    TextView txtReturnOrigin;

    @BindView(R.id.txt_return_destination)
    TextView txtReturnDestination;

    @BindView(R.id.txt_return_number)
    TextView txtReturnNumber;

    @BindView(R.id.txt_return_price)
    TextView txtReturnPrice;

    @BindView(R.id.txt_return_final_price)
    TextView txtReturnFinalPrice;

    @BindView(R.id.btn_return_seats)
    TextView btnReturnSeats;

    @BindView(R.id.txt_back_date)
    TextView txtBackDate;

    /**
     * Total before any discount; a failed discount rewrites it, a successful one leaves it
     * unchanged.
     */
    @BindView(R.id.txt_price)
    TextView txtPrice;

    /**
     * Its trimmed text goes to the discount check and, separately, into the reservation request.
     */
    @BindView(R.id.edt_offer)
    EditText edtOffer;

    @BindView(R.id.btn_offer_register)
    TextView btnOfferRegister;

    @BindView(R.id.txt_offer_message)
    TextView txtOfferMessage;

    /**
     * Discount amount in display units; reset to zero whenever a discount is refused.
     */
    @BindView(R.id.txt_offer_price)
    TextView txtOfferPrice;

    /**
     * Total after discount; starts equal to txtPrice.
     */
    @BindView(R.id.txt_final_price)
    TextView txtFinalPrice;

    /**
     * Payment choice card, shown only to an authorized user; initPay reads radioPaymentWallet
     * either way.
     */
    @BindView(R.id.card_payment_type)
    CardView cardPaymentType;

    @BindView(R.id.radio_payment_wallet)
    RadioButton radioPaymentWallet;

    @BindView(R.id.radio_payment_bank)
    RadioButton radioPaymentBank;

    /**
     * Starts the validation and reservation in initPay.
     */
    @BindView(R.id.txt_pay)
    TextView txt_pay;

    //----------------------------------------------------------------------------variables

    private Dialog dialog;
    /**
     * Read from the intent extra; controls both the national-code rows and the national-code
     * checks in initPay.
     */
    private boolean isNationCodeNecessary = false;

    /**
     * Search criteria; isGoBack decides whether any return-leg data is read or shown.
     */
    private BusSearchModel busSearchModel;
    private BusTicketModel busTicketModelGo;
    /**
     * Set only for a round trip and left null otherwise; each use below sits behind isGoBack.
     */
    private BusTicketModel busTicketModelBack;

    /**
     * Request body for the reservation; the gender dialog sets its sex type, and initPay sets
     * every other field just before sending.
     */
    private BusFactorModel busFactorModel = new BusFactorModel();
    /**
     * Seat layout passed to the outbound seat dialog.
     */
    private List<List<SeatModel>> goSeatsModel;
    private List<List<SeatModel>> backSeatsModel;
    /**
     * Outbound seat ids; their count is the number of passengers, and the list is sent as the
     * reserved seats.
     */
    private List<Integer> goSeatsId;
    private List<Integer> backSeatsId;

    /**
     * Lets the invalid-character toast appear at most once in three seconds; cleared when shown
     * and set again by a delayed task.
     */
    private boolean flagError = true;

    //terms
    private TermsModel terms;

    //payment
    private String rsid = "";
    /**
     * Set by checkBuy; from then on Back returns to ChooseActivity rather than to the previous
     * screen.
     */
    private boolean flagBuy = false;

    //after buy
    @BindView(R.id.txt_go_ticket_header)
    TextView txtGoTicketHeader;
    /**
     * Outbound description text, shown only when the ticket has one.
     */
    @BindView(R.id.txt_go_description)
    TextView txtGoDescription;
    @BindView(R.id.txt_return_description)
    TextView txtReturnDescription;
    @BindView(R.id.layout_go_description)
    LinearLayout layoutGoDescription;
    @BindView(R.id.layout_return_description)
    LinearLayout layoutReturnDescription;
    /**
     * Progress, success and failure panels that replace the form once checkBuy runs.
     */
    @BindView(R.id.layout_after_buy)
    RelativeLayout layoutAfterBuy;
    /**
     * initSuccess and initFailed both hide this panel before showing their own.
     */
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.layout_success)
    LinearLayout layoutSuccess;
    @BindView(R.id.layout_failed)
    LinearLayout layoutFailed;

    /**
     * Only wired inside initFailed.
     */
    @BindView(R.id.txt_call)
    TextView txtCall;
    /**
     * Both ticket buttons get their listeners in initSuccess, with the ticket URL the server
     * returned.
     */
    @BindView(R.id.btn_get_ticket)
    Button btnGetTicket;
    @BindView(R.id.btn_show_ticket)
    Button btnShowTicket;

    /**
     * Base for the ids given to the inflated national-code views; labels use BASE + i and inputs
     * use BASE + i + 1000.
     */
    private int BASE = 100000;


    //---------------------------------------------------------------------------------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding come first because every later step touches the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_factor);
        ButterKnife.bind(this);

        // A bank payment leaves the app for the gateway, so rsid is restored here to still build
        // the ticket URL if the activity was recreated meanwhile.
        if (savedInstanceState != null) {
            rsid = savedInstanceState.getString("rsid", "");
        }

        // Defaults to false when the extra is absent, which hides the national-code section.
        isNationCodeNecessary = getIntent().getBooleanExtra("is_national_code_necessary",false);
        if(isNationCodeNecessary){
            layoutPassengersNationalCode.setVisibility(View.VISIBLE);
            layoutPassengersNationalCodeTitle.setVisibility(View.VISIBLE);
        }
        else {
            layoutPassengersNationalCode.setVisibility(View.GONE);
            layoutPassengersNationalCodeTitle.setVisibility(View.GONE);
        }


        // These casts are unchecked, and initViews uses the results without null checks, so the
        // launching screen must supply every one of these extras.
        busSearchModel = (BusSearchModel) getIntent().getSerializableExtra("search");
        goSeatsModel = (List<List<SeatModel>>) getIntent().getSerializableExtra("goSeatsList");
        goSeatsId = (List<Integer>) getIntent().getSerializableExtra("goSeatIds");
        busTicketModelGo = (BusTicketModel) getIntent().getSerializableExtra("goTicket");

        // Return-leg extras are read only for a round trip; a one-way search leaves them null.
        if (busSearchModel.isGoBack()) {
            backSeatsModel = (List<List<SeatModel>>) getIntent().getSerializableExtra("backSeatsList");
            backSeatsId = (List<Integer>) getIntent().getSerializableExtra("backSeatIds");
            busTicketModelBack = (BusTicketModel) getIntent().getSerializableExtra("backTicket");
        }



        //---------------------------------------------------------------------------------------------
        //actionbar

        setSupportActionBar(toolbar);
        // Replaces the default action bar content with the back-arrow layout inflated below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);

        //------------------------------------

        TextView title = view.findViewById(R.id.txt_title);
        ImageButton back = view.findViewById(R.id.btn_back);

        // Goes through onBackPressed so the flagBuy rule also applies to the toolbar arrow.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //title
        title.setText("فاکتور");
        //---------------------------------------------------------------------------------------------

        // check user is login and show phone number if is login
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            // The stored number is the one for the logged-in account.
            edtPhone.setText(MyApplication.getSharedPreferences().getString("phone", ""));
            edtPhone.setEnabled(false);
        }

        //---------------------------------------------------------------------------------------------

        // init terms
        terms = MyApplication.terms.get("bus");

        // Expects MyApplication.terms to hold an entry under "bus"; a missing entry would fail
        // here.
        layoutTerms.setVisibility(terms.isVisibility() ? View.VISIBLE : View.GONE);

        // The appended suffix is 15 characters long: a space, the 13 characters of the link words
        // and a trailing space.
        String checkBoxText = terms.getTitle() + " مشاهده قوانین ";
        SpannableString ss = new SpannableString(checkBoxText);

        // Tapping the link opens the terms URL in WebViewActivity instead of toggling the
        // checkbox.
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {

                Intent webview = new Intent(BusFactorActivity.this, WebViewActivity.class);
                webview.putExtra("title", getResources().getString(R.string.menu_rulls));
                webview.putExtra("url", terms.getUrl());
                startActivity(webview);
            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link colour and forces an underline so the words read as a
                // link.
                ds.setUnderlineText(true);
            }
        };
        // Start at length - 14 skips the suffix's leading space, and end at length - 1 excludes
        // its trailing space, so exactly the 13 link characters are clickable.
        ss.setSpan(cs1, checkBoxText.length() - 14, checkBoxText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        layoutTermsTxt.setText(ss);

        // Without LinkMovementMethod the ClickableSpan never receives taps; the transparent
        // highlight hides the colour flash on press.
        layoutTermsTxt.setMovementMethod(LinkMovementMethod.getInstance());
        layoutTermsTxt.setHighlightColor(Color.TRANSPARENT);

        //---------------------------------------------------------------------------------------------

        initViews();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the reservation id across recreation while the user is away on the gateway.
        outState.putString("rsid", rsid);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the wallet balance on every resume, including the return from a payment.
        initWalletAmount();
    }

    /**
     * Fetches the wallet balance for an authorized user and writes it into the wallet radio label;
     * a guest makes no call.
     */
    private void initWalletAmount() {
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            apiHelperTrain.walletAmount(new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonParser parser = new JsonParser();
                    // The body is parsed as a JSON object and its "data" member read as an integer
                    // balance.
                    JsonObject result = parser.parse(new String(responseBody)).getAsJsonObject();

                    String amount = String.valueOf(result.get("data").getAsInt());

                    // The login state is checked again because the response arrives later and the
                    // user may have logged out in between.
                    if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
                        if (!amount.isEmpty()) {
                            radioPaymentWallet.setText("پرداخت از کیف پول موجودی " + Utils.format(Double.valueOf(amount)) + " تومان");
                        }
                    }
                }

                // On failure the label keeps its previous text.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
        }
    }


    //---------------------------------------------------------------------------------------------
    // handle return from gateway

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The gateway redirect arrives here as a new intent to this running activity rather than
        // creating a second one.
        handelReturnFromGateway(intent);
    }

    private void handelReturnFromGateway(Intent intent) {
        try {
            // Only a last path segment of "success" counts as paid; an intent with no data throws,
            // and the catch below swallows it.
            if (intent.getData().getLastPathSegment().equals("success")) {
                //success url
                dialogs.oneButtonDialog(dialog, "پرداخت باموفقیت انجام شد", "تایید", null, new Dialogs.OnOneButtonClicked() {
                    @Override
                    public void onClicked() {

                    }
                });

                // Ticket status endpoint for the reservation whose rsid was stored when the bank
                // payment started.
                String url = "https://tickets.example/bus/get_ticket/" + rsid;

                // Starts polling and switches the screen to the after-buy view.
                checkBuy(url);
            } else {
                //failed url
                dialogs.oneButtonDialog(dialog, "پرداخت ناموفق", "تایید", "err", new Dialogs.OnOneButtonClicked() {
                    @Override
                    public void onClicked() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------------------------------------------------------------------------

    private void initViews() {

        //---------------------------------------------------------------------------------------------
        // add nationCode layout

        if(isNationCodeNecessary){
            for (int i = 0; i < goSeatsId.size(); i++) {
                // Inflated without attaching, so the row gets its container's layout params and is
                // then added explicitly.
                View passengerNationalCodeLayout = LayoutInflater.from(this).inflate(R.layout.bus_national_code_input, layoutPassengersNationalCode, false);

                TextView label = passengerNationalCodeLayout.findViewById(R.id.txt_label);
                EditText code = passengerNationalCodeLayout.findViewById(R.id.edt_code);

                label.setText("کد ملی مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)));

                // Fixed ids let initPay find each input later; for i = 0 the label gets 100000 and
                // the input 101000, and these stay apart up to 1000 passengers.
                label.setId(BASE + i);
                code.setId(BASE + i + 1000);

                layoutPassengersNationalCode.addView(passengerNationalCodeLayout);
            }
        }

        //---------------------------------------------------------------------------------------------

        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            // Payment choice is offered only to a logged-in user.
            cardPaymentType.setVisibility(View.VISIBLE);
        } else {
            cardPaymentType.setVisibility(View.GONE);
        }

        //---------------------------------------------------------------------------------------------
        // init go and back items

        if (busSearchModel.isGoBack()) {
            layoutReturn.setVisibility(View.VISIBLE);
            // The go-ticket header wording changes between round trip and one way.
            txtGoTicketHeader.setText("بلیط رفت");
        } else {
            layoutReturn.setVisibility(View.GONE);
            txtGoTicketHeader.setText("بلیط");
        }

        //---------------------------------------------------------------------------------------------

        //name and lastName
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps only characters in the Arabic Unicode block, the ASCII digit 0 and space;
                // for "Ali علی" the matches give " علی".
                String regex = "[\\u0600-\\u06FF0 ]";
                Pattern MY_PATTERN = Pattern.compile(regex, Pattern.MULTILINE);
                Matcher m = MY_PATTERN.matcher(s.toString());
                int length = s.toString().length();
                StringBuilder strNew = new StringBuilder();
                // Concatenates every allowed character in order, so the result is the input with
                // disallowed characters removed.
                while (m.find()) {
                    strNew.append(m.group(0));
                }
                // A length difference means something was removed; equal lengths leave the text as
                // typed.
                if (length != strNew.toString().length()) {
                    // Replacing the text calls afterTextChanged again, but the second pass finds
                    // only allowed characters and stops.
                    s.clear();
                    s.append(strNew.toString());
                    if (flagError) {
                        Toast.makeText(BusFactorActivity.this, "کاراکتر غیر مجاز", Toast.LENGTH_SHORT).show();
                        flagError = false;

                        // Re-arms the toast after three seconds so repeated bad input does not
                        // stack toasts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                flagError = true;
                            }
                        }, 3000);
                    }
                }
            }
        };
        // One watcher instance filters both name fields.
        edtName.addTextChangedListener(textWatcher);
        edtLastName.addTextChangedListener(textWatcher);

        //---------------------------------------------------------------------------------------------
        // gender

        layoutGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Item ids 1 and 2 are what the callback maps to the sex type sent with the
                // reservation.
                List<Dialogs.ListModel> items = new ArrayList<>();

                Dialogs.ListModel male = new Dialogs.ListModel(1, "آقا");
                Dialogs.ListModel female = new Dialogs.ListModel(2, "خانم");

                items.add(male);
                items.add(female);

                dialog = dialogs.listDialog("جنسیت", items, false, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String value) {

                        txtGender.setText(value);

                        // Any other id leaves the previously chosen sex type in place.
                        if (id == 1) {
                            busFactorModel.getPassenger().setSexType("male");//male
                        } else if (id == 2) {
                            busFactorModel.getPassenger().setSexType("female");//female
                        }

                        // Switches the label from placeholder style to the selected style.
                        txtGender.setTextColor(getResources().getColor(R.color.selected_txt_color));
                        txtGender.setTypeface(MyApplication.typefaceBold);
                    }
                });
            }
        });

        //---------------------------------------------------------------------------------------------
        // go bus

        txtGoOrigin.setText(PersianUtils.toFarsiForText(busSearchModel.getOriginName()));
        txtGoDestination.setText(PersianUtils.toFarsiForText(busSearchModel.getDestinationName()));

        // Number of outbound passengers equals the number of selected seat ids.
        txtGoNumber.setText(PersianUtils.toFarsiForText(String.valueOf(goSeatsId.size())));

        // The price is divided by 10 as an integer before the cast, so any remainder is dropped:
        // 125005 shows as 12500.
        txtGoPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) (busTicketModelGo.getPrice() / 10))) + " تومان");

        // Seat count times unit price, in the ticket's own units; for 3 seats at 250000 this is
        // 750000, shown as 75000.
        int goFinalPrice = goSeatsId.size() * busTicketModelGo.getPrice();

        txtGoFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) (goFinalPrice / 10))) + " تومان");


        PersianCalendar persianCalendarReturn = new PersianCalendar();
        // The stored month is lowered by one before it is passed to setPersianDate.
        persianCalendarReturn.setPersianDate(busSearchModel.getGoYear(), busSearchModel.getGoMonth() - 1, busSearchModel.getGoDay());

        // Weekday name, day, month name and year, followed by the departure time from the ticket.
        String dateGo = persianCalendarReturn.getPersianWeekDayName() + " " +
                persianCalendarReturn.getPersianDay() + " " +
                persianCalendarReturn.getPersianMonthName() + " " +
                persianCalendarReturn.getPersianYear() + " ساعت " + busTicketModelGo.getTime();

        txtGoDate.setText(PersianUtils.toFarsiForText(dateGo));

        // The description block is hidden for an empty description.
        if (busTicketModelGo.getDescription().isEmpty()) {
            layoutGoDescription.setVisibility(View.GONE);
        } else {
            layoutGoDescription.setVisibility(View.VISIBLE);
            txtGoDescription.setText(busTicketModelGo.getDescription());
        }

        // button for show user chosen seats of go
        btnGoSeats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The final argument is passed as true, the same as for the return-seat dialog.
                dialogs.busSeatsDialog("صندلی ها", goSeatsModel, busTicketModelGo, true);
            }
        });


        //---------------------------------------------------------------------------------------------
        // return bus

        if (busSearchModel.isGoBack()) {
            // The return leg runs from the searched destination back to the origin, so the two
            // names swap.
            txtReturnOrigin.setText(PersianUtils.toFarsiForText(busSearchModel.getDestinationName()));
            txtReturnDestination.setText(PersianUtils.toFarsiForText(busSearchModel.getOriginName()));
            txtReturnNumber.setText(PersianUtils.toFarsiForText(String.valueOf(backSeatsId.size())));
            txtReturnPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) (busTicketModelBack.getPrice() / 10))) + " تومان");

            // Same computation as the outbound leg, using the return seat count and price.
            int backFinalPrice = backSeatsId.size() * busTicketModelBack.getPrice();
            txtReturnFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) (backFinalPrice / 10))) + " تومان");

            PersianCalendar persianCalendar = new PersianCalendar();
            // Uses the return date fields with the same month adjustment as the outbound date.
            persianCalendar.setPersianDate(busSearchModel.getReturnYear(), busSearchModel.getReturnMonth() - 1, busSearchModel.getReturnDay());

            String dateBack = persianCalendar.getPersianWeekDayName() + " " +
                    persianCalendar.getPersianDay() + " " +
                    persianCalendar.getPersianMonthName() + " " +
                    persianCalendar.getPersianYear() + " ساعت " + busTicketModelBack.getTime();

            txtBackDate.setText(PersianUtils.toFarsiForText(dateBack));

            if (busTicketModelBack.getDescription().isEmpty()) {
                layoutReturnDescription.setVisibility(View.GONE);
            } else {
                layoutReturnDescription.setVisibility(View.VISIBLE);
                txtReturnDescription.setText(busTicketModelBack.getDescription());
            }

            // button for show user chosen seats of back
            btnReturnSeats.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the return seat layout with the return ticket.
                    dialogs.busSeatsDialog("صندلی های برگشت", backSeatsModel, busTicketModelBack, true);
                }
            });
        }

        //---------------------------------------------------------------------------------------------
        // final price

        int finalPrice = 0;

        // Sum of both legs for a round trip; for example 2 seats at 250000 plus 1 at 300000 gives
        // 800000, shown as 80000.
        if (busSearchModel.isGoBack()) {
            finalPrice = (goSeatsId.size() * busTicketModelGo.getPrice()) + (backSeatsId.size() * busTicketModelBack.getPrice());
        } else {
            finalPrice = goSeatsId.size() * busTicketModelGo.getPrice();
        }

        // Both the total and the after-discount total start from the same value.
        txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) (finalPrice / 10))) + " تومان");

        txtPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) (finalPrice / 10))) + " تومان");

        //---------------------------------------------------------------------------------------------
        //register offers

        txtOfferPrice.setText("۰ تومان");

        // A final long copy is needed for the anonymous listener below and is the amount sent to
        // the discount check.
        final long finalPrice1 = finalPrice;

        btnOfferRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code stops before any request.
                String code = edtOffer.getText().toString().trim();

                if (code.isEmpty()) {
                    Toast.makeText(BusFactorActivity.this, "کد تخفیف را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The discount request carries the phone number, so it must be present and pass
                // Utils.isMobileNumber first.
                final String phone = edtPhone.getText().toString().trim();

                if (phone.length() == 0) {
                    Toast.makeText(BusFactorActivity.this, "ابتدا تلفن همراه خود را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!Utils.isMobileNumber(phone)) {
                    Toast.makeText(BusFactorActivity.this, "تلفن همراه بدرستی وارد نشده است", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Progress dialog kept in the dialog field so either callback can dismiss it.
                dialog = dialogs.progressDialog(dialog);

                // Sends the undivided total; the server answer decides both the message and the
                // amount.
                apiHelperMain.discount(code, DiscountType.BUS, finalPrice1, phone, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        dialog.dismiss();

                        JsonParser parser = new JsonParser();
                        JsonObject result = parser.parse(new String(responseBody)).getAsJsonObject();

                        // Only a true status applies the discount; its message is shown in either
                        // branch.
                        boolean status = result.get("status").getAsBoolean();
                        if (status) {
                            //success
                            txtOfferMessage.setText(result.get("message").getAsString());
                            txtOfferMessage.setTextColor(getResources().getColor(R.color.btn_green));
                            // The discount is divided by 10 to match the displayed units.
                            int offer = result.get("data").getAsJsonObject().get("discount").getAsInt() / 10;
                            txtOfferPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(offer))) + " تومان");
                            // Displayed total minus displayed discount: a total of 800000 shows
                            // 80000, and a discount of 200000 shows 20000, leaving 60000.
                            long offerPrice = finalPrice1 / 10 - offer;
                            txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) offerPrice)) + " تومان");
                        } else {
                            //failed
                            txtOfferMessage.setText(result.get("message").getAsString());
                            txtOfferMessage.setTextColor(getResources().getColor(R.color.error_color));
                            // On refusal both totals and the discount line return to their
                            // undiscounted values.
                            txtFinalPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) (finalPrice1 / 10))) + " تومان");
                            txtPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) (finalPrice1 / 10))) + " تومان");
                            txtOfferPrice.setText("۰ تومان");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dialog.dismiss();

                        // Both retry paths click the button again, which reruns the code and phone
                        // checks before resending.
                        ApiErrorHandler.apiErrorHandler(BusFactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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
        });

        //---------------------------------------------------------------------------------------------
        // pay

        txt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPay();
            }
        });
    }

    private void initPay() {
        // Only the phone is converted to English digits before validation and sending; the names
        // are sent as trimmed.
        String name = edtName.getText().toString().trim();
        String lastName = edtLastName.getText().toString().trim();
        String phone = PersianUtils.toEnglishForText(edtPhone.getText().toString().trim());

        // Checks run in order and stop at the first failure: terms, gender, phone, name, last
        // name, then national codes.
        if (terms.isVisibility() && !layoutTermsCheckBox.isChecked()) {
            Toast.makeText(getApplicationContext(), "پذیرش قوانین و مقررات الزامی می باشد.", Toast.LENGTH_LONG).show();
            return;
        } else if (busFactorModel.getPassenger().getSexType() == null || busFactorModel.getPassenger().getSexType().isEmpty()) {
            Toast.makeText(this, "جنسیت را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        } else if (phone.isEmpty()) {
            Toast.makeText(this, "تلفن همراه را وارد نمایید", Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.isMobileNumber(phone)) {
            Toast.makeText(this, "تلفن همراه بدرستی وارد نشده است", Toast.LENGTH_SHORT).show();
            return;
        } else if (name.isEmpty()) {
            Toast.makeText(this, "نام را وارد نمایید", Toast.LENGTH_SHORT).show();
            return;
        } else if (lastName.isEmpty()) {
            Toast.makeText(this, "نام\u200cخانوادگی را وارد نمایید", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The traveler list is emptied on every attempt so a retry does not append duplicates
            // to an earlier partial list.
            List<BusFactorModel.PassengerNationalCode> passengerNationalCodes = busFactorModel.getTravelers();
            passengerNationalCodes.clear();
            busFactorModel.setTravelers(passengerNationalCodes);
            boolean forError = false;
            if(isNationCodeNecessary){
                // One national code per outbound seat, read back through the ids given in
                // initViews.
                for (int i = 0; i < goSeatsId.size(); i++) {
                    EditText id = layoutPassengersNationalCode.findViewById(BASE + i + 1000);
                    if (id.getText().toString().trim().isEmpty()) {
                        Toast.makeText(this, "کد ملی مسافر " + (i + 1) + " را وارد نمایید", Toast.LENGTH_SHORT).show();
                        forError = true;
                        break;
                    }
                    else if (!Utils.isMeliCodeValid(id.getText().toString().trim())) {
                        Toast.makeText(this, "کد ملی مسافر " + (i + 1) + " بدرستی وارد نشده است", Toast.LENGTH_SHORT).show();
                        forError = true;
                        break;
                    }
                    else {
                        // Pairs each outbound seat id with its passenger's code, in the same index
                        // order.
                        passengerNationalCodes.add(new BusFactorModel.PassengerNationalCode(goSeatsId.get(i), id.getText().toString().trim()));
                    }
                }
                // The list is stored even when a check failed; the return then stops before any
                // request is sent.
                busFactorModel.setTravelers(passengerNationalCodes);
                if(forError)return;
            }

            busFactorModel.getPassenger().setName(name);
            busFactorModel.getPassenger().setFamily(lastName);
            busFactorModel.getPassenger().setMobileNumber(phone);


            // The outbound service and seats are always sent; the return ones are added only for a
            // round trip.
            busFactorModel.setServiceId(busTicketModelGo.getService_id());
            busFactorModel.setSeats(goSeatsId);


            // Sends whatever is in the discount field at this moment.
            busFactorModel.setDiscount_code(edtOffer.getText().toString().trim());

            if (busSearchModel.isGoBack()) {
                busFactorModel.setReturnServiceId(busTicketModelBack.getService_id());
                busFactorModel.setReturnSeats(backSeatsId);
            }

            // "credit" selects the wallet and "bank" the gateway; the success handler branches on
            // this same value.
            if (radioPaymentWallet.isChecked()) {
                // wallet
                busFactorModel.setPayment_pgw("credit");
            } else {
                // bank
                busFactorModel.setPayment_pgw("bank");
            }

            // The progress dialog is dismissed in every branch of the handlers, after two seconds
            // in the bank case.
            dialog = dialogs.progressDialog(dialog);

            apiHelperBus.reserve(busFactorModel, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


                    JsonParser parser = new JsonParser();
                    JsonObject result = parser.parse(new String(responseBody)).getAsJsonObject();


                    // A "failed" status ends here with the server message; any other status is
                    // treated as a created reservation.
                    if (result.get("status").getAsString().equals("failed")) {
                        dialog.dismiss();

                        String message = result.get("message").getAsString();

                        Toast.makeText(BusFactorActivity.this, message, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Wallet payment: the status URL is nested under "data" and is polled at once.
                    if (busFactorModel.getPayment_pgw().equals("credit")) {
                        //user buy with credit
                        dialog.dismiss();

                        String url = result.get("data").getAsJsonObject().get("url").getAsString();

                        checkBuy(url);
                    } else {
                        // Bank payment: the gateway URL and rsid are top-level members; rsid is
                        // kept for the return through onNewIntent.
                        String url = result.get("url").getAsString();
                        rsid = result.get("rsid").getAsString();

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(url));
                        startActivity(browserIntent);

                        // Leaves the progress dialog up for two seconds while the browser opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    dialog.dismiss();

                    // Both retry paths run initPay again, repeating every validation before
                    // resending.
                    ApiErrorHandler.apiErrorHandler(BusFactorActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                        @Override
                        public void onRetry() {
                            initPay();
                        }

                        @Override
                        public void onFourcRetry() {
                            initPay();
                        }
                    });

                }
            });
        }
    }

    /**
     * Counts pending answers and network failures across calls in this activity instance; the
     * tenth one makes the next checkBuy give up.
     */
    private int checkBuyCount = 0;

    /**
     * Polls the given status URL; each pending answer or network failure schedules another call
     * three seconds later until the count reaches 10.
     */
    private void checkBuy(final String url) {
        // From here on Back leaves this screen for ChooseActivity, since the purchase may already
        // be paid.
        flagBuy = true;
        scrollView.setVisibility(View.GONE);
        layoutAfterBuy.setVisibility(View.VISIBLE);

        // With 10 retries already made the screen switches to failure without another request,
        // after roughly thirty seconds of waiting in total.
        if (checkBuyCount == 10) {
            //failed
            initFailed();
        } else {
            apiHelperMain.callUrl(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JsonParser parser = new JsonParser();
                    JsonObject result = parser.parse(new String(responseBody)).getAsJsonObject();

                    // "pending" waits 3 seconds before asking again. A network failure (onFailure)
                    // also waits 3 seconds before the next attempt.
                    if (result.get("status").getAsString().equals("pending")) {
                        //pending
                        checkBuyCount++;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkBuy(url);
                            }
                        }, 3000);
                    } else if (result.get("status").getAsString().equals("success")) {
                        //success
                        String url = result.get("url").getAsString();

                        // The ticket URL from this response, not the polled status URL, is handed
                        // to the success panel.
                        initSuccess(url);
                    } else {
                        //failed
                        initFailed();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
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
    }

    /**
     * Shows the failure panel and wires the call link to dial a phone number.
     */
    private void initFailed() {
        layoutProgress.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.GONE);
        layoutFailed.setVisibility(View.VISIBLE);

        txtCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                // A tel: URI with ACTION_VIEW opens the dialer with the number filled in rather
                // than placing the call.
                callIntent.setData(Uri.parse("tel:0210000000"));
                startActivity(callIntent);
            }
        });
    }

    /**
     * Shows the success panel; both buttons use the ticket URL returned by the status poll.
     */
    private void initSuccess(final String ticket_url) {
        layoutProgress.setVisibility(View.GONE);
        layoutFailed.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.VISIBLE);

        btnGetTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get ticket url
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // Opens the ticket URL in an external browser.
                browserIntent.setData(Uri.parse(ticket_url));
                startActivity(browserIntent);
            }
        });

        btnShowTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route and outbound date shown as a caption in the PDF viewer.
                String description = busSearchModel.getOriginName() + " به " + busSearchModel.getDestinationName() + " | " + PersianUtils.toFarsiForText(busSearchModel.getGoDate());

                Intent intent = new Intent(BusFactorActivity.this, PdfViewActivity.class);
                intent.putExtra("title", "بلیط اتوبوس");
                intent.putExtra("description", description);
                intent.putExtra("url", ticket_url);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // After a purchase has started, Back does not return to the seat selection.
        if (flagBuy) {
            goToChooseActivity();
        } else {
            super.onBackPressed();
        }
    }

    private void goToChooseActivity() {
        Intent intent = new Intent(getApplicationContext(), ChooseActivity.class);
        // CLEAR_TOP removes the activities above an existing ChooseActivity in the task, so the
        // booking screens are not left on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
