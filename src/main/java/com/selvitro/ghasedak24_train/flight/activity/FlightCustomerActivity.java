/*
 * Collects the buyer's name, email and mobile number for a flight booking, checks seat capacity,
 * reserves, and then opens FlightFactorActivity. onCreate reads the customer, search, ticket and
 * passenger list from the intent extras. initViews fills the fields, attaches input filters and
 * wires the reserve button. A click validates the fields, rebuilds customerModel and calls
 * getCapacityCount, which calls initReserve only when capacity is not "0". The progress dialog
 * opened in getCapacityCount is shared by both requests and is dismissed by whichever response
 * ends the chain. A failure in either request can re-click the button, which restarts the whole
 * chain from validation.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.flight.OnDataReceived;
import com.selvitro.ghasedak24_train.flight.model.FlightPassengerModel;
import com.selvitro.ghasedak24_train.flight.model.FlightSearchModel;
import com.selvitro.ghasedak24_train.flight.model.FlightTicketModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlightCustomerActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_reserve)
    AppCompatButton btnReserve;

    /**
     * Buyer details. Prefilled from the "customer" extra when present, and replaced by a new
     * instance on each valid reserve click; that instance is sent to the server and forwarded to
     * the next screen.
     */
    private CustomerModel customerModel;
    /**
     * Progress dialog for the capacity check and the reservation. Every response path dismisses it
     * except a successful capacity check, which leaves it open for initReserve's callbacks.
     */
    private Dialog dialog;
    /**
     * Shared by both text watchers. True means an invalid-character toast may be shown; after one
     * is shown it stays false for 3000 ms, so rapid invalid input in either field produces a
     * single toast rather than one per keystroke.
     */
    private boolean flagError = true;
    private FlightSearchModel flightSearchModel;
    private FlightTicketModel flightTicketModel;
    private List<FlightPassengerModel> flightPassengerModels;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_customer);
        ButterKnife.bind(this);
        // Only this extra is guarded. If reading or casting it throws, the trace is printed and
        // customerModel stays null, which initViews treats as having nothing to prefill.
        try {
            customerModel = (CustomerModel) getIntent().getSerializableExtra("customer");
        }catch (Exception e){e.printStackTrace();}
        flightSearchModel = (FlightSearchModel) getIntent().getSerializableExtra("search");
        flightTicketModel = (FlightTicketModel) getIntent().getSerializableExtra("ticket");
        // Unchecked cast of the passenger list; initReserve forwards the same list unchanged to
        // the next screen.
        flightPassengerModels = (List<FlightPassengerModel>) getIntent().getSerializableExtra("passengers");

        initToolbar();
        initViews();
    }

    private void initViews() {
        // Strips characters not allowed in an email address
        TextWatcher twlatin = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The pattern matches one allowed character at a time. Inside the class, "+-/" is
                // a range covering +, comma, -, . and /, and space is not in the class, so spaces
                // are stripped.
                String latpattern = "[A-Za-z0-9.!#$%&'*+-/=?^_`{|}~\"(),:;<>@]";
                Pattern r = Pattern.compile(latpattern, Pattern.MULTILINE);
                Matcher m = r.matcher(s.toString());
                int editSize = s.toString().length();
                StringBuilder builder = new StringBuilder();

                // Collects the allowed characters in order. Example: "ab é" has length 4, the
                // builder gets "ab" of length 2, the lengths differ, and the text is replaced with
                // "ab".
                while (m.find())
                    builder.append(m.group(0));
                if (editSize != builder.toString().length()) {
                    // Replacing the text fires afterTextChanged again. That second pass finds
                    // every character allowed, the lengths match, and nothing further happens, so
                    // the replacement does not loop.
                    s.clear();
                    s.append(builder.toString());
                    if (flagError) {
                        Toast.makeText(FlightCustomerActivity.this, "کاراکتر غیر مجاز", Toast.LENGTH_SHORT).show();
                        flagError = false;
                        // The Handler is created on the thread running the watcher, so flagError
                        // is reset on that same thread 3 seconds later.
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

        // Keeps only Persian and Latin letters and spaces
        TextWatcher twPersian = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Same filtering as the email watcher, but the class allows the script range
                // shown, Latin letters and space. Digits and punctuation are stripped from the
                // name.
                String persian_pattern = "[؀-ۿa-zA-Z ]";
                Pattern r = Pattern.compile(persian_pattern, Pattern.MULTILINE);
                Matcher m = r.matcher(s.toString());
                int editSize = s.toString().length();
                StringBuilder builder = new StringBuilder();

                while (m.find())
                    builder.append(m.group(0));
                if (editSize != builder.toString().length()) {
                    s.clear();
                    s.append(builder.toString());
                    if (flagError) {
                        Toast.makeText(FlightCustomerActivity.this, "کاراکتر غیر مجاز", Toast.LENGTH_SHORT).show();
                        flagError = false;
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

        // The watchers are attached before the fields are prefilled, so setText runs saved
        // customer values through the same filters and may show the toast.
        edtEmail.addTextChangedListener(twlatin);
        edtName.addTextChangedListener(twPersian);

        if (customerModel != null && customerModel.getName() != null)
            edtName.setText(customerModel.getName());
        if (customerModel != null && customerModel.getEmail() != null)
            edtEmail.setText(customerModel.getEmail());

        // When the "authorized" preference is true, the phone comes from the stored "phone"
        // preference (empty if absent) and the field is locked. Otherwise the customer extra, if
        // any, prefills an editable field.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {

            edtPhone.setText(MyApplication.getSharedPreferences().getString("phone", ""));
            edtPhone.setEnabled(false);
        } else {
            if (customerModel != null && customerModel.getMobile() != null)
                edtPhone.setText(customerModel.getMobile());
            edtPhone.setEnabled(true);
        }

        btnReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and stop at the first failure: name not empty, email
                // empty or valid, phone not empty, phone a valid mobile number. Only when all pass
                // is customerModel rebuilt.
                if (edtName.getText().toString().trim().equals("")) {
                    Toast.makeText(FlightCustomerActivity.this, "نام و نام‌خانوادگی خریدار را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Email is optional. An empty value skips validation and is stored as an empty
                // string.
                if (!edtEmail.getText().toString().trim().isEmpty() && !Utils.isValidEmailAddress(edtEmail.getText().toString().trim())) {
                    Toast.makeText(FlightCustomerActivity.this, "ایمیل به درستی وارد نشده است", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (edtPhone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(FlightCustomerActivity.this, "شماره موبایل خریدار را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Utils.isMobileNumber(edtPhone.getText().toString().trim())) {
                    Toast.makeText(FlightCustomerActivity.this, "شماره موبایل خریدار به درستی وارد نشده است", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Name and email are stored trimmed; the phone is also passed through
                // PersianUtils.toEnglishForText before it is stored.
                customerModel = new CustomerModel(edtName.getText().toString().trim(), PersianUtils.toEnglishForText(edtPhone.getText().toString().trim()), edtEmail.getText().toString().trim());

                // The reservation starts only from this callback, which getCapacityCount invokes
                // when the returned weight is not "0".
                getCapacityCount(new OnDataReceived() {
                    @Override
                    public void onReceived(String value) {
                        initReserve();
                    }
                });
            }
        });
    }

    private void initReserve() {
        // Sends the ticket, buyer and passengers, while the dialog left open by getCapacityCount
        // is still showing.
        apiHelperFlight.reserve(flightTicketModel, customerModel, flightPassengerModels, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();

                // The status field in the body decides the outcome. Only 200 reads data.rsid; any
                // other value shows the body's message field as a long toast.
                if (jsonObject.get("status").getAsInt() == 200) {
                    String rsid = jsonObject.get("data").getAsJsonObject().get("rsid").getAsString();

                    // The four inputs plus the reservation id go to FlightFactorActivity. finish
                    // is not called, so pressing back returns to this screen.
                    Intent i = new Intent(FlightCustomerActivity.this, FlightFactorActivity.class);
                    i.putExtra("ticket", flightTicketModel);
                    i.putExtra("search", flightSearchModel);
                    // The cast selects the Serializable overload of putExtra, because the declared
                    // type List is not itself Serializable.
                    i.putExtra("passengers",(Serializable) flightPassengerModels);
                    i.putExtra("customer", customerModel);
                    i.putExtra("rsid", rsid);
                    startActivity(i);
                } else
                    Toast.makeText(FlightCustomerActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                // Both retry paths simulate a reserve click, so a retry repeats validation and the
                // capacity check before reserving again.
                ApiErrorHandler.apiErrorHandler(FlightCustomerActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        btnReserve.performClick();
                    }

                    @Override
                    public void onFourcRetry() {
                        btnReserve.performClick();
                    }
                });
            }
        });
    }

    private void getCapacityCount(final OnDataReceived onDataReceived) {
        // The previous dialog instance is passed in, and the returned dialog is kept for the whole
        // capacity-then-reserve chain.
        dialog = dialogs.progressDialog(dialog);

        // Asks for capacity using the selected ticket's id and the number taken from the search
        // model.
        apiHelperFlight.checkCapacity(flightTicketModel.getTicket_id(), flightSearchModel.getNumber(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // When capacity suffices, the success path leaves the dialog for initReserve's
                // callbacks to dismiss.
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                // The weight is compared as a string, so only the exact text "0" stops the
                // booking; for example, "00" would continue to initReserve.
                String weight = jsonObject.get("data").getAsJsonObject().get("weight").getAsString();

                if (weight.equals("0")) {
                    dialog.dismiss();
                    Toast.makeText(FlightCustomerActivity.this, "ظرفیت کمتر از تعداد مسافران شما است", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Called for any weight other than "0". The weight is
                // passed on as a string.
                if (onDataReceived != null)
                    onDataReceived.onReceived(weight);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // As in initReserve, any retry re-clicks the button rather than repeating only
                // this request.
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(FlightCustomerActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        btnReserve.performClick();
                    }

                    @Override
                    public void onFourcRetry() {
                        btnReserve.performClick();
                    }
                });
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Showing only the custom option hides the default title and home icon, so the inflated
        // layout supplies both the back button and the title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View actionView = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(actionView);

        ImageButton btn_back = actionView.findViewById(R.id.btn_back);
        TextView txt_title = actionView.findViewById(R.id.txt_title);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom back button behaves like the system back key.
                onBackPressed();
            }
        });
        txt_title.setText("اطلاعات خریدار");
    }
}
