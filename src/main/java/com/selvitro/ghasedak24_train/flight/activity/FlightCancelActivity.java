/*
 * Screen for cancelling a flight reservation passed in through the "model" intent extra. onCreate
 * binds the views, reads that model and fills the custom action bar and the passenger list.
 * Tapping the confirm card checks the form in order: at least one passenger, a refund method, a
 * penalty option, then the rules checkbox. When all four pass, checkCancel asks the server for the
 * penalty percent; after the user accepts, confirmCancel sends the cancellation. Both requests
 * share the single dialog field, which shows progress first and then the result dialog.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.flight.adapter.FlightCancelPassengerAdapter;
import com.selvitro.ghasedak24_train.flight.enumration.CancelCheckState;
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketDetailModel;
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketPassengerModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class FlightCancelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_passengers)
    RecyclerView recycler_passengers;
    @BindView(R.id.radio_wallet)
    RadioButton radio_wallet;
    @BindView(R.id.radio_card)
    RadioButton radio_card;
    @BindView(R.id.layout_wallet)
    ConstraintLayout layout_wallet;
    @BindView(R.id.layout_card)
    ConstraintLayout layout_card;
    @BindView(R.id.radio_without_penalty)
    RadioButton radio_without_penalty;
    @BindView(R.id.radio_with_penalty)
    RadioButton radio_with_penalty;
    @BindView(R.id.layout_without_penalty)
    ConstraintLayout layout_without_penalty;
    @BindView(R.id.layout_with_penalty)
    ConstraintLayout layout_with_penalty;
    @BindView(R.id.chk_rules)
    CheckBox chk_rules;
    @BindView(R.id.txt_rules)
    TextView txt_rules;
    @BindView(R.id.txt_rules_title)
    TextView txt_rules_title;
    @BindView(R.id.card_confirm_cancel)
    CardView card_confirm_cancel;

    /**
     * Holds whichever dialog is current: the progress dialog from a confirm click or
     * confirmCancel, replaced by the result dialog. Each network callback dismisses it before
     * showing the next dialog.
     */
    private Dialog dialog;
    /**
     * Set once in onCreate before any view setup runs. initToolbar, initViews and both requests
     * read it, so it must be present in the extra.
     */
    private FlightMyTicketDetailModel flightMyTicketDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_cancel);

        ButterKnife.bind(this);

        // The cast requires the sender to have put a FlightMyTicketDetailModel under the "model"
        // key.
        flightMyTicketDetailModel = (FlightMyTicketDetailModel) getIntent().getSerializableExtra("model");

        initToolbar();
        initViews();
    }


    private void initToolbar() {

        setSupportActionBar(toolbar);
        // Only the custom view is shown, so the default title and home button are replaced by the
        // inflated actionbar_cancel layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_cancel, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btn_back = view.findViewById(R.id.btn_back);
        TextView txt_origin = view.findViewById(R.id.txt_origin);
        TextView txt_destination = view.findViewById(R.id.txt_destination);
        TextView txt_reservation_code = view.findViewById(R.id.txt_reservation_code);

        btn_back.setOnClickListener(view1 -> onBackPressed());
        txt_origin.setText(flightMyTicketDetailModel.getDeparture_city_name());
        txt_destination.setText(flightMyTicketDetailModel.getArrival_city_name());
        // The reservation id is shown converted by PersianUtils.toFarsiForText, while the requests
        // below send the raw id.
        txt_reservation_code.setText(PersianUtils.toFarsiForText(flightMyTicketDetailModel.getReservation_id()));

    }

    private void initViews() {

        // The adapter receives the same passenger list this activity later scans for
        // isCancelChecked, so selections made in the list are visible to the confirm handler.
        FlightCancelPassengerAdapter adapter = new FlightCancelPassengerAdapter(this, flightMyTicketDetailModel.getPassengers());
        recycler_passengers.setAdapter(adapter);

        // A booking paid with gateway "credit" can only be refunded to the wallet. The card option
        // is disabled and wallet is preselected, so no exclusivity listeners are needed in that
        // branch.
        if (flightMyTicketDetailModel.getGateway().equals("credit")) {
            radio_card.setEnabled(false);
            radio_wallet.setChecked(true);
        } else {
            // These radio buttons are not grouped, so each listener unchecks the other one to keep
            // at most one checked. Tapping the surrounding layout forwards the click to its radio
            // button.
            layout_wallet.setOnClickListener(view -> radio_wallet.performClick());
            radio_wallet.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) radio_card.setChecked(false);
            });
            layout_card.setOnClickListener(view -> radio_card.performClick());
            radio_card.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) radio_wallet.setChecked(false);
            });
        }

        // The penalty choice uses the same manual exclusivity: checking one option unchecks the
        // other.
        layout_without_penalty.setOnClickListener(view -> radio_without_penalty.performClick());
        radio_without_penalty.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) radio_with_penalty.setChecked(false);
        });
        layout_with_penalty.setOnClickListener(view -> radio_with_penalty.performClick());
        radio_with_penalty.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) radio_without_penalty.setChecked(false);
        });

        txt_rules.setOnClickListener(view -> {
            Intent intent = new Intent(FlightCancelActivity.this, WebViewActivity.class);
            intent.putExtra("title", getResources().getString(R.string.menu_rulls));
            intent.putExtra("url", "https://booking.example/core/terms#ticket-rules");
            startActivity(intent);
        });
        // Tapping the rules title toggles the checkbox, while tapping txt_rules opens the rules
        // page in WebViewActivity instead.
        txt_rules_title.setOnClickListener(view -> chk_rules.performClick());
        card_confirm_cancel.setOnClickListener(view -> {
            // The progress dialog appears before validation, so every failing branch below must
            // dismiss it. The passing branch leaves the dismissal to the checkCancel callbacks.
            dialog = dialogs.progressDialog(dialog);
            // Stops at the first passenger marked for cancellation; an empty passenger list leaves
            // this false and shows the first toast.
            boolean oneChecked = false;
            for (FlightMyTicketPassengerModel item : flightMyTicketDetailModel.getPassengers()) {
                if (item.isCancelChecked()) {
                    oneChecked = true;
                    break;
                }
            }
            // Checks run in a fixed order and only the first unmet condition is reported, for
            // example a missing refund method is reported before an unticked rules box.
            if (!oneChecked) {
                Toast.makeText(this, "حداقل یک مسافر انتخاب نمایید", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else if (!radio_wallet.isChecked() && !radio_card.isChecked()) {
                Toast.makeText(this, "نحوه استرداد وجه را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else if (!radio_without_penalty.isChecked() && !radio_with_penalty.isChecked()) {
                Toast.makeText(this, "جریمه را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else if (!chk_rules.isChecked()) {
                Toast.makeText(this, "قوانین و مقررات را مطالعه نمایید", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else {
                // RULESTBL is the default and is replaced by NOFINES only when the without-penalty
                // option is checked.
                CancelCheckState cancelCheckState = CancelCheckState.RULESTBL;
                if (radio_without_penalty.isChecked()) {
                    cancelCheckState = CancelCheckState.NOFINES;
                }
                // The gateway is "bank" only when the card option is checked, otherwise "credit".
                // For example, a credit-paid booking has wallet preselected and sends "credit".
                checkCancel(cancelCheckState, radio_card.isChecked() ? "bank" : "credit");
            }
        });


    }

    /**
     * Asks the server what penalty this cancellation would carry before anything is cancelled. The
     * state and gateway are captured so the confirmation dialog can pass the same values on to
     * confirmCancel.
     */
    private void checkCancel(final CancelCheckState cancelCheckState, final String gateway) {
        apiHelperFlight.checkCancel(flightMyTicketDetailModel.getReservation_id(), cancelCheckState, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                dialog.dismiss();
                // Parses the body as a JSON object with a "data" object inside. A body without
                // that shape makes these calls throw inside the callback.
                JsonObject jsonObject = new JsonParser().parse(new String(response)).getAsJsonObject();
                JsonObject jsonObjectData = jsonObject.get("data").getAsJsonObject();
                // A missing or null percent means the server reports a message instead of a
                // penalty. That message is shown with a close-only button, and no cancellation
                // follows.
                if (!jsonObjectData.has("percent") || jsonObjectData.get("percent").isJsonNull()) {
                    dialogs.oneButtonDialog(dialog, jsonObjectData.get("message").getAsString(), "متوجه شدم", null, () -> {
                    });
                } else {
                    // For example, percent 20 produces a prompt saying the refund includes a 20%
                    // penalty. The positive button calls confirmCancel with 20, and the negative
                    // button does nothing.
                    int percent = jsonObjectData.get("percent").getAsInt();
                    dialogs.twoButtonDialog(dialog, "این استرداد شامل " + percent + "٪ جریمه خواهد شد", "تایید و استرداد", "انصراف", new Dialogs.OnTwoButtonClicked() {
                        @Override
                        public void onBtnPositive() {
                            confirmCancel(cancelCheckState, percent, gateway);
                        }

                        @Override
                        public void onBtnNegative() {

                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                // A failed check only shows a retry-later toast; the user must tap confirm again
                // to retry.
                dialog.dismiss();
                Toast.makeText(FlightCancelActivity.this, "خطا در برقراری ارتباط مجددا تلاش کنید", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the actual cancellation with the penalty percent the user accepted and the chosen
     * refund gateway.
     */
    private void confirmCancel(final CancelCheckState cancelCheckState, int percent, String gateway) {
        // A fresh progress dialog is needed because the penalty prompt replaced the earlier one,
        // and each retry below comes back through here.
        dialog = dialogs.progressDialog(dialog);
        apiHelperFlight.cancel(flightMyTicketDetailModel.getReservation_id(), cancelCheckState, flightMyTicketDetailModel, percent, gateway, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(new String(response)).getAsJsonObject();
                // Success depends on the "status" field in the JSON body, not on the HTTP code.
                // Only a 200 there shows a dialog whose button closes this screen; any other
                // status shows the server message and leaves the screen open.
                if (jsonObject.get("status").getAsInt() == 200) {
                    dialog = dialogs.oneButtonDialog(dialog, jsonObject.get("message").getAsString(), "تایید", null, new Dialogs.OnOneButtonClicked() {
                        @Override
                        public void onClicked() {
                            finish();
                        }
                    });
                } else {
                    dialog = dialogs.oneButtonDialog(dialog, jsonObject.get("message").getAsString(), "متوجه شدم", null, () -> {
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                dialog.dismiss();
                // Both retry paths resend the cancellation with the same state, percent and
                // gateway without asking for the penalty again.
                ApiErrorHandler.apiErrorHandler(FlightCancelActivity.this, statusCode, response, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        confirmCancel(cancelCheckState, percent, gateway);
                    }

                    @Override
                    public void onFourcRetry() {
                        confirmCancel(cancelCheckState, percent, gateway);
                    }
                });
            }
        });
    }
}
