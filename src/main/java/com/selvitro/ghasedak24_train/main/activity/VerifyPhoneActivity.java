/*
 * Lets the user confirm a phone number with a one-time code, either typed in or read from an
 * incoming SMS. onCreate takes the number from the "phone" intent extra, sets up a title-only
 * toolbar, starts the SMS Retriever, starts a resend countdown and wires the submit button. An SMS
 * delivered to the inner receiver is reduced to six digits, put in the code field and submitted
 * through the same button click as manual entry. A successful verification stores the authorized
 * flag and the phone in MyApplication and closes the screen. The resend link stays disabled until
 * the countdown ends, and each successful resend restarts the countdown.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.TimerView;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class VerifyPhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.fab_submit)
    FloatingActionButton fabSubmit;
    @BindView(R.id.txt_resend)
    TextView txtResend;
    @BindView(R.id.txt_timer)
    TimerView txtTimer;

    /**
     * Countdown length handed to TimerView on every initTimer call; it never changes, so each
     * resend restarts the same countdown.
     */
    private Long time = 30000L;
    /**
     * Phone number from the launching intent; sent again on resend and saved once verification
     * succeeds.
     */
    private String phone;
    private ImageButton btn_back;
    private Dialog dialog;

    /**
     * Replaced with a new instance on each successful SMS Retriever start and unregistered in
     * onStop.
     */
    private MySMSBroadcastReceiver mSmsReceiver;
    private boolean flagreadsms = true;


    /**
     * Several fixed literal strings that contain digits are removed first, so only the code's
     * digits survive the non-digit filter; the first six digits left become the code. For example,
     * a body of "Your code: 482913" reduces to "482913". The code is then submitted through the
     * submit button's click handler, exactly like manual entry.
     */
    private void readSMS(String message) {
        message = message.replace("نمونه 24", "");
        message = message.replace("نمونه24", "");
        message = message.replace("نمونه ۲۴", "");
        message = message.replace("نمونه۲۴", "");
        message = message.replace("exampleco 24", "");
        message = message.replace("exampleco24", "");
        message = message.replace("exampleco ۲۴", "");
        message = message.replace("exampleco۲۴", "");
        message = message.replace("www.exampleco.example", "");
        message = message.replace("exampleco.example", "");
        message = message.replace("https://www.exampleco.example", "");
        message = message.replaceAll("[^0-9]", "");
        edtCode.setText(message.substring(0, 6));
        fabSubmit.performClick();
        flagreadsms = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);

        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);
        btn_back = view.findViewById(R.id.btn_back);
        final TextView txt_title = view.findViewById(R.id.txt_title);
        // The toolbar back button starts hidden and only appears when the countdown ends.
        btn_back.setVisibility(View.GONE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_title.setText("ورود به حساب");

        initializeSMSRetriever();

        initTimer();
        initVerify();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop unregisters the receiver, so returning to the screen must start the retriever
        // again and register a fresh receiver.
        initializeSMSRetriever();
    }

    @Override
    protected void onStop() {
        if(mSmsReceiver != null){
            // Unregistering a receiver that is no longer registered throws
            // IllegalArgumentException, so a second stop without a new registration is absorbed
            // here.
            try {
                unregisterReceiver(mSmsReceiver);
            } catch (Exception e){
                // receiver already unregistered
            }
        }

        super.onStop();
    }

    private void initializeSMSRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        client.startSmsRetriever().addOnSuccessListener(aVoid -> {
            // The success callback can arrive after onStop; registering then would add a receiver
            // that the onStop already run has missed.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }
            mSmsReceiver = new MySMSBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION);
            intentFilter.setPriority(2140000);
            // Passing SEND_PERMISSION means only senders holding that permission can deliver this
            // broadcast to the receiver.
            registerReceiver(mSmsReceiver, intentFilter, com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION, null);
        });
    }

    private void initVerify(){
        fabSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed first, so whitespace alone counts as empty and no request is
                // sent.
                String code = PersianUtils.toEnglishForText(edtCode.getText().toString().trim());
                if (code.isEmpty()){
                    Toast.makeText(VerifyPhoneActivity.this, "کد فعالسازی را وارد نمایید", Toast.LENGTH_SHORT).show();
                } else {
                    dialog = dialogs.progressDialog(dialog);
                    apiHelperTrain.verifyPhone(code, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Log.e("login", new String(responseBody) + " | ");
                            if (dialog != null){
                                dialog.dismiss();
                            }
                            JsonObject object = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                            // An HTTP success is not enough: the body's own "status" must equal
                            // 200, otherwise its "message" text is shown and the screen stays
                            // open.
                            int status = object.get("status").getAsInt();
                            if (status == 200){
                                // These two saved values mark the user as signed in; finish then
                                // closes this screen.
                                MyApplication.saveLocalData("authorized", true);
                                MyApplication.saveLocalData("phone", phone);
                                Toast.makeText(VerifyPhoneActivity.this, "با موفقیت وارد حساب خود شدید", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                Toast.makeText(VerifyPhoneActivity.this, object.get("message").getAsString(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            dialog.dismiss();
                            // Retrying clicks the submit button again, which rereads the code
                            // field, so any edit made in the meantime is what gets sent.
                            ApiErrorHandler.apiErrorHandler(VerifyPhoneActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                                @Override
                                public void onRetry() {
                                    fabSubmit.performClick();
                                }

                                @Override
                                public void onFourcRetry() {
                                    fabSubmit.performClick();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs at startup and after each successful resend: it locks the resend link and back button,
     * starts the countdown, and on finish attaches a resend listener that calls sendCode and
     * restarts this cycle.
     */
    private void initTimer(){
        btn_back.setVisibility(View.GONE);

        txtResend.setEnabled(false);
        txtResend.setText("ارسال مجدد کد فعالسازی پس از ");
        txtResend.setTextColor(getResources().getColor(R.color.hint_txt_color));
        txtTimer.setVisibility(View.VISIBLE);
        txtTimer.setTime(time);
        txtTimer.setOnTimerListener(new TimerView.TimerListener() {
            @Override
            public void onTick(long timeMillies) {

            }

            @Override
            public void onFinish() {
                // The back button and the resend link become available together once the countdown
                // ends.
                btn_back.setVisibility(View.VISIBLE);

                txtResend.setEnabled(true);
                txtTimer.setVisibility(View.GONE);
                txtResend.setText("ارسال مجدد کد فعالسازی");
                txtResend.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txtResend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        apiHelperTrain.sendCode(phone, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                // A successful send starts a fresh countdown, disabling the link
                                // again until it ends.
                                initTimer();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                ApiErrorHandler.apiErrorHandler(VerifyPhoneActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                                    @Override
                                    public void onRetry() {
                                        // Retrying goes through the link's click listener, so the
                                        // same sendCode request is repeated.
                                        txtResend.performClick();
                                    }

                                    @Override
                                    public void onFourcRetry() {
                                        txtResend.performClick();
                                    }
                                });
                            }
                        });

                    }
                });
            }
        });
        txtTimer.startCountDown();
    }

    /**
     * Non-static so onReceive can call readSMS and reach the activity's views directly.
     */
    class MySMSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {

                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS);
                // Only a SUCCESS status is handled; any other status code leaves the screen
                // unchanged, so the user must type the code.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        String message = (String) extras.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE);
                        readSMS(message);
                        break;
                }
            }
        }
    }
}
