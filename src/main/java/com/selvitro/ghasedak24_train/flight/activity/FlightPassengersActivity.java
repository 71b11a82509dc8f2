/*
 * Collects and checks the passengers for a chosen flight before moving to the customer screen. The
 * passenger list is shared with a RecyclerView adapter: the activity adds blank entries, deletes
 * rows, and after deletions recounts the adult, child and infant labels. Continue first validates
 * every form and the seat limit, then checks the counts read back from those labels, then asks the
 * server for capacity. Only when the server reports a nonzero weight does it start
 * FlightCustomerActivity with the ticket, search, passengers and customer. On each resume, a
 * signed-in user's earlier passengers and customer record are fetched in the background.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.selvitro.ghasedak24_train.flight.OnDataReceived;
import com.selvitro.ghasedak24_train.flight.adapter.FlightPassengerAdapter;
import com.selvitro.ghasedak24_train.flight.model.FlightPassengerModel;
import com.selvitro.ghasedak24_train.flight.model.FlightSearchModel;
import com.selvitro.ghasedak24_train.flight.model.FlightTicketModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.selvitro.ghasedak24_train.main.model.PassengerModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FlightPassengersActivity extends BaseActivity {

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
    @BindView(R.id.btn_add_passenger)
    Button btnAddPassenger;
    @BindView(R.id.btn_continue)
    AppCompatButton btnContinue;

    private FlightSearchModel flightSearchModel;
    private FlightTicketModel flightTicketModel;
    private FlightPassengerAdapter flightPassengerAdapter;
    /**
     * The adapter is given this same list instance, so adds and removes made here appear in the
     * rows once the adapter is notified. It stays the ArrayList created here and is never
     * reassigned, which lets the Serializable cast work when it is passed on.
     */
    private List<FlightPassengerModel> flightPassengerModels = new ArrayList<>();
    /**
     * Filled, and the flag below set true, only after getLastPassengers succeeds. Both stay public
     * so code outside this class can read them.
     */
    public List<PassengerModel> lastPassengerModels = new ArrayList<>();
    public boolean flagLastPassengers = false;
    /**
     * Null until getLastPassengers succeeds, yet Continue still forwards it as the "customer"
     * extra.
     */
    private CustomerModel customerModel;
    /**
     * Passed back into dialogs.progressDialog so the same dialog can be reused across calls.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_passengers);
        ButterKnife.bind(this);

        // Both extras are required, because the limit and capacity code below dereferences them
        // directly.
        flightSearchModel = (FlightSearchModel) getIntent().getSerializableExtra("search");
        flightTicketModel = (FlightTicketModel) getIntent().getSerializableExtra("ticket");

        recyclerView.setNestedScrollingEnabled(false);
        // One blank passenger is added before the adapter exists, so the screen opens with a
        // single form.
        flightPassengerModels.add(new FlightPassengerModel());

        initToolbar();
        initActivity();
        // This must run after initActivity so the views are bound and the list already holds the
        // first passenger.
        updatePassengersLimits();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, passing no view, so results are only stored and no click is
        // replayed.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false))
            getLastPassengers(null);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txtTitle = view.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtTitle.setText("اطلاعات مسافران");
    }

    private void initActivity() {
        btnAddPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new form is appended only after every existing form is valid and the seat
                // limit still holds.
                if (canAddNewPassenger()) {
                    flightPassengerModels.add(new FlightPassengerModel());
                    flightPassengerAdapter.notifyItemInserted(flightPassengerModels.size() - 1);
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the full form and limit check before the count rules below.
                if (!canAddNewPassenger())
                    return;

                // Counts are read from the labels that updatePassengersLimits last wrote, not
                // recounted from the list.
                Integer adultCount = Integer.valueOf(txtAdult.getText().toString());
                Integer infantCount = Integer.valueOf(txtInfant.getText().toString());
                Integer childCount = Integer.valueOf(txtChild.getText().toString());

                if (adultCount < 1) {
                    Toast.makeText(FlightPassengersActivity.this, "حداقل یک بزرگسال باید وجود داشته باشد", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Infants are excluded from this capacity check. For example, with capacity "3", 2
                // adults plus 2 children give 4, which is blocked.
                if (adultCount + childCount > Integer.valueOf(flightTicketModel.getCapacity())) {
                    Toast.makeText(FlightPassengersActivity.this, "مجموع بلیط ها نمی تواند از حد مجاز بیشتر باشد", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each infant needs an adult; 2 infants with 1 adult are rejected.
                if (infantCount > adultCount) {
                    Toast.makeText(FlightPassengersActivity.this, "تعداد نوزادان نمی تواند بیشتر از تعداد بزرگسالان باشد", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The server capacity check comes last, and only its success path moves on to the
                // customer screen.
                getCapacityCount(true, new OnDataReceived() {
                    @Override
                    public void onReceived(String content) {
                        Intent intent = new Intent(FlightPassengersActivity.this, FlightCustomerActivity.class);
                        intent.putExtra("ticket", flightTicketModel);
                        intent.putExtra("search", flightSearchModel);
                        intent.putExtra("passengers", (Serializable) flightPassengerModels);
                        intent.putExtra("customer", customerModel);
                        startActivity(intent);
                    }
                });
            }
        });

        initRecyclerView();
    }

    /**
     * Checks passengers in list order and stops at the first problem, showing a toast that names
     * the passenger by 1-based index. Foreign passengers need a passport, while others need a
     * national code that is present and also passes Utils.isMeliCodeValid. Name, last name and
     * gender apply to everyone. Only after all forms pass does it return the seat-limit result.
     */
    private boolean canAddNewPassenger() {
        for (int i = 0; i < flightPassengerModels.size(); i++) {
            FlightPassengerModel model = flightPassengerModels.get(i);

            if (model.isForeign()) {
                if (model.getPassport() == null || model.getPassport().isEmpty()) {
                    Toast.makeText(this, "مسافر " + (i + 1) + ":" + "پاسپورت را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (model.getNationalCode() == null || model.getNationalCode().isEmpty()) {
                    Toast.makeText(this, "مسافر " + (i + 1) + ":" + "کد‌ملی را وارد نمایید", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (!Utils.isMeliCodeValid(model.getNationalCode())) {
                    Toast.makeText(this, "مسافر " + (i + 1) + ":" + "کد‌ملی بدرستی وارد نشده است", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (model.getName() == null || model.getName().isEmpty()) {
                Toast.makeText(this, "مسافر " + (i + 1) + ":" + " نام را وارد نمایید", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (model.getLastName() == null || model.getLastName().isEmpty()) {
                Toast.makeText(this, "مسافر " + (i + 1) + ":" + " نام‌خانوادگی را وارد نمایید", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (model.getGender() == null) {
                Toast.makeText(this, "مسافر " + (i + 1) + ":" + " جنسیت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Foreign passengers need a foreign birth date, passport expiry date and issuing
            // country; others need only the birth date.
            if (model.isForeign()) {
                if (model.getForeignBirthDate() == null) {
                    Toast.makeText(this, "مسافر " + (i + 1) + ":" + " تاریخ تولد را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (model.getPassportExpireDate() == null) {
                    Toast.makeText(this, "مسافر " + (i + 1) + ":" + " تاریخ انقضای پاسپورت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (model.getPassportCountry() == null) {
                    Toast.makeText(this, "مسافر " + (i + 1) + ":" + " کشور صادر کننده پاسپورت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (model.getBirthDate() == null) {
                    Toast.makeText(this, "مسافر " + (i + 1) + ":" + " تاریخ تولد را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        return passengerLimit();
    }

    private boolean passengerLimit() {
        // The limit is the ticket capacity capped at 9: capacity "12" gives 9, capacity "4" gives
        // 4.
        int max = (Integer.valueOf(flightTicketModel.getCapacity()) < 9) ? Integer.valueOf(flightTicketModel.getCapacity()) : 9;
        int adult = 0, child = 0;

        for (FlightPassengerModel model : flightPassengerModels) {
            // Infants match no case, so they never count toward the limit.
            switch (model.getFlightPassengerType()) {
                case CHILD:
                    child++;
                    break;
                case ADULT:
                    adult++;
                    break;
            }
        }

        // For example, with capacity 5, 4 adults plus 2 children make 6, which is rejected.
        if ((adult + child) > max) {
            Toast.makeText(this, "مجموع بلیط ها نمی تواند از حد مجاز بیشتر باشد", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Calls checkCapacity with the ticket id and the search's passenger number, then reads the
     * capacity from data.weight in the JSON reply. A weight of "0" only shows a toast. Any other
     * value is handed to the callback as a string, if a callback was given.
     */
    private void getCapacityCount(boolean progressDialog, OnDataReceived onDataReceived) {
        if (progressDialog)
            dialog = dialogs.progressDialog(dialog);

        apiHelperFlight.checkCapacity(flightTicketModel.getTicket_id(), flightSearchModel.getNumber(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (progressDialog || dialog != null)
                    dialog.dismiss();

                // Expects a body shaped like {"data":{"weight":...}}.
                JsonElement response = new JsonParser().parse(new String(responseBody));
                JsonObject jsonObject = response.getAsJsonObject().get("data").getAsJsonObject();
                String capacity = jsonObject.get("weight").getAsString();

                if (capacity.equals("0")) {
                    Toast.makeText(FlightPassengersActivity.this, "ظرفیت کمتر از تعداد مسافران شما است", Toast.LENGTH_SHORT).show();
                } else {
                    if (onDataReceived != null)
                        onDataReceived.onReceived(capacity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Errors go to ApiErrorHandler only when a progress dialog was requested. Both
                // retry paths repeat the call with the same arguments.
                if (progressDialog) {
                    dialog.dismiss();

                    ApiErrorHandler.apiErrorHandler(FlightPassengersActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                        @Override
                        public void onRetry() {
                            getCapacityCount(progressDialog, onDataReceived);
                        }

                        @Override
                        public void onFourcRetry() {
                            getCapacityCount(progressDialog, onDataReceived);
                        }
                    });
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The delete callback changes the shared list directly, then notifies the adapter and
        // refreshes the count labels.
        flightPassengerAdapter = new FlightPassengerAdapter(this, dialogs, flightPassengerModels, flightSearchModel, getSupportFragmentManager(), new FlightPassengerAdapter.OnItemClicked() {
            @Override
            public void onDelete(int position) {
                flightPassengerModels.remove(position);
                flightPassengerAdapter.notifyItemRemoved(position);
                // Rebinds the rows after the removed one so they pick up their shifted positions.
                // For example, deleting position 1 of 4 leaves 3 rows and rebinds positions 1 and
                // 2 (count 3 - 1 = 2).
                flightPassengerAdapter.notifyItemRangeChanged(position, flightPassengerModels.size() - position);

                updatePassengersLimits();
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(flightPassengerAdapter);
    }

    public void updatePassengersLimits() {
        // Uses the same capacity-capped-at-9 rule as passengerLimit.
        int maxPassenger = (Integer.valueOf(flightTicketModel.getCapacity()) < 9) ? Integer.valueOf(flightTicketModel.getCapacity()) : 9;
        txtAllDesc.setText(PersianUtils.toFarsiForText("کل تعداد مجاز ( " + maxPassenger + " )"));

        // Labels are reset before counting so repeated calls do not build up. For example, 2
        // adults and 1 infant give total 2, adult 2, child 0 and infant 1.
        txtAll.setText("۰");
        txtAdult.setText("۰");
        txtChild.setText("۰");
        txtInfant.setText("۰");

        for (FlightPassengerModel model : flightPassengerModels) {
            // Passengers whose type is not yet chosen are left out of every count.
            if (model.getFlightPassengerType() != null) {
                switch (model.getFlightPassengerType()) {
                    case ADULT:
                        txtAll.setText(PersianUtils.toEnglishForText(String.valueOf(Integer.valueOf(txtAll.getText().toString()) + 1)));
                        txtAdult.setText(PersianUtils.toEnglishForText(String.valueOf(Integer.valueOf(txtAdult.getText().toString()) + 1)));
                        break;
                    // Infants raise only their own label, not the total, matching the capacity
                    // rule.
                    case INFANT:
                        txtInfant.setText(PersianUtils.toEnglishForText(String.valueOf(Integer.valueOf(txtInfant.getText().toString()) + 1)));
                        break;
                    case CHILD:
                        txtAll.setText(PersianUtils.toEnglishForText(String.valueOf(Integer.valueOf(txtAll.getText().toString()) + 1)));
                        txtChild.setText(PersianUtils.toEnglishForText(String.valueOf(Integer.valueOf(txtChild.getText().toString()) + 1)));
                        break;
                }
            }
        }
    }

    /**
     * Fetches flight passengers from an earlier trip. It reads data.passenger as an array, turned
     * into a List<PassengerModel> through a TypeToken so Gson keeps the element type, and
     * data.customer as a CustomerModel. After setting the flag, a non-null view gets a click
     * replayed so an action waiting on this data can continue.
     */
    private void getLastPassengers(View view) {
        apiHelperMain.getLastPassengers(Platform.FLIGHT, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("status11", statusCode + " | " + new String(responseBody));
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                JsonArray passenger = data.get("passenger").getAsJsonArray();
                JsonObject customer = data.get("customer").getAsJsonObject();

                Type PassengerModel = new TypeToken<List<PassengerModel>>() {
                }.getType();
                lastPassengerModels = gson.fromJson(passenger, PassengerModel);
                customerModel = gson.fromJson(customer, CustomerModel.class);
                flagLastPassengers = true;

                if (view != null)
                    view.performClick();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("status", statusCode + " | " + (responseBody == null ? "null" : new String(responseBody)) + " | " + error);
                // Both retry paths reuse the same view, so a replayed click still happens after a
                // successful retry.
                ApiErrorHandler.apiErrorHandler(FlightPassengersActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getLastPassengers(view);
                    }

                    @Override
                    public void onFourcRetry() {
                        getLastPassengers(view);
                    }
                });
            }
        });
    }
}
