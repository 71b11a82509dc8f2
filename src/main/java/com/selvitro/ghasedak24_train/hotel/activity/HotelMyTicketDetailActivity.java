/*
 * Shows the full detail of one hotel reservation and offers to view, download or share its
 * voucher. onCreate reads the HotelMyTicketModel passed as "model", and initToolbar shows its
 * hotel name and reservation id. getData then requests details by that id while a progress dialog
 * shows. On success the "data" object becomes a HotelMyTicketDetailModel, and initView fills each
 * section and wires the three actions, all of which use the model's download link. txtHotelName is
 * shared: initToolbar sets the name and initView appends stars to it, so the toolbar must be built
 * first.
 */
package com.selvitro.ghasedak24_train.hotel.activity;

import static android.text.Html.FROM_HTML_MODE_COMPACT;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.selvitro.ghasedak24_train.PersianUtils.toFarsiForText;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.hotel.adapter.HotelMyTicketPassengerAdapter;
import com.selvitro.ghasedak24_train.hotel.adapter.HotelMyTicketRoomAdapter;
import com.selvitro.ghasedak24_train.hotel.model.HotelMyTicketDetailModel;
import com.selvitro.ghasedak24_train.hotel.model.HotelMyTicketModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.adapter.MessageAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class HotelMyTicketDetailActivity extends BaseActivity {

    // image
    @BindView(R.id.img_gateway)
    ImageView img_gateway;
    // text
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_date_exit)
    TextView txt_date_exit;
    @BindView(R.id.txt_reserve_code)
    TextView txt_reserve_code;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_hotel_phone)
    TextView txt_hotel_phone;
    @BindView(R.id.txt_offer)
    TextView txt_offer;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_warnings)
    TextView txt_warnings;
    @BindView(R.id.txt_rules)
    TextView txt_rules;
    @BindView(R.id.txt_information)
    TextView txt_information;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_buy_date)
    TextView txt_buy_date;

    // layout
    @BindView(R.id.layout_see)
    CardView layout_see;
    @BindView(R.id.layout_download)
    CardView layout_download;
    @BindView(R.id.layout_share)
    CardView layout_share;
    @BindView(R.id.layout_offer)
    ConstraintLayout layout_offer;
    @BindView(R.id.layout_messages)
    CardView layout_messages;

    // recycler
    @BindView(R.id.recycler_messages)
    RecyclerView recycler_messages;
    @BindView(R.id.recycler_rooms)
    RecyclerView recycler_rooms;
    @BindView(R.id.recycler_passengers)
    RecyclerView recycler_passengers;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set in onCreate from the "model" extra; initToolbar and getData both read it, so the extra
     * must be present.
     */
    private HotelMyTicketModel hotelMyTicketModel;
    /**
     * Progress dialog for the detail request; the previous instance is passed back to
     * progressDialog on each call, retries included.
     */
    private Dialog dialog;

    /**
     * Set in initToolbar and appended to later in initView.
     */
    private TextView txtHotelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_my_ticket_detail);
        ButterKnife.bind(this);

        hotelMyTicketModel = (HotelMyTicketModel) getIntent().getSerializableExtra("model");

        initToolbar();
        // getData comes after initToolbar because its success path appends to txtHotelName, which
        // initToolbar assigns.
        getData();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        @SuppressLint("InflateParams") View inflate = getLayoutInflater().inflate(R.layout.actionbar_reserved, null);
        getSupportActionBar().setCustomView(inflate);

        ImageButton btnBack = inflate.findViewById(R.id.btn_back);
        txtHotelName = inflate.findViewById(R.id.txt_title);
        TextView txtReservationCode = inflate.findViewById(R.id.txt_reservation_code);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtHotelName.setText(hotelMyTicketModel.getHotel_name());
        // Shows the reservation id from the list item, which getData also uses as the request key.
        txtReservationCode.setText(toFarsiForText(hotelMyTicketModel.getReservation_id()));
    }

    private void getData() {
        // The dialog is dismissed first thing in both callbacks, so it closes whether the request
        // succeeds or fails.
        dialog = dialogs.progressDialog(dialog);

        apiHelperHotel.getHotelReservedTicketDetail(hotelMyTicketModel.getReservation_id(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                // The detail payload must sit under a "data" object; any other shape throws here.
                JsonObject jsonObjectData = jsonObject.get("data").getAsJsonObject();

                HotelMyTicketDetailModel model = gson.fromJson(jsonObjectData, HotelMyTicketDetailModel.class);
                initView(model);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(HotelMyTicketDetailActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        // Retrying reruns the whole request, which shows the progress dialog
                        // again.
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

    /**
     * Fills every section from the fetched model and attaches the click handlers. It runs once per
     * successful response.
     */
    private void initView(final HotelMyTicketDetailModel model) {

        // The offer row shows only for a non-empty discount other than "0". For example, "0" or ""
        // hides it and "15000" shows it.
        if (!model.getDiscount().isEmpty() && !model.getDiscount().equals("0"))
            layout_offer.setVisibility(VISIBLE);
        else
            layout_offer.setVisibility(GONE);

// -------------------------------------------------------------------- ActionBar -------------------------------------------------------------------------------------

        txtHotelName.append(" ");
        // Appends one R.string.start per grade point after a space. For example, grade 3 gives the
        // hotel name followed by three copies.
        for (int i = 0; i < model.getPlace_grade(); i++)
            txtHotelName.append(getResources().getString(R.string.start));

// -------------------------------------------------------------------- Ticket Info -------------------------------------------------------------------------------------
        txt_city.setText(model.getCity());
        txt_date.setText(toFarsiForText(model.getDep_date()));
        txt_date_exit.setText(toFarsiForText(model.getRet_date()));
        txt_reserve_code.setText(toFarsiForText(model.getHotel_reserve_code()));

        txt_address.setText(toFarsiForText(model.getAddress()));
        // A null phone shows "---" and gets no click listener; a non-null one shows the number and
        // can be tapped.
        if (model.getPlace_phone() == null)
            txt_hotel_phone.setText("---");
        else {
            txt_hotel_phone.setText(toFarsiForText(model.getPlace_phone()));
            txt_hotel_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW on a tel: URI opens the dialer with the number filled in instead
                    // of placing the call.
                    Intent callIntent = new Intent(Intent.ACTION_VIEW);
                    callIntent.setData(Uri.parse("tel:" + model.getPlace_phone()));
                    startActivity(callIntent);
                }
            });
        }
        Glide.with(this).load(Uri.parse(model.getImage_gateway())).into(img_gateway);

// -------------------------------------------------------------------- Payments -------------------------------------------------------------------------------------
        if (!model.getDiscount().isEmpty())
            txt_offer.setText(toFarsiForText(Utils.format(Double.valueOf(model.getDiscount()))));
        // The total price must be numeric text; Double.valueOf throws NumberFormatException
        // otherwise, before the value reaches Utils.format.
        txt_price.setText(toFarsiForText(Utils.format(Double.valueOf(model.getTotal_price()))));

        // The messages card is hidden when the list is null and shown with a MessageAdapter
        // otherwise.
        if (model.getMessages() == null) {
            layout_messages.setVisibility(GONE);
        } else {
            layout_messages.setVisibility(VISIBLE);
            MessageAdapter messageAdapter = new MessageAdapter(this, model.getMessages());
            recycler_messages.setAdapter(messageAdapter);
        }

// -------------------------------------------------------------------- Room -------------------------------------------------------------------------------------

        HotelMyTicketRoomAdapter roomAdapter = new HotelMyTicketRoomAdapter(this, model.getRooms());
        recycler_rooms.setAdapter(roomAdapter);

// -------------------------------------------------------------------- Passengers -------------------------------------------------------------------------------------
        HotelMyTicketPassengerAdapter passengerAdapter = new HotelMyTicketPassengerAdapter(this, model.getBuyer());
        // The passenger list is built from the buyer entries of the model.
        recycler_passengers.setAdapter(passengerAdapter);

// -------------------------------------------------------------------- Rules, Information -------------------------------------------------------------------------------------

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the flags overload of fromHtml is used; older versions fall back to
            // the single-argument form.
            txt_warnings.setText(Html.fromHtml(model.getWarnings(), FROM_HTML_MODE_COMPACT));
            txt_rules.setText(Html.fromHtml(model.getRulesAndRegulation(), FROM_HTML_MODE_COMPACT));
            txt_information.setText(Html.fromHtml(model.getInformation(), FROM_HTML_MODE_COMPACT));
        } else {
            txt_warnings.setText(Html.fromHtml(model.getWarnings()));
            txt_rules.setText(Html.fromHtml(model.getRulesAndRegulation()));
            txt_information.setText(Html.fromHtml(model.getInformation()));
        }

// -------------------------------------------------------------------- Buyer -------------------------------------------------------------------------------------

        txt_name.setText(model.getName());
        txt_email.setText(model.getEmail());
        txt_phone.setText(toFarsiForText(model.getMobile()));
        // The reservation timestamp is shown as the purchase date.
        txt_buy_date.setText(toFarsiForText(model.getTimestamp()));

// -------------------------------------------------------------------- Click Events -------------------------------------------------------------------------------------

        layout_see.setOnClickListener(view -> HotelMyTicketDetailActivity.this.see(model));
        layout_download.setOnClickListener(view -> HotelMyTicketDetailActivity.this.download(model));
        layout_share.setOnClickListener(view -> HotelMyTicketDetailActivity.this.share(model));

    }

    /**
     * Sends the download link as plain text through a chooser. It then shows a progress dialog
     * that a background thread closes after two seconds.
     */
    private void share(HotelMyTicketDetailModel model) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "واچر هتل");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, model.getLink_download());
        startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری"));

        final Dialog finalDialog = new Dialogs(this, getResources().getString(R.string.font_normal)).progressDialog(null);
        // The two-second wait runs off the main thread, and dismissal goes back through
        // runOnUiThread because the dialog belongs to the UI thread.
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupted wait only prints the trace and still dismisses the dialog.
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        finalDialog.dismiss();
                    }
                });
            }
        });
        t.start();
    }

    private void download(HotelMyTicketDetailModel model) {
        // Opens the download link in whichever app handles ACTION_VIEW for that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLink_download())));
    }

    private void see(HotelMyTicketDetailModel model) {
        // Builds the caption as a fixed Persian prefix, the hotel name, " | ", then the departure
        // and return dates joined by " - ".
        String description = "هتل " + model.getHotel_name() + " | " + toFarsiForText(model.getDep_date()) + " - " + toFarsiForText(model.getRet_date());
        // PdfViewActivity gets the fixed title, the caption and the download link as the "title",
        // "description" and "url" extras.
        Intent intent = new Intent(this, PdfViewActivity.class);
        intent.putExtra("title", "واچر هتل");
        intent.putExtra("description", description);
        intent.putExtra("url", model.getLink_download());
        startActivity(intent);
    }

}
