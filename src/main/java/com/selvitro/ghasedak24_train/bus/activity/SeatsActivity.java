/*
 * Shows the bus seat map for one or two chosen services and collects the checked seats before the
 * invoice step. onCreate reads the search and ticket extras, shows the outbound route and fetches
 * the outbound seat rows. For a round trip it then fetches the return rows before showing
 * anything. The confirm button runs in two phases for a round trip: the first tap gathers the
 * outbound ids and swaps the list to the return seats, and the second gathers the return ids and
 * starts BusFactorActivity. Whether goSeatsId is empty tells onBackPressed and the confirm handler
 * which phase is on screen.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.bus.adapter.SeatsListAdapter;
import com.selvitro.ghasedak24_train.bus.model.BusSearchModel;
import com.selvitro.ghasedak24_train.bus.model.BusTicketModel;
import com.selvitro.ghasedak24_train.bus.model.SeatModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for loading and showing bus seats and collecting the selected seats
 */

public class SeatsActivity extends BaseActivity {

    /**
     * Each view field is filled by ButterKnife.bind in onCreate through SeatsActivity_ViewBinding,
     * so it must stay non-private and keep a matching layout id.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.txt_cities)
    TextView txtCities;
    @BindView(R.id.layout_destinations)
    LinearLayout layoutDestinations;
    @BindView(R.id.recycler_seats)
    RecyclerView recyclerSeats;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.txt_max_number)
    TextView txtMaxNumber;

    /**
     * Found in the inflated custom action bar view, not bound by ButterKnife, because it lives
     * outside the activity layout.
     */
    private TextView txt_title;

    private BusSearchModel busSearchModel;
    private BusTicketModel busTicketModelGo;
    private BusTicketModel busTicketModelBack;
    private SeatsListAdapter seatsListAdapter;
    private Dialog dialog;
    /**
     * Outer list is a row of the bus, inner list the seats in that row, in response order;
     * calcSeatsId later reads isChecked() on these same objects.
     */
    private List<List<SeatModel>> goSeatsList = new ArrayList<>();
    private List<List<SeatModel>> backSeatsList = new ArrayList<>();
    /**
     * Stays empty during the outbound phase; in a round trip a non-empty list means the return
     * seats are currently shown.
     */
    private List<Integer> goSeatsId = new ArrayList<>();
    private List<Integer> backSeatsId = new ArrayList<>();
    /**
     * Only ever set to true, by either seat response, so one service requiring a national id is
     * enough to pass true on.
     */
    private boolean isNationCodeNecessary = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seats);
        ButterKnife.bind(this);
        // The "search" and "ticket_go" extras are dereferenced without checks; "ticket_back" is
        // read only for a round trip, so busTicketModelBack stays null for one-way searches.
        busSearchModel = (BusSearchModel) getIntent().getSerializableExtra("search");
        busTicketModelGo = (BusTicketModel) getIntent().getSerializableExtra("ticket_go");
        if (busSearchModel.isGoBack())
            busTicketModelBack = (BusTicketModel) getIntent().getSerializableExtra("ticket_back");
        setSupportActionBar(toolbar);
        // Replaces the default title with the custom actionbar_back view inflated below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        @SuppressLint("InflateParams") View actionBarView = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(actionBarView);
        txt_title = actionBarView.findViewById(R.id.txt_title);
        ImageButton btn_back = actionBarView.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar back button through onBackPressed, so in the return phase it
                // steps back to outbound seats instead of closing.
                onBackPressed();
            }
        });

        if (busSearchModel.isGoBack()) {
            txt_title.setText("انتخاب صندلی‌ها(بلیط رفت)");
            txtConfirm.setText("تایید و انتخاب صندلی های برگشت");
        } else {
            txt_title.setText("انتخاب صندلی‌ها");
            txtConfirm.setText("تایید");
        }

        // The outbound route is shown right away, while the seat request runs behind the progress
        // dialog.
        initViews(busTicketModelGo);
        getGoSeats();

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (busSearchModel.isGoBack()) {
                    // An empty goSeatsId means the outbound seats are on screen. For example, if
                    // the user checks seats 3 and 7, goSeatsId becomes [3, 7] and the next tap
                    // takes the else branch.
                    if (goSeatsId.size() == 0) {
                        goSeatsId.clear();
                        goSeatsId = calcSeatsId(goSeatsList);
                        // With nothing checked the list stays empty, so the screen remains in the
                        // outbound phase.
                        if (goSeatsId.size() == 0) {
                            Toast.makeText(SeatsActivity.this, "حداقل یک صندلی را انتخاب کنید", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        txt_title.setText("انتخاب صندلی‌ها(بلیط برگشت)");
                        txtConfirm.setText("تایید");
                        // The return rows were already loaded by getBackSeats before the outbound
                        // list appeared, so switching needs no network call.
                        initViews(busTicketModelBack);
                        initBackSeats();
                    } else {
                        backSeatsId.clear();
                        backSeatsId = calcSeatsId(backSeatsList);
                        if (backSeatsId.size() == 0) {
                            Toast.makeText(SeatsActivity.this, "حداقل یک صندلی را انتخاب کنید", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        // The lists are passed as Serializable, which works because calcSeatsId
                        // and the field initialisers create ArrayList instances.
                        Intent factorIntent = new Intent(SeatsActivity.this, BusFactorActivity.class);
                        factorIntent.putExtra("goSeatIds", (Serializable) goSeatsId);
                        factorIntent.putExtra("backSeatIds", (Serializable) backSeatsId);
                        factorIntent.putExtra("goSeatsList", (Serializable) goSeatsList);
                        factorIntent.putExtra("backSeatsList", (Serializable) backSeatsList);
                        factorIntent.putExtra("goTicket", busTicketModelGo);
                        factorIntent.putExtra("backTicket", busTicketModelBack);
                        factorIntent.putExtra("search", busSearchModel);
                        factorIntent.putExtra("is_national_code_necessary", isNationCodeNecessary);
                        startActivity(factorIntent);
                    }
                } else {
                    // One-way search: a single tap gathers the ids and moves on when at least one
                    // seat is checked.
                    goSeatsId.clear();
                    goSeatsId = calcSeatsId(goSeatsList);
                    if (goSeatsId.size() == 0) {
                        Toast.makeText(SeatsActivity.this, "حداقل یک صندلی را انتخاب کنید", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent factorIntent = new Intent(SeatsActivity.this, BusFactorActivity.class);
                    factorIntent.putExtra("goSeatIds", (Serializable) goSeatsId);
                    factorIntent.putExtra("goSeatsList", (Serializable) goSeatsList);
                    factorIntent.putExtra("goTicket", busTicketModelGo);
                    factorIntent.putExtra("search", busSearchModel);
                    factorIntent.putExtra("is_national_code_necessary", isNationCodeNecessary);
                    startActivity(factorIntent);
                }
            }
        });
    }


    /**
     * function for set ticket route details on this activity
     *
     * @param busTicketModel {@link BusTicketModel}
     */
    private void initViews(BusTicketModel busTicketModel) {
        txtOrigin.setText(PersianUtils.toFarsiForText(busTicketModel.getFrom_name()));
        txtDestination.setText(PersianUtils.toFarsiForText(busTicketModel.getTo_name()));

        String destinations = "";

        // Joins the destination names with " - " and skips the separator after the last index,
        // e.g. ["A", "B", "C"] gives "A - B - C".
        for (int i = 0; i < busTicketModel.getDestinations().size(); i++) {
            destinations += busTicketModel.getDestinations().get(i).getName();
            if (busTicketModel.getDestinations().size() - 1 != i) destinations += " - ";
        }
        // No destinations leave the string empty, and the whole destinations row is hidden.
        if (destinations.equals("")) {
            layoutDestinations.setVisibility(View.GONE);
        } else {
            layoutDestinations.setVisibility(View.VISIBLE);
            txtCities.setText(PersianUtils.toFarsiForText(destinations));
        }

    }

    private void getGoSeats() {
        // In a round trip the dialog stays open across both requests; it closes in getBackSeats'
        // success handler or in whichever request fails.
        dialog = dialogs.progressDialog(dialog);
        apiHelperBus.seats(busTicketModelGo.getService_id(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("dataSeat", new String(responseBody));
                // Expects data.bus to be an array of rows, each an array of seat objects, and
                // data.service.is_national_id_req to be a boolean.
                JsonObject data = new JsonParser().parse(new String(responseBody)).getAsJsonObject().get("data").getAsJsonObject();
                JsonArray array = data.get("bus").getAsJsonArray();
                if (data.get("service").getAsJsonObject().get("is_national_id_req").getAsBoolean()) {
                    isNationCodeNecessary = true;
                }
                Log.e("NATIONAL ===> ", String.valueOf(isNationCodeNecessary));
                for (int i = 0; i < array.size(); i++) {
                    JsonArray jsonArray = array.get(i).getAsJsonArray();
                    List<SeatModel> rowSeats = new ArrayList<>();
                    for (int j = 0; j < jsonArray.size(); j++) {
                        rowSeats.add(new SeatModel(jsonArray.get(j).getAsJsonObject()));
                    }
                    goSeatsList.add(rowSeats);
                }
                // For a round trip the return request is chained here, and the outbound list is
                // drawn only after both responses arrive.
                if (busSearchModel.isGoBack()) {
                    getBackSeats();
                } else {
                    dialog.dismiss();
                    initGoSeats();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                // Both retry callbacks re-run the same outbound request.
                ApiErrorHandler.apiErrorHandler(SeatsActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getGoSeats();
                    }

                    @Override
                    public void onFourcRetry() {
                        getGoSeats();
                    }
                });
            }
        });
    }

    private void getBackSeats() {
        apiHelperBus.seats(busTicketModelBack.getService_id(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Closes the dialog opened in getGoSeats.
                dialog.dismiss();
                JsonObject data = new JsonParser().parse(new String(responseBody)).getAsJsonObject().get("data").getAsJsonObject();
                JsonArray array = data.get("bus").getAsJsonArray();
                if (data.get("service").getAsJsonObject().get("is_national_id_req").getAsBoolean()) {
                    isNationCodeNecessary = true;
                }
                for (int i = 0; i < array.size(); i++) {
                    JsonArray jsonArray = array.get(i).getAsJsonArray();
                    List<SeatModel> rowSeats = new ArrayList<>();
                    for (int j = 0; j < jsonArray.size(); j++) {
                        rowSeats.add(new SeatModel(jsonArray.get(j).getAsJsonObject()));
                    }
                    backSeatsList.add(rowSeats);
                }
                // Even with both legs loaded, the outbound seats are shown first; initBackSeats
                // runs only after the first confirm.
                initGoSeats();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(SeatsActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getBackSeats();
                    }

                    @Override
                    public void onFourcRetry() {
                        getBackSeats();
                    }
                });
            }
        });
    }


    /**
     * this function sets the go seats list in recycler
     */
    private void initGoSeats() {
        txtMaxNumber.setText("قابل خرید (" + PersianUtils.toFarsiForText(String.valueOf(busTicketModelGo.getMax_passengers())) + ")");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets goSeatsList itself, so the seat objects it shows are the ones
        // calcSeatsId scans on confirm.
        seatsListAdapter = new SeatsListAdapter(this, goSeatsList, false, busTicketModelGo.getMax_passengers());
        recyclerSeats.setLayoutManager(linearLayoutManager);
        recyclerSeats.setAdapter(seatsListAdapter);
    }

    private void initBackSeats() {
        txtMaxNumber.setText("قابل خرید (" + PersianUtils.toFarsiForText(String.valueOf(busTicketModelBack.getMax_passengers())) + ")");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Mirrors initGoSeats for the return leg, with the return service's passenger limit.
        seatsListAdapter = new SeatsListAdapter(this, backSeatsList, false, busTicketModelBack.getMax_passengers());
        recyclerSeats.setLayoutManager(linearLayoutManager);
        recyclerSeats.setAdapter(seatsListAdapter);
    }


    /**
     * a function for collecting the ids of selected seats
     *
     * @param seatsListParam seat rows shown in recycler
     * @return list of checked seat ids
     */
    public static List<Integer> calcSeatsId(List<List<SeatModel>> seatsListParam) {
        // Scans row by row, so ids come out in row order. For example, [[1 checked, 2], [3, 4
        // checked]] gives [1, 4], and empty input gives an empty list.
        List<Integer> seats = new ArrayList<>();
        for (List<SeatModel> list : seatsListParam)
            for (SeatModel seat : list)
                if (seat.isChecked())
                    seats.add(seat.getId());

        return seats;
    }

    @Override
    public void onBackPressed() {
        // In the return phase, clearing goSeatsId restores the outbound phase, and a new adapter
        // over goSeatsList shows the earlier outbound checks again.
        if (busSearchModel.isGoBack() && (goSeatsId.size() > 0)) {
            goSeatsId.clear();
            txt_title.setText("انتخاب صندلی‌ها(بلیط رفت)");
            txtConfirm.setText("تایید و انتخاب صندلی های برگشت");
            initViews(busTicketModelGo);
            initGoSeats();
        } else super.onBackPressed();
    }
}
