/*
 * Collects the buyer's name and mobile number for an insurance reservation, posts the reservation
 * and passes the server's reply on to InsuranceFactorActivity. onCreate unpacks the search,
 * insurance, passenger, customer and price extras into fields, then sets up the toolbar and the
 * input views. The reserve button validates the inputs, replaces customerModel with what was typed
 * and calls initReserve. initReserve sends the stored models; on success it forwards them,
 * together with the reply's rsid, passenger prices and total, to the next screen. On failure it
 * hands off to ApiErrorHandler, whose retries call initReserve again.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.selvitro.ghasedak24_train.insurance.model.InsuranceModel;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceSearchModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InsuranceCustomerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_reserve)
    AppCompatButton btnReserve;

    /**
     * Progress dialog shown while a reservation request is in flight. initReserve passes the
     * previous instance to dialogs.progressDialog and keeps what it returns, and both response
     * callbacks dismiss it.
     */
    private Dialog dialog;

    private InsuranceSearchModel insuranceSearchModel;
    private InsuranceModel insuranceModel;
    /**
     * onCreate replaces these initial values with the intent extras, which are null when the
     * starting intent lacks them. initViews null-checks customerModel; the other values are passed
     * on as they are.
     */
    private List<InsurancePassengerModel> insurancePassengerModels = new ArrayList<>();
    private CustomerModel customerModel = new CustomerModel();
    private List<String> priceList = new ArrayList<>();
    /**
     * Both text watchers share this flag. While it is false, invalid input is still stripped but
     * no toast is shown. It goes back to true 3000 ms after a toast, so at most one warning
     * appears every three seconds.
     */
    private boolean flagError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_customer);
        ButterKnife.bind(this);
        // getSerializableExtra returns null for a missing key. The List casts check only the
        // container, not the element type.
        insuranceSearchModel = (InsuranceSearchModel) getIntent().getSerializableExtra("search");
        insuranceModel = (InsuranceModel) getIntent().getSerializableExtra("insurance");
        insurancePassengerModels = (List<InsurancePassengerModel>) getIntent().getSerializableExtra("passengers");
        customerModel = (CustomerModel) getIntent().getSerializableExtra("customer");
        priceList = (List<String>) getIntent().getSerializableExtra("price");

        // Both init methods use the views bound above, so they must run after ButterKnife.bind.
        initToolbar();
        initViews();
    }

    private void initViews() {
        TextWatcher editTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Pattern pattern = Pattern.compile("[A-Za-z0-9.!#$%&'*+-/=?^_`{|}~\"(),:;<>@]", Pattern.MULTILINE);
                Matcher m = pattern.matcher(editable.toString());
                int length = editable.toString().length();
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    sb.append(m.group(0));
                }
                if (length != sb.toString().length()) {
                    editable.clear();
                    editable.append(sb.toString());
                    if (flagError){
                        Toast.makeText(InsuranceCustomerActivity.this, "کاراکتر غیر مجاز", Toast.LENGTH_SHORT).show();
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


        // Keeps only characters in the Arabic Unicode block (U+0600–U+06FF), ASCII letters and
        // spaces, by collecting every match and comparing lengths. For example, typing "Ali2"
        // yields the matches "Ali", length 3 against 4, so the field is rewritten to "Ali".
        TextWatcher nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Pattern pattern = Pattern.compile("[\u0600-\u06ffa-zA-Z ]", Pattern.MULTILINE);
                Matcher m = pattern.matcher(editable.toString());
                int length = editable.toString().length();
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    sb.append(m.group(0));
                }
                if (length != sb.toString().length()) {
                    // Rewriting the Editable fires afterTextChanged again. On that second pass
                    // every character matches, the lengths agree and the recursion stops.
                    editable.clear();
                    editable.append(sb.toString());
                    if (flagError){
                        Toast.makeText(InsuranceCustomerActivity.this, "کاراکتر غیر مجاز", Toast.LENGTH_SHORT).show();
                        flagError = false;
                        // Handler() binds to the current thread's looper, here the UI thread, so
                        // the reset runs on the same thread that reads flagError.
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

        // The watcher is attached before setText, so a stored name with disallowed characters is
        // filtered as it is filled in.
        edtName.addTextChangedListener(nameTextWatcher);
        if(customerModel != null && customerModel.getName() != null) edtName.setText(customerModel.getName());

        // When the authorized preference is true, the stored phone is shown and cannot be edited.
        // Otherwise the field is prefilled from the passed customer, if there is one, and stays
        // editable.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            edtPhone.setText(MyApplication.getSharedPreferences().getString("phone", ""));
            edtPhone.setEnabled(false);
        } else {
            if(customerModel != null && customerModel.getMobile() != null){
                edtPhone.setText(customerModel.getMobile());
            }
            edtPhone.setEnabled(true);

        }


        btnReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure with a toast: empty name,
                // then empty phone, then Utils.isMobileNumber on the trimmed phone text.
                if (edtName.getText().toString().trim().equals("")) {
                    Toast.makeText(InsuranceCustomerActivity.this, "نام و نام\u200cخانوادگی خریدار را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtPhone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(InsuranceCustomerActivity.this, "شماره موبایل خریدار را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Utils.isMobileNumber(edtPhone.getText().toString().trim())) {
                    Toast.makeText(InsuranceCustomerActivity.this, "شماره موبایل خریدار به درستی وارد نشده است", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The entered values replace any customer passed in, so retries and the next
                // screen use what was typed. The phone goes through PersianUtils.toEnglishForText
                // before it is stored.
                customerModel = new CustomerModel(edtName.getText().toString().trim(), PersianUtils.toEnglishForText(edtPhone.getText().toString().trim()));
                initReserve();
            }
        });
    }

    private void initReserve() {
        // A retry from onFailure re-enters here, which shows the dialog again and resends the same
        // models.
        dialog = dialogs.progressDialog(dialog);
        apiHelperInsurance.reserve(insurancePassengerModels, customerModel, insuranceModel, insuranceSearchModel, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("insurance44", new String(responseBody) + " |");
                dialog.dismiss();
                // Gson's get returns null for an absent member, so a reply missing rsid,
                // passengers_price or total_price throws here and the next screen does not open. A
                // body that is not a JSON object throws in getAsJsonObject.
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                String rsid = jsonObject.get("rsid").getAsString();
                JsonArray passengersPrice = jsonObject.get("passengers_price").getAsJsonArray();
                double totalPrice = jsonObject.get("total_price").getAsDouble();

                Intent intent = new Intent(InsuranceCustomerActivity.this, InsuranceFactorActivity.class);
                intent.putExtra("search", insuranceSearchModel);
                intent.putExtra("insurance", insuranceModel);
                intent.putExtra("passengers", (Serializable) insurancePassengerModels);
                intent.putExtra("customer", customerModel);
                // The price array travels as JSON text, so the receiving activity has to parse it
                // back.
                intent.putExtra("passengers_price", passengersPrice.toString());
                intent.putExtra("total_price", totalPrice);
                intent.putExtra("rsid", rsid);
                intent.putExtra("price", (Serializable) priceList);
                startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The dialog is dismissed before ApiErrorHandler runs. Both of its retry callbacks
                // call initReserve again with the same data.
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(InsuranceCustomerActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        initReserve();
                    }

                    @Override
                    public void onFourcRetry() {
                        initReserve();
                    }
                });
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the default title
        // and home button are hidden and only the inflated actionbar_back view shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View v = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(v);
        ImageButton back = v.findViewById(R.id.btn_back);
        TextView txtTitle = v.findViewById(R.id.txt_title);
        // The custom back button calls onBackPressed, so it behaves like the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText("اطلاعات خریدار");
    }
}
