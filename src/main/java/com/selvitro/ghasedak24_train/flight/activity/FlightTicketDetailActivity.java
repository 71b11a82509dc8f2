/*
 * Shows the details of one flight ticket passed in as the "search" and "ticket" intent extras, and
 * guards the step to FlightPassengersActivity with a seat-capacity check. onCreate binds views,
 * reads both extras, fires a silent capacity request, then sets up the toolbar and fills the views
 * from the two models. The booking button repeats the capacity request with a progress dialog and
 * starts the passenger screen only when the returned value is not "0". The rules button fetches
 * fare rules and shows them in a dialog, and both requests share the dialog field for their
 * progress indicator.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.flight.OnDataReceived;
import com.selvitro.ghasedak24_train.flight.enumration.TicketType;
import com.selvitro.ghasedak24_train.flight.model.FlightSearchModel;
import com.selvitro.ghasedak24_train.flight.model.FlightTicketModel;
import com.selvitro.ghasedak24_train.flight.model.RulesModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

public class FlightTicketDetailActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_from)
    ImageView imgFrom;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_adult_price)
    TextView txtAdultPrice;
    @BindView(R.id.txt_child_price)
    TextView txtChildPrice;
    @BindView(R.id.txt_infant_price)
    TextView txtInfantPrice;
    @BindView(R.id.txt_shenase_nerkhi)
    TextView txtShenaseNerkhi;
    @BindView(R.id.txt_air_plane)
    TextView txtAirPlane;
    @BindView(R.id.txt_flight_number)
    TextView txtFlightNumber;
    @BindView(R.id.txt_capacity)
    TextView txtCapacity;
    @BindView(R.id.txt_seat_class)
    TextView txtSeatClass;
    @BindView(R.id.txt_ticket_type)
    TextView txtTicketType;
    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;
    @BindView(R.id.btn_rules)
    RelativeLayout btnRules;

    /**
     * Both models come from the intent in onCreate and are read by every request and view setup
     * below; both extras must be present, since the first capacity request dereferences them at
     * once.
     */
    private FlightTicketModel flightTicketModel;
    private FlightSearchModel flightSearchModel;
    /**
     * Progress dialog shared by the capacity and rules requests; each new request passes the
     * current instance to dialogs.progressDialog and stores what it returns.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the views exist, and the extras must be
        // read before getCapacityCount, which dereferences both models.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_ticket_detail);
        ButterKnife.bind(this);

        flightSearchModel = (FlightSearchModel) getIntent().getSerializableExtra("search");
        flightTicketModel = (FlightTicketModel) getIntent().getSerializableExtra("ticket");

        // Silent pre-check with no dialog and no callback: the only visible effect is a toast when
        // capacity is "0", and a failed request shows nothing because onFailure acts only when
        // showDialog is true.
        getCapacityCount(false,null);
        initToolbar();
        initViews();

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Setting DISPLAY_SHOW_CUSTOM alone replaces the other display options, so the default
        // title is hidden and only the inflated back-button bar shows.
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

        txtTitle.setText("اطلاعات بلیط");
    }

    /**
     * Asks the server about room for flightSearchModel.getNumber() passengers on this ticket and
     * reads the answer from data.weight as a string. With showDialog it shows and dismisses a
     * progress dialog and offers retry on failure; without it, failures pass silently. With a
     * callback the raw value goes to the caller; without one, a "0" is reported here by toast.
     */
    private void getCapacityCount(boolean showDialog,OnDataReceived onDataReceived){
        if (showDialog)
            dialog = dialogs.progressDialog(dialog);

        apiHelperFlight.checkCapacity(flightTicketModel.getTicket_id(), flightSearchModel.getNumber(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (showDialog && dialog != null)
                    dialog.dismiss();
                Log.e("CAPACITY ====>",new String(responseBody));
                JsonParser jsonParser = new JsonParser();
                JsonObject object = jsonParser.parse(new String(responseBody)).getAsJsonObject();
                // Expects a body shaped like {"data":{"weight":...}}; any other shape throws
                // inside onSuccess. The value stays a string, so the checks are textual: "0"
                // matches, but "0.0" or " 0" does not.
                String capacity = object.get("data").getAsJsonObject().get("weight").getAsString();
                // The toast is shown only when no callback is given, so the button path, which
                // shows the same message itself, does not get it twice.
                if (capacity.equals("0") && onDataReceived == null)
                    Toast.makeText(FlightTicketDetailActivity.this, "ظرفیت کمتر از تعداد مسافران شما است", Toast.LENGTH_SHORT).show();
                if (onDataReceived != null)
                    onDataReceived.onReceived(capacity);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Error handling, retry included, runs only for requests that showed a dialog;
                // both retry hooks call this method again with the same flag and callback, so a
                // retried booking check still navigates on success.
                if (showDialog && dialog != null) {
                    dialog.dismiss();
                    ApiErrorHandler.apiErrorHandler(FlightTicketDetailActivity.this, statusCode, responseBody,
                            new ApiErrorHandler.OnErrorRetry() {
                                @Override
                                public void onRetry() {
                                    getCapacityCount(showDialog,onDataReceived);
                                }

                                @Override
                                public void onFourcRetry() {
                                    getCapacityCount(showDialog,onDataReceived);
                                }
                            });
                }
            }
        });
    }

    private void initViews() {
        // The city image URL is built from the lowercased destination code, and the logo is shown
        // while loading and again if loading fails.
        Glide.with(this)
                .load("https://cdn.example/assets/images/oob/cities/" + flightSearchModel.getTo().toLowerCase() + ".jpg")
                .error(getResources().getDrawable(R.drawable.logo))
                .placeholder(R.drawable.logo)
                .into(imgFrom);
        txtOrigin.setText(flightSearchModel.getFromName());
        txtDestination.setText(flightSearchModel.getToName());
        txtCompanyName.setText(flightTicketModel.getOwner_name());
        // Time and search date are joined with three spaces before conversion, so both parts go
        // through PersianUtils.toFarsiForText in one pass.
        txtTime.setText(PersianUtils.toFarsiForText(flightTicketModel.getTime() + "   " + flightSearchModel.getDate()));
        // Each price string is parsed with Double.valueOf before formatting, so a non-numeric or
        // null price throws here and stops the rest of initViews; for example "1250000" becomes
        // 1250000.0, goes through Utils.format and PersianUtils, then gets the currency word
        // appended.
        txtAdultPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(flightTicketModel.getPrice())))+" تومان");
        txtChildPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(flightTicketModel.getChild_price())))+" تومان");
        txtInfantPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(flightTicketModel.getInfant_price())))+" تومان");
        txtShenaseNerkhi.setText(flightTicketModel.getClassX());
        txtAirPlane.setText(flightTicketModel.getAircraft());
        txtFlightNumber.setText(PersianUtils.toFarsiForText(flightTicketModel.getFlight_no()));
        txtCapacity.setText(PersianUtils.toFarsiForText(flightTicketModel.getCapacity()));
        TicketType type = TicketType.findTicketType(flightTicketModel.getSeat_class());
        txtSeatClass.setText(type.getTitle());
        // issys true selects the system label, false the charter label.
        txtTicketType.setText(flightTicketModel.isIssys()? "سیستمی" : "چارتر");

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks capacity with a visible dialog right before booking, rather than
                // trusting the silent check from onCreate; the passenger screen gets both models
                // under the same "search" and "ticket" keys this activity was started with.
                getCapacityCount(true, new OnDataReceived() {
                    @Override
                    public void onReceived(String capacity) {
                        if (capacity.equals("0")){
                            Toast.makeText(FlightTicketDetailActivity.this, "ظرفیت کمتر از تعداد مسافران شما است", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Intent flightPassengers = new Intent(FlightTicketDetailActivity.this, FlightPassengersActivity.class);
                        flightPassengers.putExtra("search",flightSearchModel);
                        flightPassengers.putExtra("ticket",flightTicketModel);
                        startActivity(flightPassengers);
                    }
                });

            }
        });

        btnRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown before the request and dismissed in both onSuccess
                // and onFailure.
                dialog = dialogs.progressDialog(dialog);
                apiHelperMain.ticketRules(flightTicketModel.getTicket_id(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        dialog.dismiss();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(new String(responseBody)).getAsJsonObject();
                        // The anonymous TypeToken subclass keeps the List<RulesModel> element type
                        // at runtime, so Gson builds RulesModel objects instead of generic maps.
                        Type ruleType = new TypeToken<List<RulesModel>>(){}.getType();
                        List<RulesModel> rules = gson.fromJson(object.get("data").getAsJsonArray(),ruleType);
                        initRulesDialog(rules);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dialog.dismiss();
                        ApiErrorHandler.apiErrorHandler(FlightTicketDetailActivity.this, statusCode, responseBody,
                                new ApiErrorHandler.OnErrorRetry() {
                                    @Override
                                    public void onRetry() {
                                        // Retry replays the whole click handler, so a new progress
                                        // dialog is shown and the rules request is sent again.
                                        btnRules.performClick();
                                    }

                                    @Override
                                    public void onFourcRetry() {
                                        btnRules.performClick();
                                    }
                        });
                    }
                });
            }
        });
    }

    /**
     * The date is passed as day-month-year joined by hyphens, using the values as stored in the
     * search model with no padding added here.
     */
    private void initRulesDialog(List<RulesModel> rules) {
        dialogs.rulesDialog(flightSearchModel.getFromName(),
                flightSearchModel.getToName(),
                flightTicketModel.getOwner_name(),
                (flightSearchModel.getDay() + "-" + flightSearchModel.getMonth() + "-" + flightSearchModel.getYear()),
                rules, true);
    }
}
