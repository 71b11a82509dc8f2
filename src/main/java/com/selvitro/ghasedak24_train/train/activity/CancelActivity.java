/*
 * Lets the user cancel passengers of a booked train ticket for either the outbound or the return
 * leg, and choose whether the refund goes to the wallet or to a card. The ticket model and leg
 * flag arrive as Intent extras, and the toolbar, passenger list and payment options are built from
 * them. A tap on the confirm card runs three checks in order: a passenger is selected, a refund
 * method is chosen, and the rules box is ticked. Only then does confirmCancel send the request
 * through apiHelperTrain. The passenger list given to CancelPassengerAdapter is the same list that
 * is later scanned and sent, so the adapter and the request share the cancel flags on those
 * objects.
 */
package com.selvitro.ghasedak24_train.train.activity;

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
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.WebViewActivity;
import com.selvitro.ghasedak24_train.train.adapter.CancelPassengerAdapter;
import com.selvitro.ghasedak24_train.train.enumaration.CancelType;
import com.selvitro.ghasedak24_train.train.model.MyTicketDetailModel;
import com.selvitro.ghasedak24_train.train.model.MyTicketPassengerModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class CancelActivity extends BaseActivity {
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
    @BindView(R.id.chk_rules)
    CheckBox chk_rules;
    @BindView(R.id.txt_rules)
    TextView txt_rules;
    @BindView(R.id.txt_rules_title)
    TextView txt_rules_title;
    @BindView(R.id.card_confirm_cancel)
    CardView card_confirm_cancel;
    /**
     * Holds whichever dialog is currently showing, so the HTTP callbacks can dismiss the progress
     * dialog and then replace it with the result dialog.
     */
    private Dialog dialog;
    private MyTicketDetailModel myTicketDetailModel;
    /**
     * Defaults to the outbound leg; it stays true when the "isDeparture" extra is absent or not a
     * Boolean.
     */
    private boolean isDeparture = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);

        ButterKnife.bind(this);
        myTicketDetailModel = (MyTicketDetailModel) getIntent().getSerializableExtra("model");
        try {
            // A missing extra yields null, and unboxing it throws; the catch keeps the default of
            // true instead of crashing onCreate.
            isDeparture = (Boolean) getIntent().getSerializableExtra("isDeparture");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View mytoolbar = getLayoutInflater().inflate(R.layout.actionbar_cancel, null);
        getSupportActionBar().setCustomView(mytoolbar);
        ImageButton btn_back = mytoolbar.findViewById(R.id.btn_back);
        TextView txt_origin = mytoolbar.findViewById(R.id.txt_origin);
        TextView txt_destination = mytoolbar.findViewById(R.id.txt_destination);
        TextView txt_reservation_code = mytoolbar.findViewById(R.id.txt_reservation_code);

        btn_back.setOnClickListener(v -> onBackPressed());
        // On the return leg the model's stations are swapped, so the toolbar always shows the
        // direction of the leg being cancelled.
        if (isDeparture) {
            txt_origin.setText(myTicketDetailModel.getFrom_station());
            txt_destination.setText(myTicketDetailModel.getTo_station());
        } else {
            txt_origin.setText(myTicketDetailModel.getTo_station());
            txt_destination.setText(myTicketDetailModel.getFrom_station());
        }

        txt_reservation_code.setText(PersianUtils.toFarsiForText(myTicketDetailModel.getReservation_id()));
    }

    private void initViews() {
        //--------INIT PASSENGERS
        CancelPassengerAdapter cancelPassengerAdapter = new CancelPassengerAdapter(this, myTicketDetailModel.getPassengers(), isDeparture);
        recycler_passengers.setAdapter(cancelPassengerAdapter);

        //--------PAYMENT WAY
        if (myTicketDetailModel.getGateway().equals("credit")) {
            radio_card.setEnabled(false);
            radio_wallet.setChecked(true);
        } else {
            // The two radios are linked by hand: checking one unchecks the other, and tapping a
            // row clicks its radio, so at most one refund method is checked at a time.
            layout_wallet.setOnClickListener(view -> radio_wallet.performClick());
            radio_wallet.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) radio_card.setChecked(false);
            });
            layout_card.setOnClickListener(view -> radio_card.performClick());
            radio_card.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) radio_wallet.setChecked(false);
            });
        }

        //--------RULES
        txt_rules.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getResources().getString(R.string.menu_rulls));
            intent.putExtra("url", "https://rail-booking.example/core/terms#train-rules");
            startActivity(intent);
        });
        // Tapping the rules title toggles the checkbox, while tapping txt_rules opens the rules
        // page in WebViewActivity instead.
        txt_rules_title.setOnClickListener(view -> chk_rules.performClick());

        //--------SUBMIT CANCEL
        card_confirm_cancel.setOnClickListener(view -> {
            //-----VALIDATE-----
            boolean selectPassengers = false;
            // Stops at the first passenger whose cancel flag is set; if none is set, the first
            // check fails.
            for (MyTicketPassengerModel myTicketPassengerModel : myTicketDetailModel.getPassengers()) {
                if (myTicketPassengerModel.isCancelChecked()) {
                    selectPassengers = true;
                    break;
                }
            }

            // Checks run in a fixed order and only the first failure is shown, e.g. with no
            // passenger ticked the user sees that message even if the rules box is also unticked.
            if (!selectPassengers) {
                Toast.makeText(this, "حداقل یک مسافر انتخاب نمایید", Toast.LENGTH_SHORT).show();
            } else if (!radio_wallet.isChecked() && !radio_card.isChecked()) {
                Toast.makeText(this, "نحوه استرداد وجه را انتخاب نمایید", Toast.LENGTH_SHORT).show();
            } else if (!chk_rules.isChecked()) {
                Toast.makeText(this, "قوانین و مقررات را مطالعه نمایید", Toast.LENGTH_SHORT).show();
            } else {
                // The card radio maps to "bank" and anything else to "credit"; this is reached
                // only when one of the two radios is checked.
                String gateway = radio_card.isChecked() ? "bank" : "credit";
                confirmCancel(isDeparture ? CancelType.DEPARTURE : CancelType.RETURN, gateway);
            }
        });
    }

    private void confirmCancel(CancelType cancelType, String gateway) {
        // Passes the current dialog to progressDialog and keeps the returned one, so the callbacks
        // below can dismiss it.
        dialog = dialogs.progressDialog(dialog);
        apiHelperTrain.cancel(myTicketDetailModel.getPassengers(), myTicketDetailModel.getReservation_id(), cancelType, gateway, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                // Shows a one-button notice whose click handler does nothing, then calls
                // MyApplication.getPassengers(); the activity stays open afterwards.
                dialog = dialogs.oneButtonDialog(dialog, "درخواست کنسلی با موفقیت ثبت شد و در دست بررسی می باشد\n نتیجه پس از ۷۲ ساعت از طریق پیامک اعلام می شود", "تایید", null, new Dialogs.OnOneButtonClicked() {
                    @Override
                    public void onClicked() {

                    }
                });
                MyApplication.getPassengers();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                // Both retry callbacks call confirmCancel again with the same cancel type and
                // gateway, which opens a new progress dialog and sends the request again.
                ApiErrorHandler.apiErrorHandler(CancelActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        confirmCancel(cancelType, gateway);
                    }

                    @Override
                    public void onFourcRetry() {
                        confirmCancel(cancelType, gateway);
                    }
                });
            }
        });
    }

}
