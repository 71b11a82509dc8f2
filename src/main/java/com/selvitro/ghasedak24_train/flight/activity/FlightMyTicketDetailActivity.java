/*
 * Shows one purchased flight ticket. The list item passed in under "model" supplies the toolbar
 * title and reservation id, and that id is used to fetch the ticket's full details. The fetch runs
 * in onResume, so the screen is refilled each time it comes back to the foreground, for example
 * after the cancel screen closes. initView copies the parsed FlightMyTicketDetailModel into the
 * bound views and attaches four card actions: view the ticket file in the app when it is a PDF,
 * open its link in another app, share the link as text, or open the cancel screen.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.flight.adapter.FlightMyTicketPassengerAdapter;
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketDetailModel;
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.adapter.MessageAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class FlightMyTicketDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_origin)
    TextView txt_origin;
    @BindView(R.id.txt_destination)
    TextView txt_destination;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_count)
    TextView txt_count;
    @BindView(R.id.txt_offer)
    TextView txt_offer;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.img_gateway)
    ImageView img_gateway;
    @BindView(R.id.layout_see)
    CardView layout_see;
    @BindView(R.id.layout_download)
    CardView layout_download;
    @BindView(R.id.layout_share)
    CardView layout_share;
    @BindView(R.id.layout_cancel)
    CardView layout_cancel;
    @BindView(R.id.layout_messages)
    CardView layout_messages;
    @BindView(R.id.recycler_passengers)
    RecyclerView recycler_passengers;
    @BindView(R.id.recycler_messages)
    RecyclerView recycler_messages;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.txt_buy_date)
    TextView txt_buy_date;
    @BindView(R.id.layout_offer)
    ConstraintLayout layout_offer;
    @BindView(R.id.txt_flight_number)
    TextView txt_flight_number;
    /**
     * Progress dialog for getData. It is passed back to dialogs.progressDialog on each fetch and
     * dismissed on both success and failure.
     */
    private Dialog dialog;
    /**
     * The list-row model received from FlightMyTicketActivity. Only its airline name and
     * reservation id are used here.
     */
    private FlightMyTicketModel flightMyTicketModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_my_ticket_detail);
        ButterKnife.bind(this);
        // Must run before initToolbar, which reads the airline name and reservation id from this
        // model.
        flightMyTicketModel = (FlightMyTicketModel) getIntent().getSerializableExtra("model");
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means details changed on another screen, such as a
        // cancellation, appear when the user returns.
        getData();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_reserved, null);
        getSupportActionBar().setCustomView(view);
        ImageButton btn_back = view.findViewById(R.id.btn_back);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_reservation_code = view.findViewById(R.id.txt_reservation_code);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txt_title.setText(flightMyTicketModel.getAirline_name());
        // The reservation id is shown with Persian digits in the toolbar, and the same id is the
        // key for the detail request.
        txt_reservation_code.setText(PersianUtils.toFarsiForText(flightMyTicketModel.getReservation_id()));

    }

    private void getData() {
        // The dialog is shown before the request starts, and both callbacks dismiss it before they
        // do anything else.
        dialog = dialogs.progressDialog(dialog);
        apiHelperFlight.getFlightReservedTicketDetail(flightMyTicketModel.getReservation_id(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                String str = new String(responseBody);
                JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
                // Only the "data" object of the response is mapped onto FlightMyTicketDetailModel.
                JsonObject jsonObject1 = jsonObject.get("data").getAsJsonObject();
                FlightMyTicketDetailModel model = gson.fromJson(jsonObject1, FlightMyTicketDetailModel.class);
                initView(model);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(FlightMyTicketDetailActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getData();

                    }

                    @Override
                    public void onFourcRetry() {
                        getData();
                    }
                });
            }
        });
    }

    private void initView(FlightMyTicketDetailModel model) {

        // An empty discount or the exact text "0" hides the discount row. Any other value,
        // including "0.0", shows it.
        if (model.getDiscount().isEmpty() || model.getDiscount().equals("0"))
            layout_offer.setVisibility(View.GONE);
        else
            layout_offer.setVisibility(View.VISIBLE);
        txt_origin.setText(model.getDeparture_city_name());
        txt_destination.setText(model.getArrival_city_name());

        // Text before the first space is the date, and text after it is the time. The time keeps
        // only its hour and minute parts, so "08:45:00" is shown as "08:45". This needs at least
        // one space and one colon in the value.
        String[] dateTime = model.getDate_flight().split(" ");
        txt_date.setText(PersianUtils.toFarsiForText(dateTime[0]));
        String[] time = dateTime[1].split(":");
        String strTime = time[0] + ":" + time[1];
        txt_time.setText(PersianUtils.toFarsiForText(strTime));

        // The passenger count shown is the size of the passengers list, not a separate field.
        txt_count.setText(PersianUtils.toFarsiForText(String.valueOf(model.getPassengers().size())));
        Glide.with(this).load(Uri.parse(model.getImage_gateway())).into(img_gateway);
        // Double.valueOf would throw on an empty string, so the discount amount is set only when
        // the text is non-empty. A "0" is still formatted, even though its row is hidden.
        if (!model.getDiscount().isEmpty())
            txt_offer.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(model.getDiscount()))));
        // The total price has no empty check, so it must always be numeric text.
        txt_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(model.getTotal_price()))));

        // The messages card is hidden when the list is empty. Otherwise a MessageAdapter over
        // those messages fills the card's list.
        if (model.getMessages().isEmpty())
            layout_messages.setVisibility(View.GONE);
        else {
            layout_messages.setVisibility(View.VISIBLE);
            MessageAdapter messageAdapter = new MessageAdapter(this, model.getMessages());
            recycler_messages.setAdapter(messageAdapter);
        }
        // Each passenger's row gets the adult, child and infant prices, so the adapter can show
        // the fare for that passenger's type.
        FlightMyTicketPassengerAdapter flightMyTicketPassengerAdapter = new FlightMyTicketPassengerAdapter(this, model.getPassengers(), model.getAdult_price(), model.getChild_price(), model.getInfant_price());
        recycler_passengers.setAdapter(flightMyTicketPassengerAdapter);

        txt_name.setText(model.getName());
        txt_email.setText(model.getEmail());
        txt_phone.setText(PersianUtils.toFarsiForText(model.getMobile()));
        txt_buy_date.setText(PersianUtils.toFarsiForText(model.getDate_reserve()));

        // Each listener captures this model. Because initView runs after every fetch, the
        // listeners are replaced with ones bound to the latest details.
        layout_see.setOnClickListener(view -> see(model));
        layout_download.setOnClickListener(view -> download(model));
        layout_share.setOnClickListener(view -> share(model));
        layout_cancel.setOnClickListener(view -> cancel(model));
        txt_flight_number.setText(PersianUtils.toFarsiForText(model.getFlight_no()));

    }

    /**
     * Sends the ticket file link (file_name) as plain text through the system chooser. It then
     * shows a separate progress dialog for a short time.
     */
    private void share(FlightMyTicketDetailModel model) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "لینک دانلود بلیط");
        shareIntent.putExtra(Intent.EXTRA_TEXT, model.getFile_name());
        startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری"));

        // Progress dialog shown for two seconds, then dismissed on the UI thread
        Dialog finalDialog = new Dialogs(FlightMyTicketDetailActivity.this, getResources().getString(R.string.font_normal)).progressDialog(null);
        // This dialog comes from its own Dialogs instance, not the shared dialog field, so it does
        // not affect getData's dialog.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the stack trace is printed and the dismissal
                    // below still runs.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Dismissal is posted back with runOnUiThread because this code runs on the
                // background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finalDialog.dismiss();
                    }
                });

            }
        });
        thread.start();
    }

    private void download(FlightMyTicketDetailModel model) {
        // The file link is opened with ACTION_VIEW, so the system picks whichever app handles that
        // URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getFile_name())));
    }

    private void see(FlightMyTicketDetailModel model) {
        Log.e("dsd", model.getFile_name() + " |");
        // The extension is checked with a case-insensitive "contains pdf" test. Only matching
        // files open in PdfViewActivity, and any other type shows a toast instead.
        if (model.getFile_ext().toLowerCase().contains("pdf")) {
            // The description shown with the PDF is departure city, a connecting word, arrival
            // city, then the flight date, in the form "origin … destination | date".
            String destination = model.getDeparture_city_name() + " به " + model.getArrival_city_name() + " | " + PersianUtils.toFarsiForText(model.getDate_flight());
            Intent intent = new Intent(FlightMyTicketDetailActivity.this, PdfViewActivity.class);
            intent.putExtra("title", "بلیط هواپیما");
            intent.putExtra("description", destination);
            intent.putExtra("url", model.getFile_name());
            startActivity(intent);
        } else
            Toast.makeText(FlightMyTicketDetailActivity.this, " قابلیت نمایش برای این بلیط وجود ندارد", Toast.LENGTH_SHORT).show();
    }

    private void cancel(FlightMyTicketDetailModel model) {
        // The full detail model is passed to FlightCancelActivity under the "model" key.
        Intent intent = new Intent(FlightMyTicketDetailActivity.this, FlightCancelActivity.class);
        intent.putExtra("model", model);
        startActivity(intent);
    }
}
