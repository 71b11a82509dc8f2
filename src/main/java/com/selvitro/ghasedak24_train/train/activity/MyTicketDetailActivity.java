/*
 * Shows the details of one reserved train ticket and offers actions on it. onCreate binds the
 * views, reads the MyTicketModel passed under the "model" extra and builds the custom action bar
 * title from it. onResume calls getData, which requests the details by reservation id, parses the
 * response's "data" object into a MyTicketDetailModel and passes it to initView. initView fills
 * every view, shows or hides the return-leg views depending on whether the return date is null,
 * and attaches the see, download, share and cancel actions, each of which receives that same
 * detail model. card_coupe lives in the action bar, so initToolbar must run before any response
 * reaches initView.
 */
package com.selvitro.ghasedak24_train.train.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.adapter.MessageAdapter;
import com.selvitro.ghasedak24_train.train.adapter.MyTicketPassengerAdapter;
import com.selvitro.ghasedak24_train.train.model.MyTicketDetailModel;
import com.selvitro.ghasedak24_train.train.model.MyTicketModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyTicketDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Summary model from the launching intent. It supplies the action bar title parts and the
     * reservation id that getData sends, and it is read in onCreate before onResume first calls
     * getData.
     */
    private MyTicketModel myTicketModel;

    /**
     * Progress dialog shared across getData calls. It is handed back into dialogs.progressDialog
     * on each request, and both callbacks dismiss it.
     */
    private Dialog dialog;

    /**
     * Looked up by hand in initToolbar rather than bound, because it sits in the inflated action
     * bar view, not in the content layout. initView changes its visibility, so it must be set
     * before a response arrives.
     */
    private CardView card_coupe;

    //departure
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

    //return
    @BindView(R.id.txt_date_ret)
    TextView txt_date_ret;
    @BindView(R.id.txt_time_ret)
    TextView txt_time_ret;
    @BindView(R.id.txt_count_ret)
    TextView txt_count_ret;
    @BindView(R.id.txt_go_price)
    TextView txt_go_price;
    @BindView(R.id.txt_back_price)
    TextView txt_back_price;

    @BindView(R.id.txt_offer)
    TextView txt_offer;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.img_gateway)
    ImageView img_gateway;

    //layouts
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

    /**
     * Return-leg views that are shown only when the detail model has a non-null return date.
     */
    @BindView(R.id.group_ret)
    Group group_ret;
    /**
     * Hidden when the discount string is empty or exactly "0".
     */
    @BindView(R.id.layout_offer)
    ConstraintLayout layout_offer;

    @BindView(R.id.img_arrow)
    ImageView img_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket_detail);
        ButterKnife.bind(this);
        // Reads the model from the "model" extra. The cast requires the sender to have put a
        // MyTicketModel there.
        myTicketModel = (MyTicketModel) getIntent().getSerializableExtra("model");
        // Runs after the model is read, because initToolbar reads myTicketModel for the title and
        // the reservation code.
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the details each time the activity returns
        // to the foreground, for example after CancelActivity closes.
        getData();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Passing only DISPLAY_SHOW_CUSTOM hides the default title so that only the custom view
        // below is shown.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_reserved, null);
        getSupportActionBar().setCustomView(view);
        ImageButton btn_back = view.findViewById(R.id.btn_back);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_reservation_code = view.findViewById(R.id.txt_reservation_code);
        card_coupe = view.findViewById(R.id.card_coupe);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The title starts with the departure source. When a return date exists, it becomes "<dep
        // source> - <ret source>"; for example, sources "A" and "B" give "A - B".
        String title = myTicketModel.getDep_source();

        if (myTicketModel.getRet_date() != null) {
            title += " - " + myTicketModel.getRet_source();
        }

        txt_title.setText(title);

        // Only the displayed code goes through PersianUtils. getData still sends the raw
        // reservation id.
        String code = PersianUtils.toFarsiForText(myTicketModel.getReservation_id());

        txt_reservation_code.setText(code);

    }

    private void getData() {

        // The returned dialog is stored so both callbacks dismiss the one that is showing.
        dialog = dialogs.progressDialog(dialog);

        apiHelperTrain.getTrainReservedTicketDetail(myTicketModel.getReservation_id(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                dialog.dismiss();

                // Decodes the body as a JSON object and maps only its "data" member into the
                // detail model with the shared gson.
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                JsonObject data = jsonObject.get("data").getAsJsonObject();

                MyTicketDetailModel myTicketDetailModel = gson.fromJson(data, MyTicketDetailModel.class);

                initView(myTicketDetailModel);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                dialog.dismiss();

                // Both retry paths call getData again, which shows the progress dialog anew and
                // reissues the same request.
                ApiErrorHandler.apiErrorHandler(MyTicketDetailActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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

    private void initView(MyTicketDetailModel myTicketDetailModel) {

        // The icon choice uses the detail model's return date, not the summary model's.
        if (myTicketDetailModel.getRet_date() == null) {
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_one_way));
        } else {
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_two_way));
        }

        // An empty string and "0" both count as no discount.
        if (myTicketDetailModel.getDiscount().isEmpty() || myTicketDetailModel.getDiscount().equals("0")) {
            layout_offer.setVisibility(View.GONE);
        } else {
            layout_offer.setVisibility(View.VISIBLE);
        }

        if (myTicketDetailModel.isCoupe()) {
            card_coupe.setVisibility(View.VISIBLE);
        } else {
            card_coupe.setVisibility(View.GONE);
        }

        txt_origin.setText(myTicketDetailModel.getFrom_station());
        txt_destination.setText(myTicketDetailModel.getTo_station());

        // dep_date is split on the space: the first part is the date and the second is the time.
        // Only hours and minutes are kept, so a time part of "08:30:00" is shown as "08:30".
        String[] departure_dates = myTicketDetailModel.getDep_date().split(" ");

        String departure_date = PersianUtils.toFarsiForText(departure_dates[0]);

        txt_date.setText(departure_date);

        String[] temp = departure_dates[1].split(":");

        String departure_time = temp[0] + ":" + temp[1];
        departure_time = PersianUtils.toFarsiForText(departure_time);

        txt_time.setText(departure_time);

        // The passenger count is the size of the passenger list. The return leg shows the same
        // count.
        String departure_count = PersianUtils.toFarsiForText(String.valueOf(myTicketDetailModel.getPassengers().size()));

        txt_count.setText(departure_count);

        if (myTicketDetailModel.getRet_date() == null) {
            //departure
            group_ret.setVisibility(View.GONE);
        } else {
            //return
            group_ret.setVisibility(View.VISIBLE);

            //date
            String[] dates = myTicketDetailModel.getRet_date().split(" ");
            String date = PersianUtils.toFarsiForText(dates[0]);
            txt_date_ret.setText(date);

            String[] temp2 = dates[1].split(":");
            String time = temp2[0] + ":" + temp2[1];
            time = PersianUtils.toFarsiForText(time);
            txt_time_ret.setText(time);

            String count = PersianUtils.toFarsiForText(String.valueOf(myTicketDetailModel.getPassengers().size()));
            txt_count_ret.setText(count);

            // Each leg's total price goes through Double.valueOf, then Utils.format, then
            // PersianUtils.toFarsiForText before display.
            String go_price = PersianUtils.toFarsiForText(Utils.format(Double.valueOf(myTicketDetailModel.getDep_total_price())));
            String back_price = PersianUtils.toFarsiForText(Utils.format(Double.valueOf(myTicketDetailModel.getRet_total_price())));

            txt_go_price.setText(go_price);
            txt_back_price.setText(back_price);
        }

        // Glide.with(this) ties the gateway image load to this activity's lifecycle.
        Glide.with(this).load(Uri.parse(myTicketDetailModel.getImage_gateway())).into(img_gateway);

        // The offer text is set whenever the discount is non-empty, including "0", although
        // layout_offer stays hidden in that case.
        if (!myTicketDetailModel.getDiscount().isEmpty()) {
            txt_offer.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(myTicketDetailModel.getDiscount()))));
        }
        txt_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(myTicketDetailModel.getTotal_price()))));

        // The messages adapter is built only when there is at least one message. Otherwise the
        // whole card is hidden.
        if (myTicketDetailModel.getMessages().isEmpty()) {
            layout_messages.setVisibility(View.GONE);
        } else {
            layout_messages.setVisibility(View.VISIBLE);
            //init messages recycler_view
            MessageAdapter messageAdapter = new MessageAdapter(this, myTicketDetailModel.getMessages());
            recycler_messages.setAdapter(messageAdapter);
        }


        //init passengers recycler_view
        MyTicketPassengerAdapter passengerAdapter = new MyTicketPassengerAdapter(this, myTicketDetailModel.getPassengers(), myTicketDetailModel);
        recycler_passengers.setAdapter(passengerAdapter);

        txt_name.setText(myTicketDetailModel.getName());
        txt_email.setText(myTicketDetailModel.getEmail());
        txt_phone.setText(PersianUtils.toFarsiForText(myTicketDetailModel.getMobile()));
        txt_buy_date.setText(PersianUtils.toFarsiForText(myTicketDetailModel.getDate_reserve()));


        // Each click handler captures the model from this call. Because initView runs on every
        // successful getData, the handlers are replaced with the latest data.
        layout_see.setOnClickListener(view -> see(myTicketDetailModel));

        layout_download.setOnClickListener(view -> download(myTicketDetailModel));

        layout_share.setOnClickListener(view -> share(myTicketDetailModel));

        layout_cancel.setOnClickListener(view -> cancel(myTicketDetailModel));
    }

    /**
     * Sends file_name as plain text through a chooser. It then shows a separate progress dialog
     * for about two seconds.
     */
    private void share(MyTicketDetailModel myTicketDetailModel) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "لینک دانلود بلیط");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, myTicketDetailModel.getFile_name());
        startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری"));

        // This dialog comes from a new Dialogs instance, so it is separate from the shared dialog
        // field used by getData.
        Dialog finalDialog = new Dialogs(this, getResources().getString(R.string.font_normal)).progressDialog(null);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The sleep runs on a background thread, so the UI thread is not blocked. An
                    // interrupt only prints the stack trace, and the dismissal still follows.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The dismissal is posted back to the UI thread, because dialogs must be touched
                // from there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finalDialog.dismiss();
                    }
                });

            }
        }).start();
    }

    private void download(MyTicketDetailModel myTicketDetailModel) {
        // Opens file_name as a URI with ACTION_VIEW in whichever app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myTicketDetailModel.getFile_name())));
    }

    private void see(MyTicketDetailModel myTicketDetailModel) {
        // The description is "<from> <word> <to> | <dep_date>". The whole departure date string,
        // time included, goes through PersianUtils.
        String description = myTicketDetailModel.getFrom_station() + " به " + myTicketDetailModel.getTo_station() + " | " + PersianUtils.toFarsiForText(myTicketDetailModel.getDep_date());
        Intent intent = new Intent(MyTicketDetailActivity.this, PdfViewActivity.class);
        intent.putExtra("title", "بلیط قطار");
        intent.putExtra("description", description);
        // PdfViewActivity gets the ticket file under "url", together with the title and
        // description extras.
        intent.putExtra("url", myTicketDetailModel.getFile_name());
        startActivity(intent);
    }

    private void cancel(MyTicketDetailModel myTicketDetailModel) {

        Intent intent = new Intent(MyTicketDetailActivity.this, CancelActivity.class);
        // The whole detail model goes under "model", so MyTicketDetailModel must be passable as an
        // intent extra.
        intent.putExtra("model", myTicketDetailModel);


        // A one-way ticket starts cancellation directly, without an "isDeparture" extra.
        if (myTicketDetailModel.getRet_date() == null) { //one way
            startActivity(intent);
        } else { //two way
            // The two list entries carry ids 1 and 2, which the switch below maps to isDeparture
            // true and false.
            List<Dialogs.ListModel> listModels = new ArrayList<>();
            listModels.add(new Dialogs.ListModel(1, "بلیط رفت"));
            listModels.add(new Dialogs.ListModel(2, "بلیط بازگشت"));
            dialogs.listDialog("انتخاب بلیط", listModels, true, new Dialogs.OnItemClicked() {
                @Override
                public void onClicked(Integer id, String title) {
                    switch (id) {
                        case 1:
                            intent.putExtra("isDeparture", true);
                            break;
                        case 2:
                            intent.putExtra("isDeparture", false);
                            break;
                    }
                    // Runs after the switch for any id. An id other than 1 or 2 starts the
                    // activity with no "isDeparture" extra.
                    startActivity(intent);
                }
            });
        }

    }

}
