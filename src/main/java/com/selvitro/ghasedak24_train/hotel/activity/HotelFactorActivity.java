/*
 * Shows the result of a hotel booking payment and polls its status until it is settled. The
 * activity is opened with a data URI whose query carries the reservation id; handleIntent extracts
 * it, and getData fetches the status once behind a progress dialog, fills in hotel name, city and
 * dates, and hands the response to statusHandler. statusHandler shows one of the success, failed
 * or progress layouts, and any other status schedules runnable, which repeats the request every
 * requestTime milliseconds and feeds each answer back into statusHandler until a final status
 * arrives or maxRequestCount runs out. onResume and onStop restart and cancel the queued poll, and
 * back opens ChooseActivity on a fresh task.
 */
package com.selvitro.ghasedak24_train.hotel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.flight.model.TermsModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class HotelFactorActivity extends BaseActivity {

    /**
     * Reservation id from the launching URI; getData and every poll in runnable use it.
     */
    private String rsid;
    private Dialog dialog;
    private TermsModel terms;
    @BindView(R.id.txt_hotel_name)
    TextView txt_hotel_name;
    @BindView(R.id.txt_dep_date)
    TextView txt_dep_date;
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.btn_get_ticket)
    Button btn_get_ticket;
    @BindView(R.id.txt_ret_date)
    TextView txt_ret_date;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_progress)
    LinearLayout layout_progress;
    @BindView(R.id.txt_call)
    TextView txt_call;
    @BindView(R.id.layout_success)
    LinearLayout layout_success;
    @BindView(R.id.layout_failed)
    LinearLayout layout_failed;
    @BindView(R.id.btn_show_ticket)
    Button btn_show_ticket;
    @BindView(R.id.layout_terms)
    ConstraintLayout layoutTerms;
    @BindView(R.id.layout_terms_checkBox)
    CheckBox layoutTermsCheckBox;

    /**
     * requestCount counts polls sent by runnable, not the first getData request. With 12 attempts
     * spaced 10000 ms apart, the failure layout appears on the 13th run, at least 130 seconds
     * after the first pending answer if every reply stays pending.
     */
    private int requestCount = 0;
    private int maxRequestCount = 12;
    private int requestTime = 10000;

    /**
     * Created lazily in statusHandler on the first pending status, so it stays null until polling
     * has begun; onResume and onStop test for that.
     */
    private Handler handler;

    // Polls the reservation status until maxRequestCount attempts are used up.
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Out of attempts: the reservation is shown as failed with the phone link, the same
            // screen statusHandler shows for a fail status.
            if (requestCount >= maxRequestCount) {
                layout_progress.setVisibility(View.GONE);
                layout_success.setVisibility(View.GONE);
                layout_failed.setVisibility(View.VISIBLE);
                txt_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("tel:02100000000"));
                        startActivity(intent);
                    }
                });
            } else {

                // The count is increased before the request is sent. The next poll is scheduled
                // from statusHandler after a pending response, or after a failed request.
                requestCount++;
                apiHelperMain.getHotelStatus(rsid, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        JsonObject jsonResponse = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                        Log.e("STATUS RUN ====> ", jsonResponse.get("status").getAsString());
                        statusHandler(jsonResponse);
                    }

                    // An error response never reaches statusHandler, so the next poll is scheduled
                    // here; the failed request still used up one attempt.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        handler.postDelayed(runnable, requestTime);
                    }
                });
            }
        }
    };


    /**
     * Removing before posting leaves a single queued poll and restarts the full delay when the
     * screen returns; on the first resume after onCreate the handler is still null, so nothing is
     * posted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, requestTime);
        }
    }

    /**
     * Drops the queued poll so no new status request starts from the queue while the screen is not
     * visible.
     */
    @Override
    protected void onStop() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_factor);
        ButterKnife.bind(this);

        initToolbar();
        // Without a data URI there is no rsid, so no status is requested.
        if (getIntent().getData() != null) {
            handleIntent(getIntent());
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {

        // A new intent reloads with its own rsid. requestCount is reset.
        super.onNewIntent(intent);
        requestCount = 0;
        if (intent.getData() != null) {
            handleIntent(intent);
        }
    }

    /**
     * The custom back button routes through onBackPressed, so it clears the task the same way the
     * system back key does.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View v = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(v);

        ImageButton btn_back = v.findViewById(R.id.btn_back);
        TextView txt_title = v.findViewById(R.id.txt_title);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txt_title.setText("پرداخت موفق");
    }

    /**
     * The whole query with "rsid=" removed becomes the id, so a query of rsid=4711 gives "4711".
     */
    private void handleIntent(Intent intent) {
        rsid = intent.getData().getQuery().replace("rsid=", "");

        getData(rsid);


    }

    /**
     * One-time load: dismisses the dialog on either outcome, reads hotel_name, city, dep_date and
     * ret_date from data for the header, then lets statusHandler choose the layout. On failure
     * ApiErrorHandler deals with the error, and both of its retry callbacks call getData again
     * with the same rsid.
     */
    private void getData(final String rsid) {

        dialog = dialogs.progressDialog(dialog);

        apiHelperMain.getHotelStatus(rsid, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();

                JsonObject jsonResponse = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                JsonObject data = jsonResponse.get("data").getAsJsonObject();

                String ret_date = data.get("ret_date").getAsString();
                String dep_date = data.get("dep_date").getAsString();
                String hotel_name = data.get("hotel_name").getAsString();
                String city = data.get("city").getAsString();

                txt_hotel_name.setText("هتل " + hotel_name);
                txt_city.setText(city);
                txt_dep_date.setText(PersianUtils.toFarsiForText(dep_date));
                txt_ret_date.setText(PersianUtils.toFarsiForText(ret_date));

                statusHandler(jsonResponse);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(HotelFactorActivity.this, statusCode, responseBody,
                        new ApiErrorHandler.OnErrorRetry() {
                            @Override
                            public void onRetry() {
                                getData(rsid);
                            }

                            @Override
                            public void onFourcRetry() {
                                getData(rsid);
                            }
                        });
            }
        });

    }


    /**
     * Does not call super, so the activity is not simply finished: ChooseActivity starts with
     * NEW_TASK and CLEAR_TASK, which removes the task's existing activities, this one included, so
     * back cannot return to the payment flow.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(HotelFactorActivity.this, ChooseActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);


    }

    /**
     * Status strings are compared exactly; success needs a url key in the response, and anything
     * other than success or fail counts as pending and schedules another poll.
     */
    private void statusHandler(final JsonObject jsonResponse) {

        final String status = jsonResponse.get("status").getAsString();
        Log.e("STATUS GET ====> ", status);
        if (status.equals("success")) {
            layout_progress.setVisibility(View.GONE);
            layout_failed.setVisibility(View.GONE);
            layout_success.setVisibility(View.VISIBLE);
            final String url = jsonResponse.get("url").getAsString();

            btn_get_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
            });

            // The voucher details are read from the captured response at click time, and the same
            // url goes to PdfViewActivity with a title and a description built from the hotel name
            // and both dates.
            btn_show_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JsonObject data = jsonResponse.get("data").getAsJsonObject();
                    String ret_date = data.get("ret_date").getAsString();
                    String dep_date = data.get("dep_date").getAsString();
                    String hotel_name = data.get("hotel_name").getAsString();
                    String description = "هتل " + hotel_name + " | " + PersianUtils.toFarsiForText(dep_date) + " - " + PersianUtils.toFarsiForText(ret_date);

                    Intent intent = new Intent(HotelFactorActivity.this, PdfViewActivity.class);
                    intent.putExtra("title", "واچر هتل");
                    intent.putExtra("description", description);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });

        } else if (status.equals("fail")) {
            layout_progress.setVisibility(View.GONE);
            layout_success.setVisibility(View.GONE);
            layout_failed.setVisibility(View.VISIBLE);
            txt_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:02100000000"));
                    startActivity(intent);
                }
            });
        } else {
            layout_failed.setVisibility(View.GONE);
            layout_success.setVisibility(View.GONE);
            layout_progress.setVisibility(View.VISIBLE);
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(runnable, requestTime);
        }
    }

}
