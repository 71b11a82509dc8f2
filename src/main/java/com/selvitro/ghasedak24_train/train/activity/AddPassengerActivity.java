/*
 * Collects passenger details for a train booking and hands them on to the customer step. onCreate
 * reads the search and ticket extras, seeds the list with one blank passenger and requests the
 * food menus. Only when the menus arrive does initActivity wire the buttons and build the list
 * adapter, which is given passengerModels, goFoods and backFoods. Validation in
 * canAddNewPassenger, followed by the seat check in passengerLimit, gates both adding a row and
 * continuing. Passenger counts live as text in four TextViews: updatePassengersLimits rewrites
 * them and the continue handler parses them back.
 */
package com.selvitro.ghasedak24_train.train.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.selvitro.ghasedak24_train.train.adapter.PassengerAdapter;
import com.selvitro.ghasedak24_train.train.model.FoodModel;
import com.selvitro.ghasedak24_train.train.model.PassengerModel;
import com.selvitro.ghasedak24_train.train.model.SearchModel;
import com.selvitro.ghasedak24_train.train.model.TicketModel;
import com.selvitro.ghasedak24_train.train.model.TrainLastPassengerModel;
import com.google.gson.Gson;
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

public class AddPassengerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_all_desc)
    TextView txtAllDesc;
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.txt_child)
    TextView txtChild;
    @BindView(R.id.txt_adult)
    TextView txtAdult;
    @BindView(R.id.txt_infant)
    TextView txtInfant;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_continue)
    AppCompatButton btnContinue;
    @BindView(R.id.btn_add_passenger)
    Button btnAddPassenger;

    private PassengerAdapter passengerAdapter;
    /**
     * Starts with one blank row from onCreate; the add and delete handlers change this list in
     * place and then notify the adapter.
     */
    private List<PassengerModel> passengerModels = new ArrayList<>();
    /**
     * Menus for each leg, replaced by the food-list response; an empty menu means that leg's food
     * choice is not required by the validation.
     */
    private List<FoodModel> goFoods = new ArrayList<>();
    private List<FoodModel> backFoods = new ArrayList<>();
    private Dialog dialog;
    private SearchModel searchModel;
    private TicketModel ticketModelGo, ticketModelBack;

    /**
     * Set once a last-passengers response has been stored; it is public, as is
     * lastPassengerModels, so code outside this class can read it.
     */
    public boolean falgLastPassengers = false;
    public List<TrainLastPassengerModel> lastPassengerModels = new ArrayList<>();
    /**
     * Filled from the last-passengers response and forwarded to CustomerActivity only when
     * present.
     */
    private CustomerModel customerModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        ButterKnife.bind(this);
        searchModel = (SearchModel) getIntent().getSerializableExtra("search");
        ticketModelGo = (TicketModel) getIntent().getSerializableExtra("ticket_go");

        // Only round trips read a return ticket; for one-way searches ticketModelBack stays null,
        // and later code uses that null to mean a single leg.
        if (searchModel.isGoBack())
            ticketModelBack = (TicketModel) getIntent().getSerializableExtra("ticket_back");

        recyclerView.setNestedScrollingEnabled(false);

        //ActionBar
        setSupportActionBar(toolbar);
        // Shows only the custom view, so the inflated back button and title replace the default
        // action bar title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View v = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(v);
        ImageButton btnBack = v.findViewById(R.id.btn_back);
        TextView txtTitle = v.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtTitle.setText("اطلاعات مسافران");

        // One blank passenger so the form never starts empty; it has no type yet, so
        // updatePassengersLimits shows every count as zero.
        passengerModels.add(new PassengerModel());
        // The request is asynchronous, and the buttons and list are wired only when it succeeds.
        getFoodList();
        updatePassengersLimits();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the stored passengers are reloaded after returning to this
        // screen; with no view passed, nothing is clicked afterwards.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            getLastPassengers(null);
        }
    }

    private void initActivity() {
        btnAddPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new row is added only when every existing row is valid and the seat limit
                // still holds.
                if (canAddNewPassenger()) {
                    passengerModels.add(new PassengerModel());
                    passengerAdapter.notifyItemInserted(passengerModels.size() - 1);
                }
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counters are read back from the labels written by updatePassengersLimits:
                // chidCount holds the adult count and limitCount the child count.
                Integer chidCount = Integer.valueOf(txtAdult.getText().toString());
                Integer infCount = Integer.valueOf(txtInfant.getText().toString());
                Integer limitCount = Integer.valueOf(txtChild.getText().toString());

                // All rows are validated first, so the count checks below only run on a complete
                // form.
                if (!canAddNewPassenger()) {
                    return;
                }
                if (chidCount < 1) {
                    Toast.makeText(AddPassengerActivity.this, "حداقل یک بزرگسال باید وجود داشته باشد", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Infants may not outnumber adults plus children: 1 adult, 0 children and 2
                // infants gives 1 < 2 and is refused.
                if (chidCount + limitCount < infCount) {
                    Toast.makeText(AddPassengerActivity.this, "تعداد نوزادان نمی تواند بیشتر از تعداد بلیط ها باشد", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(AddPassengerActivity.this, CustomerActivity.class);
                intent.putExtra("ticket_go", ticketModelGo);
                // ticket_back is put even when it is null for a one-way search.
                intent.putExtra("ticket_back", ticketModelBack);
                intent.putExtra("search", searchModel);
                intent.putExtra("passengers", (Serializable) passengerModels);
                if (customerModel != null)
                    intent.putExtra("customer", customerModel);
                startActivity(intent);
            }
        });

        initRecyclerView();
    }

    private boolean canAddNewPassenger() {
        // Stops at the first failing row and shows a single toast naming it by its 1-based
        // position; the checks run in the order document code, first name, last name, gender,
        // type, then foods.
        for (int i = 0; i < passengerModels.size(); i++) {
            PassengerModel passengerModel = passengerModels.get(i);

            //Iranian || Foreign
            if (passengerModel.isForeign()) {
                if (passengerModel.getCode() == null || passengerModel.getCode().isEmpty()) {
                    Toast.makeText(AddPassengerActivity.this, "مسافر " + (i + 1) + ":پاسپورت را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (passengerModel.getCode() == null || passengerModel.getCode().isEmpty()) {
                    Toast.makeText(AddPassengerActivity.this, "مسافر " + (i + 1) + ":کد‌ملی را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (!Utils.isMeliCodeValid(passengerModel.getCode())) {
                    Toast.makeText(AddPassengerActivity.this, "مسافر " + (i + 1) + ":کد‌ملی بدرستی وارد نشده است", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (passengerModel.getName() == null || passengerModel.getName().isEmpty()) {
                Toast.makeText(AddPassengerActivity.this, "مسافر " + (i + 1) + ": نام را وارد نمایید", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (passengerModel.getLastName() == null || passengerModel.getLastName().isEmpty()) {
                Toast.makeText(AddPassengerActivity.this, "مسافر " + (i + 1) + ": نام‌خانوادگی را وارد نمایید", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (passengerModel.getGender() == null) {
                Toast.makeText(AddPassengerActivity.this, "مسافر " + (i + 1) + ": جنسیت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The type must be set here, because passengerLimit switches on it and would throw on
            // null.
            if (passengerModel.getPassengerType() == null) {
                Toast.makeText(AddPassengerActivity.this, "مسافر " + (i + 1) + ": نوع مسافر را انتخاب کنید", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Food is required for a leg only when that leg offers a menu.
            if (goFoods.size() > 0 && passengerModel.getGoFood() == null) {
                Toast.makeText(AddPassengerActivity.this, "مسافر " + (i + 1) + ": غذای رفت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (backFoods.size() > 0 && passengerModel.getBackFood() == null) {
                Toast.makeText(AddPassengerActivity.this, "مسافر " + (i + 1) + ": غذای برگشت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Reached only when every row has passed, so each passenger has a type when the limit is
        // counted.
        return passengerLimit();
    }

    /**
     * Infants take no seat, so only adults and children count against the smaller compartment
     * capacity of the booked legs. With capacity 4, 3 adults, 1 child and 2 infants pass.
     */
    private boolean passengerLimit() {
        int countAdults = 0;
        int countChilds = 0;
        for (PassengerModel passengerModel : passengerModels) {
            switch (passengerModel.getPassengerType()) {
                case ADULT:
                    countAdults++;
                    break;
                case CHILD:
                    countChilds++;
                    break;
            }
        }
        int limitPassenger = Integer.parseInt(ticketModelGo.getCompartment_capacity());
        // A round trip is limited by the smaller compartment: capacities 6 and 4 give a limit of
        // 4.
        if (ticketModelBack != null)
            limitPassenger = Math.min(limitPassenger, Integer.parseInt(PersianUtils.toEnglishForText(ticketModelBack.getCompartment_capacity())));
        if (countAdults + countChilds > limitPassenger) {
            Toast.makeText(AddPassengerActivity.this, "مجموع بلیط ها نمی تواند از حد مجاز بیشتر باشد", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getFoodList() {
        // Stays null for one-way trips, so only the departure id is sent.
        Integer idRerutn = null;
        if (ticketModelBack != null)
            idRerutn = ticketModelBack.getId();
        apiHelperTrain.getTrainFoodList(ticketModelGo.getId(), idRerutn, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JsonObject json = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                JsonArray jsonData_go = json.get("departure_foods").getAsJsonArray();
                JsonArray jsonData_back = json.get("return_foods").getAsJsonArray();
                Type listType = new TypeToken<List<FoodModel>>() {
                }.getType();
                Gson gson = new Gson();
                // Assigns new list objects; the adapter is created afterwards in initActivity and
                // receives these lists.
                goFoods = gson.fromJson(jsonData_go, listType);
                backFoods = gson.fromJson(jsonData_back, listType);
                // Wiring happens only here, so a failed request leaves the add and continue
                // buttons without listeners until a retry succeeds.
                initActivity();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Both retry paths repeat the whole request.
                ApiErrorHandler.apiErrorHandler(AddPassengerActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getFoodList();
                    }

                    @Override
                    public void onFourcRetry() {
                        getFoodList();
                    }
                });
            }
        });
    }


    /**
     * When a view is passed, its click is replayed once the data is stored, so the action it
     * started runs with the passengers loaded; retries keep the same view.
     */
    private void getLastPassengers(View v) {
        apiHelperMain.getLastPassengers(Platform.TRAIN, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                JsonObject jsonRoot = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                JsonObject jsonData = jsonRoot.get("data").getAsJsonObject();

                JsonArray jsonPassenger = jsonData.get("passenger").getAsJsonArray();
                JsonObject jsonCustomer = jsonData.get("customer").getAsJsonObject();

                Type listType = new TypeToken<List<TrainLastPassengerModel>>() {
                }.getType();
                // Replaces the previous list instead of merging into it.
                lastPassengerModels = gson.fromJson(jsonPassenger, listType);
                customerModel = gson.fromJson(jsonCustomer, CustomerModel.class);
                falgLastPassengers = true;
                if (v != null)
                    v.performClick();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ApiErrorHandler.apiErrorHandler(AddPassengerActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getLastPassengers(v);
                    }

                    @Override
                    public void onFourcRetry() {
                        getLastPassengers(v);
                    }
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void updatePassengersLimits() {
        // The allowed total shown in the header uses the same smaller-of-both-legs rule as
        // passengerLimit.
        int limitPassenger = Integer.parseInt(PersianUtils.toEnglishForText(ticketModelGo.getCompartment_capacity()));
        if (ticketModelBack != null && Integer.valueOf(PersianUtils.toEnglishForText(ticketModelBack.getCompartment_capacity())) < limitPassenger) {
            limitPassenger = Integer.valueOf(PersianUtils.toEnglishForText(ticketModelBack.getCompartment_capacity()));
        }
        txtAllDesc.setText("کل تعداد مجاز( " + limitPassenger + " )");
        // Counters are reset before counting so repeated calls don't add up; infants are left out
        // of the total, so 2 adults, 1 child and 1 infant show total 3, adult 2, child 1, infant
        // 1.
        txtAll.setText("0");
        txtAdult.setText("0");
        txtChild.setText("0");
        txtInfant.setText("0");
        for (PassengerModel passengerModel : passengerModels) {
            // Rows without a type yet are skipped and count nowhere.
            if (passengerModel.getPassengerType() != null) {
                switch (passengerModel.getPassengerType()) {
                    case ADULT:
                        txtAll.setText(String.valueOf(Integer.valueOf(txtAll.getText().toString()) + 1));
                        txtAdult.setText(String.valueOf(Integer.valueOf(txtAdult.getText().toString()) + 1));
                        break;
                    case CHILD:
                        txtAll.setText(String.valueOf(Integer.valueOf(txtAll.getText().toString()) + 1));
                        txtChild.setText(String.valueOf(Integer.valueOf(txtChild.getText().toString()) + 1));
                        break;
                    case INFANT:
                        txtInfant.setText(String.valueOf(Integer.valueOf(txtInfant.getText().toString()) + 1));
                        break;
                }
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        passengerAdapter = new PassengerAdapter(this, dialogs, passengerModels, goFoods, backFoods, new PassengerAdapter.OnItemClicked() {
            @Override
            public void onDelete(int position) {
                passengerModels.remove(position);
                passengerAdapter.notifyItemRemoved(position);
                // Rows after the removed one move up by one position, so they are rebound with
                // their new positions.
                passengerAdapter.notifyItemRangeChanged(position, passengerAdapter.getItemCount() - position);
                // Counters are recomputed because the removed row may have been counted.
                updatePassengersLimits();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(passengerAdapter);
    }
}
