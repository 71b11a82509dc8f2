/*
 * Collects traveller details for an insurance purchase, one form row per passenger, and passes
 * them to the customer step. onCreate reads the search, the chosen insurance and the price list
 * from the launching intent, then builds one blank passenger model per counted traveller. The same
 * list backs the RecyclerView adapter and is checked when Continue is pressed. When the
 * shared-preferences flag "authorized" is true, a request loads the user's earlier passengers and
 * customer into fields this class exposes. The first fetch runs from both initViews and onResume.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.Platform;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.insurance.adapter.InsurancePassengerAdapter;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceModel;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerCounterModel;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceSearchModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.selvitro.ghasedak24_train.main.model.PassengerModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InsuranceAddPassengerActivity extends BaseActivity {

    /**
     * Read from the "search" extra. Passed to the adapter for its multiple-visa flag and forwarded
     * unchanged to the next screen.
     */
    private InsuranceSearchModel insuranceSearchModel;
    private InsuranceModel insuranceModel;
    /**
     * One entry per traveller, created blank in onCreate. The same list object is handed to the
     * adapter and later sent whole as the "passengers" extra.
     */
    private List<InsurancePassengerModel> insurancePassengerModels = new ArrayList<>();
    /**
     * Replaced wholesale by each successful fetch of earlier passengers. It is public and nothing
     * in this class reads it.
     */
    public List<PassengerModel> lastPassengerModels = new ArrayList<>();
    /**
     * Stays null until a fetch succeeds, so Continue can forward a null "customer" extra if it is
     * pressed earlier or while the user is unauthorized.
     */
    private CustomerModel customerModel;
    /**
     * Overwritten in onCreate by the "price" extra, so this initial empty list never survives
     * creation.
     */
    private List<String> priceList = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_continue)
    AppCompatButton btnContinue;
    @BindView(R.id.recycler_passengers)
    RecyclerView recyclerPassengers;

    /**
     * Becomes true only after a successful response has been parsed into lastPassengerModels and
     * customerModel.
     */
    public boolean flagGetLastPassengers = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_add_passenger);
        ButterKnife.bind(this);

        // The casts assume the launching screen stored these exact types under these keys. A
        // different type throws ClassCastException here.
        insuranceSearchModel = (InsuranceSearchModel) getIntent().getSerializableExtra("search");
        insuranceModel = (InsuranceModel) getIntent().getSerializableExtra("insurance");
        priceList = (List<String>) getIntent().getSerializableExtra("price");

        // Expands age-group counts into individual rows. For example, groups with counts 2 and 1
        // give three blank models, which are filled in through the adapter.
        for (InsurancePassengerCounterModel insurancePassengerCounterModels : MyApplication.insuranceMainDataModel.getPassengerAges()) {

            for (int i = 0; i < insurancePassengerCounterModels.getCount(); i++) {

                InsurancePassengerModel passengerModel = new InsurancePassengerModel();
                insurancePassengerModels.add(passengerModel);
            }

        }

        // The toolbar and views are set up only after the passenger list is complete, because the
        // adapter is built around that list.
        initToolbar();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Refreshes earlier passengers on every resume, for example after the user signs in
        // elsewhere. getLastPassengers checks the same flag again.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            getLastPassengers();
        }

    }

    private void initViews() {

        initPassengersList();

        // Checks passengers in order and stops at the first missing or invalid field. The toast
        // gives the 1-based passenger number, passed through PersianUtils.toFarsiForText.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i = 0; i < insurancePassengerModels.size(); i++) {

                    InsurancePassengerModel passengerModel = insurancePassengerModels.get(i);

                    // The fields are checked in a fixed order: birth date, gender, English first
                    // and last name, visa type, nationality, national ID, then passport. Only the
                    // first failure is reported.
                    if (passengerModel.getBirth_date() == null || passengerModel.getBirth_date().equals("")) {
                        Toast.makeText(InsuranceAddPassengerActivity.this, "مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)) + ":تاریخ تولد را انتخاب کنید", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (passengerModel.getGender() == null) {
                        Toast.makeText(InsuranceAddPassengerActivity.this, "مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)) + ":جنسیت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (passengerModel.getFirstname_en() == null || passengerModel.getFirstname_en().isEmpty()) {
                        Toast.makeText(InsuranceAddPassengerActivity.this, "مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)) + ":نام را وارد نمایید", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (passengerModel.getLastname_en() == null || passengerModel.getLastname_en().isEmpty()) {
                        Toast.makeText(InsuranceAddPassengerActivity.this, "مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)) + ":نام\u200cخانوادگی را وارد نمایید", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (passengerModel.getVisa_type() == null || passengerModel.getVisa_type().isEmpty()) {
                        Toast.makeText(InsuranceAddPassengerActivity.this, "مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)) + ":نوع ویزا را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (passengerModel.getNationality_iso() == null) {
                        Toast.makeText(InsuranceAddPassengerActivity.this, "مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)) + ":ملیت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (passengerModel.getNational_id() == null || passengerModel.getNational_id().isEmpty()) {
                        Toast.makeText(InsuranceAddPassengerActivity.this, "مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)) + ":کدملی را وارد نمایید", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Runs only once the ID is non-empty, so Utils.isMeliCodeValid never receives
                    // null or an empty string from here.
                    if (!Utils.isMeliCodeValid(passengerModel.getNational_id())) {
                        Toast.makeText(InsuranceAddPassengerActivity.this, "مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)) + ":کدملی را بدرستی وارد نمایید", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (passengerModel.getPassport_no() == null || passengerModel.getPassport_no().isEmpty()) {
                        Toast.makeText(InsuranceAddPassengerActivity.this, "مسافر " + PersianUtils.toFarsiForText(String.valueOf(i + 1)) + ":پاسپورت را وارد نمایید", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Reached only when every passenger passes all checks. The list and prices are
                // cast to Serializable because the putExtra overload needs it.
                Intent intent = new Intent(InsuranceAddPassengerActivity.this, InsuranceCustomerActivity.class);
                intent.putExtra("search", insuranceSearchModel);
                intent.putExtra("insurance", insuranceModel);
                intent.putExtra("passengers", (Serializable) insurancePassengerModels);
                intent.putExtra("customer", customerModel);
                intent.putExtra("price",  (Serializable) priceList);
                startActivity(intent);
            }
        });

        // Together with onResume, this means an authorized user triggers two requests when the
        // activity first opens.
        getLastPassengers();
    }

    private void initPassengersList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // The adapter receives the live passenger list, so its edits are what the Continue check
        // sees.
        InsurancePassengerAdapter adapter = new InsurancePassengerAdapter(this, dialogs, insurancePassengerModels, insuranceSearchModel.isShould_bought_multiple_visa());
        recyclerPassengers.setLayoutManager(layoutManager);
        recyclerPassengers.setAdapter(adapter);
    }

    private void getLastPassengers() {

        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {

            // Requests earlier passengers for the INSURANCE platform. On success it expects JSON
            // of the form data.passenger (an array) and data.customer (an object).
            apiHelperMain.getLastPassengers(Platform.INSURANCE, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {


                    JsonParser parser = new JsonParser();
                    // The body is decoded with the platform default charset. A missing "data",
                    // "passenger" or "customer" key throws inside this callback.
                    JsonObject json = parser.parse(new String(responseBody)).getAsJsonObject();
                    JsonObject data = json.get("data").getAsJsonObject();

                    JsonArray passengerJson = data.get("passenger").getAsJsonArray();
                    JsonObject customerJson = data.get("customer").getAsJsonObject();

                    // A TypeToken keeps the generic List<PassengerModel> type so that Gson can
                    // build typed elements.
                    Type type = new TypeToken<List<PassengerModel>>() {
                    }.getType();
                    lastPassengerModels = gson.fromJson(passengerJson, type);
                    customerModel = gson.fromJson(customerJson, CustomerModel.class);
                    flagGetLastPassengers = true;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // Both retry callbacks re-run the whole fetch, which re-checks the authorized
                    // flag before sending.
                    ApiErrorHandler.apiErrorHandler(InsuranceAddPassengerActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                        @Override
                        public void onRetry() {
                            getLastPassengers();
                        }

                        @Override
                        public void onFourcRetry() {
                            getLastPassengers();
                        }
                    });

                }
            });
        }

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Only the custom view is shown, so the default title and home button are replaced by the
        // inflated back layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // Inflated with a null parent because setCustomView attaches it itself.
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);
        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txtTitle = view.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button goes through the normal back handling, the same as the system
                // back key.
                onBackPressed();
            }
        });

        txtTitle.setText("اطلاعات مسافران");
    }
}
