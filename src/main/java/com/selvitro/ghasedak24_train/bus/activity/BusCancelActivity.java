/*
 * Lets a user request cancellation of one leg of a bus booking and choose where the refund goes.
 * onCreate reads the booking model and direction from the intent, then initToolbar and initViews
 * render the route, the leg's cancel status and the refund-method choices; both read those two
 * fields, so they must run after the intent is read. Confirming first fetches the refund amount
 * through getCancelRefundPrice, which shows it in a confirm dialog, and only that dialog's
 * positive button calls confirmCancel to submit the request. The progress and result dialogs share
 * the single dialog field, which each request replaces.
 */
package com.selvitro.ghasedak24_train.bus.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.bus.enumaration.CancelType;
import com.selvitro.ghasedak24_train.bus.model.BusMyTicketDetailModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.WebViewActivity;
import com.selvitro.ghasedak24_train.main.model.CancelStatus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class BusCancelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_status)
    TextView txt_status;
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
     * Holds whichever progress or message dialog is current; each request passes it to dialogs and
     * keeps the returned one, so the callbacks dismiss the dialog they opened.
     */
    private Dialog dialog;
    private BusMyTicketDetailModel busMyTicketDetailModel;
    /**
     * True means the outbound leg; it selects which terminals, cancel status, CancelType and
     * refund price are used throughout.
     */
    private boolean isDeparture = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_cancel);
        // Binding must follow setContentView, since the bound views are looked up in that layout
        // and are used by the init methods below.
        ButterKnife.bind(this);

        busMyTicketDetailModel = (BusMyTicketDetailModel) getIntent().getSerializableExtra("model");
        // A missing extra keeps the default (departure)
        try {
            // Unboxing a null extra throws NullPointerException and a non-Boolean extra throws
            // ClassCastException; both are caught here.
            isDeparture = (Boolean) getIntent().getSerializableExtra("isDeparture");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initToolbar();
        initViews();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Only the custom view is shown, so the default title does not appear over the inflated
        // route header.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View view = getLayoutInflater().inflate(R.layout.actionbar_cancel, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txt_origin = view.findViewById(R.id.txt_origin);
        TextView txt_destination = view.findViewById(R.id.txt_destination);
        TextView txt_reservation_code = view.findViewById(R.id.txt_reservation_code);

        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // Return legs carry their own terminals in the ret_ fields, so the header shows the leg
        // being cancelled.
        if (isDeparture) {
            txt_origin.setText(busMyTicketDetailModel.getFrom_terminal());
            txt_destination.setText(busMyTicketDetailModel.getTo_terminal());
        } else {
            txt_origin.setText(busMyTicketDetailModel.getRet_from_terminal());
            txt_destination.setText(busMyTicketDetailModel.getRet_to_terminal());
        }

        txt_reservation_code.setText(PersianUtils.toFarsiForText(busMyTicketDetailModel.getReservation_id()));
    }

    private void initViews() {
        CancelStatus cancelStatus = null;
        if (isDeparture) {
            cancelStatus = busMyTicketDetailModel.getDep_cancel();
        } else {
            cancelStatus = busMyTicketDetailModel.getRet_cancel();
        }

        txt_status.setText(cancelStatus.getTitle());
        txt_status.setTextColor(getResources().getColor(cancelStatus.getColorResourceId()));

        // Only a leg never requested or previously rejected may be submitted; any other status
        // gets a click handler that only shows a toast.
        if (cancelStatus == CancelStatus.NOT_REQUESTED || cancelStatus == CancelStatus.REJECTED) {
            card_confirm_cancel.setOnClickListener(v -> {
                // Both checks run before any network call: first that a refund method is picked,
                // then that the rules box is ticked.
                if (!radio_wallet.isChecked() && !radio_card.isChecked()) {
                    Toast.makeText(this, "نحوه استرداد وجه را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!chk_rules.isChecked()) {
                    Toast.makeText(this, "قوانین و مقررات را مطالعه نمایید", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Refund to bank card or to the in-app wallet
                    String gateway = radio_card.isChecked() ? "bank" : "credit";
                    // The same type and gateway are carried through the price check into
                    // confirmCancel.
                    getCancelRefundPrice(isDeparture ? CancelType.DEPARTUE : CancelType.RETURN, gateway);
                }
            });
        } else {
            card_confirm_cancel.setOnClickListener(v -> {
                Toast.makeText(this, "امکان استرداد وجود ندارد", Toast.LENGTH_SHORT).show();
            });
        }

        // A booking paid from the wallet can only be refunded to the wallet, so the card option is
        // disabled and the wallet preselected; no row click or exclusion listeners are set in this
        // branch.
        if (busMyTicketDetailModel.getGateway().equals("credit")) {
            radio_card.setEnabled(false);
            radio_wallet.setChecked(true);
        } else {
            layout_wallet.setOnClickListener(v -> radio_wallet.performClick());
            // Each listener clears the other button when its own is checked, keeping at most one
            // refund method selected; the row layouts forward taps to their buttons.
            radio_wallet.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    radio_card.setChecked(false);
                }
            });

            layout_card.setOnClickListener(v -> radio_card.performClick());
            radio_card.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    radio_wallet.setChecked(false);
                }
            });
        }

        // Opens the rules page in WebViewActivity, passing the title and url as extras.
        txt_rules.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getResources().getString(R.string.menu_rulls));
            intent.putExtra("url", "https://bus-tickets.example/core/terms#bus-rules");
            startActivity(intent);
        });

        // Tapping the title toggles the checkbox just like tapping the box itself.
        txt_rules_title.setOnClickListener(v -> chk_rules.performClick());
    }

    /**
     * Asks the server what refund the reservation would get before anything is cancelled; the
     * whole reservation is queried and the amount for the chosen leg is picked from the reply.
     */
    private void getCancelRefundPrice(CancelType cancelType, String gateway) {
        dialog = dialogs.progressDialog(dialog);
        apiHelperBus.checkCancel(busMyTicketDetailModel.getReservation_id(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                String response = new String(responseBody);
                JsonObject object = new JsonParser().parse(response).getAsJsonObject();
                // The reply is expected as data.dep plus an optional data.ret object; ret is
                // parsed only when present.
                JsonObject data = object.get("data").getAsJsonObject();
                JsonObject departue = data.get("dep").getAsJsonObject();
                CancelTickteModel cancelTicketModelReturn = null;

                if (data.has("ret")) {
                    JsonObject ret = data.get("ret").getAsJsonObject();
                    cancelTicketModelReturn = gson.fromJson(ret, CancelTickteModel.class);
                }

                CancelTickteModel cancelTickteModelDeparture = gson.fromJson(departue, CancelTickteModel.class);
                String refund_price = cancelTickteModelDeparture.getRefund_price();
                // The departure price is the default and is replaced by the return leg's price
                // when the return leg is being cancelled.
                if (!isDeparture) {
                    refund_price = cancelTicketModelReturn.getRefund_price();
                }

                // refund_price arrives as text and goes through Double.valueOf, so for example
                // "150000" becomes 150000.0 before formatting and conversion to Persian digits;
                // the negative callback does nothing.
                dialogs.twoButtonDialog(dialog,
                        "مبلغ بازگشتی به شما پس از استرداد " +
                                PersianUtils.toFarsiForText(Utils.format(Double.valueOf(refund_price))) + " تومان",
                        "تایید و استرداد",
                        "انصراف",
                        new Dialogs.OnTwoButtonClicked() {
                            @Override
                            public void onBtnPositive() {
                                confirmCancel(cancelType, gateway);
                            }

                            @Override
                            public void onBtnNegative() {

                            }
                        });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                // A failed price check only shows a toast; no cancellation is sent.
                Toast.makeText(BusCancelActivity.this, "خطا در برقراری ارتباط مجددا تلاش نمایید", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Submits the cancellation for the chosen leg and refund gateway; it is reached only from the
     * confirm dialog's positive button or from a retry below.
     */
    private void confirmCancel(CancelType cancelType, String gateway) {
        dialog = dialogs.progressDialog(dialog);
        apiHelperBus.cancel(busMyTicketDetailModel.getReservation_id(), gateway, cancelType,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        dialog.dismiss();
                        // Success means the request was registered for review, not that the refund
                        // is done; the dialog's button callback does nothing.
                        dialog = dialogs.oneButtonDialog(dialog,
                                "درخواست کنسلی با موفقیت ثبت شد و در دست بررسی می باشد\n" +
                                        " نتیجه پس از ۷۲ ساعت از طریق پیامک اعلام می شود",
                                "تایید", null,
                                new Dialogs.OnOneButtonClicked() {
                                    @Override
                                    public void onClicked() {

                                    }
                                });
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dialog.dismiss();
                        // Both retry callbacks resend the same cancel request with the same type
                        // and gateway, without repeating the price check.
                        ApiErrorHandler.apiErrorHandler(BusCancelActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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

    /**
     * Gson fills refund_price by field name from the dep or ret JSON object; any other keys in
     * those objects are ignored.
     */
    private class CancelTickteModel {
        private String refund_price;

        public String getRefund_price() {
            return refund_price;
        }
    }
}
