/*
 * Collects the buyer's name, mobile and optional email for a train reservation, then sends the
 * reservation and opens FactorActivity with the result. Ticket, search, passenger and optional
 * customer data arrive as Intent extras and are passed on unchanged, together with the returned
 * rsid. Two TextWatchers remove disallowed characters from the email and name fields as the user
 * types, and they share one flag that throttles the warning toast. The reserve button checks the
 * fields in a fixed order before calling apiHelperTrain.Reserve. On a failed request the retry
 * callbacks click the button again, which repeats validation.
 */
package com.selvitro.ghasedak24_train.train.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.selvitro.ghasedak24_train.train.model.PassengerModel;
import com.selvitro.ghasedak24_train.train.model.SearchModel;
import com.selvitro.ghasedak24_train.train.model.TicketModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_reserve)
    Button btn_reserve;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_email)
    EditText edt_email;

    private CustomerModel customerModel;
    private SearchModel searchModel;
    /**
     * Only ticketModelBack gets an instance here; ticketModelGo is always taken from the
     * "ticket_go" extra in onCreate.
     */
    private TicketModel ticketModelGo, ticketModelBack = new TicketModel();
    private List<PassengerModel> passengerModels = new ArrayList<>();
    private Dialog dialog;
    /**
     * Shared by both watchers: when false, the invalid-character toast is suppressed; it is reset
     * to true 3000 ms after each toast, so at most one toast appears every three seconds.
     */
    private boolean flagError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);

        ButterKnife.bind(this);

        // For a one-way search the placeholder keeps id 0, and that 0 is what Reserve receives as
        // the return ticket id.
        ticketModelBack.setId(0);

        //--------GET EXTRA
        try {
            // The customer extra is optional; on a failed cast customerModel stays null, and the
            // fill-in code below checks for null.
            customerModel = (CustomerModel) getIntent().getSerializableExtra("customer");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ticketModelGo = (TicketModel) getIntent().getSerializableExtra("ticket_go");
        searchModel = (SearchModel) getIntent().getSerializableExtra("search");

        // The return ticket is read only for round trips; otherwise the placeholder from above is
        // kept and later forwarded to FactorActivity as well.
        if (searchModel.isGoBack())
            ticketModelBack = (TicketModel) getIntent().getSerializableExtra("ticket_back");

        passengerModels = (List<PassengerModel>) getIntent().getSerializableExtra("passengers");


        //--------INIT TOOLBAR
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View mytoolbar = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(mytoolbar);
        ImageButton btn_back = mytoolbar.findViewById(R.id.btn_back);
        TextView txt_title = mytoolbar.findViewById(R.id.txt_title);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_title.setText("اطلاعات خریدار");

        //--------VALIDATIONS
        TextWatcher email_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Matcher matcher;

                matcher = Pattern.compile("[A-Za-z0-9.!#$%&'*+-/=?^_`{|}~\"(),:;<>@]",
                        Pattern.MULTILINE).matcher(
                        editable.toString());

                int n = editable.toString().length();
                StringBuilder newString = new StringBuilder();
                while (matcher.find()) {
                    newString.append(matcher.group(0));
                }
                int newN = newString.toString().length();

                // Replacing the text fires afterTextChanged again, but on that pass nothing is
                // removed, so n equals newN and the recursion stops.
                if (n != newN) {
                    editable.clear();
                    editable.append(newString.toString());
                    if (flagError) {
                        Toast.makeText(CustomerActivity.this, "کاراکتر غیر مجاز", Toast.LENGTH_SHORT).show();
                        flagError = false;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                flagError = true;
                            }
                        }, 3000);
                    }
                }

            }
        };

        TextWatcher name_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Matcher matcher;

                // Allows only characters in U+0600 to U+06FF and the space; for example, typing
                // Latin letters into the name removes them all.
                matcher = Pattern.compile("[\u0600-\u06ff ]",
                        Pattern.MULTILINE).matcher(
                        editable.toString());

                int n = editable.toString().length();
                StringBuilder newString = new StringBuilder();
                while (matcher.find()) {
                    newString.append(matcher.group(0));
                }
                int newN = newString.toString().length();

                if (n != newN) {
                    editable.clear();
                    editable.append(newString.toString());
                    if (flagError) {
                        Toast.makeText(CustomerActivity.this, "کاراکتر غیر مجاز", Toast.LENGTH_SHORT).show();
                        flagError = false;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                flagError = true;
                            }
                        }, 3000);
                    }
                }

            }
        };

        edt_email.addTextChangedListener(email_watcher);
        edt_name.addTextChangedListener(name_watcher);

        //---FILL FIELDS
        if (customerModel != null && customerModel.getName() != null)
            edt_name.setText(customerModel.getName());

        if (customerModel != null && customerModel.getEmail() != null)
            edt_email.setText(customerModel.getEmail());


        // When the stored "authorized" flag is true, the phone comes from preferences and the
        // field is locked; otherwise any customer mobile is shown and the field stays editable.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            edt_phone.setText(MyApplication.getSharedPreferences().getString("phone", ""));
            edt_phone.setEnabled(false);
        } else {
            if (customerModel != null && customerModel.getMobile() != null)
                edt_phone.setText(customerModel.getMobile());
            edt_phone.setEnabled(true);
        }

        //--------SUBMIT
        btn_reserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first failing check shows its toast and stops. Name and phone are required,
                // the phone must pass Utils.isMobileNumber, and the email is checked with
                // Utils.isValidEmailAddress only when it is not blank.
                if (edt_name.getText().toString().trim().equals(""))
                    Toast.makeText(CustomerActivity.this, "نام و نام‌خانوادگی خریدار را وارد نمایید", Toast.LENGTH_SHORT).show();
                else if (edt_phone.getText().toString().trim().isEmpty())
                    Toast.makeText(CustomerActivity.this, "شماره موبایل خریدار را وارد نمایید", Toast.LENGTH_SHORT).show();
                else if (!Utils.isMobileNumber(edt_phone.getText().toString().trim()))
                    Toast.makeText(CustomerActivity.this, "شماره موبایل خریدار به درستی وارد نشده است", Toast.LENGTH_SHORT).show();
                else if (!edt_email.getText().toString().trim().isEmpty() && !Utils.isValidEmailAddress(edt_email.getText().toString().trim()))
                    Toast.makeText(CustomerActivity.this, "ایمیل خود را به درستی وارد کنید", Toast.LENGTH_SHORT).show();
                else {
                    // The model is rebuilt from the trimmed fields on every successful submit,
                    // with the phone passed through PersianUtils.toEnglishForText before it is
                    // sent.
                    customerModel = new CustomerModel(edt_name.getText().toString().trim(), PersianUtils.toEnglishForText(edt_phone.getText().toString().trim()), edt_email.getText().toString().trim());


                    dialog = dialogs.progressDialog(dialog);
                    // Sends the passengers, the buyer, the coupe option and both ticket ids, with
                    // the return id being 0 on one-way trips.
                    apiHelperTrain.Reserve(passengerModels, customerModel, searchModel.isCoupe(), ticketModelGo.getId(), ticketModelBack.getId(), new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            dialog.dismiss();
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(new String(responseBody)).getAsJsonObject();

                            // The response body is parsed as a JSON object; only status "success"
                            // moves on, and any other status shows the server's "message" text for
                            // a long duration.
                            if (json.get("status").getAsString().equals("success")) {

                                Intent intent = new Intent(CustomerActivity.this, FactorActivity.class);
                                intent.putExtra("ticket_go", ticketModelGo);
                                intent.putExtra("ticket_back", ticketModelBack);
                                intent.putExtra("search", searchModel);
                                intent.putExtra("passengers", (Serializable) passengerModels);
                                intent.putExtra("customer", customerModel);
                                // The reservation id from the response is the only new extra;
                                // everything else is forwarded as it was received or built.
                                intent.putExtra("rsid", json.get("rsid").getAsString());
                                startActivity(intent);

                            } else
                                Toast.makeText(CustomerActivity.this, json.get("message").getAsString(), Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            dialog.dismiss();
                            // Both retries click the reserve button again, so the fields are
                            // revalidated and a fresh CustomerModel is built from their current
                            // contents.
                            ApiErrorHandler.apiErrorHandler(CustomerActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                                @Override
                                public void onRetry() {
                                    btn_reserve.performClick();
                                }

                                @Override
                                public void onFourcRetry() {
                                    btn_reserve.performClick();
                                }
                            });
                        }
                    });
                }

            }
        });
    }
}
