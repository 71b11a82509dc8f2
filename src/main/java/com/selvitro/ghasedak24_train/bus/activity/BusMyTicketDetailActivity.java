/*
 * Shows the full details of one bus reservation and offers actions on it. onCreate reads the
 * BusMyTicketModel summary from the "model" extra and builds the custom toolbar from it. Each
 * onResume calls getData, which fetches the detail by reservation id behind a progress dialog,
 * parses the response's "data" object into a BusMyTicketDetailModel and hands it to initView.
 * initView fills every view, shows or hides the return leg, discount and messages sections, and
 * wires four cards to see, download, share and cancel. Each of those four handlers receives that
 * same model. On failure, ApiErrorHandler's retry callbacks run getData again.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.bus.model.BusMyTicketDetailModel;
import com.selvitro.ghasedak24_train.bus.model.BusMyTicketModel;
import com.selvitro.ghasedak24_train.flight.enumration.Gender;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.adapter.MessageAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate through
 * BusMyTicketDetailActivity_ViewBinding, so they must stay non-private and can only be used after
 * that call.
 */
public class BusMyTicketDetailActivity extends BaseActivity {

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
    @BindView(R.id.group_ret)
    Group group_ret;
    @BindView(R.id.txt_ret_origin)
    TextView txt_ret_origin;
    @BindView(R.id.txt_ret_destination)
    TextView txt_ret_destination;
    @BindView(R.id.img_gender)
    ImageView img_gender;
    @BindView(R.id.layout_offer)
    ConstraintLayout layout_offer;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;

    /**
     * Passed back into dialogs.progressDialog on every fetch and replaced by what it returns, so
     * the response callbacks can dismiss the dialog shown for the current request.
     */
    private Dialog dialog;
    /**
     * Summary of the reservation from the previous screen; it supplies the reservation id for
     * getData and the toolbar text, so it must be set before initToolbar runs.
     */
    private BusMyTicketModel busMyTicketModel;

    //===================================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_my_ticket_detail);
        ButterKnife.bind(this);

        busMyTicketModel = (BusMyTicketModel) getIntent().getSerializableExtra("model");
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here instead of in onCreate makes the details load again whenever the screen
        // comes back to the front, for example after returning from BusCancelActivity.
        getData();
    }

    //===================================================================================================

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // With only DISPLAY_SHOW_CUSTOM set, the default title is hidden and the inflated
        // actionbar_reserved view takes its place.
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

        // A return date on the summary marks a round trip, so both companies are shown; for
        // example, companies A and B give the title "A - B", while a one-way ticket shows just
        // "A".
        String title = busMyTicketModel.getCompany_name();
        if (busMyTicketModel.getRet_date() != null)
            title += " - " + busMyTicketModel.getRet_company_name();
        txt_title.setText(title);
        txt_reservation_code.setText(PersianUtils.toFarsiForText(busMyTicketModel.getReservation_id()));
    }

    //===================================================================================================

    private void getData() {

        // The dialog is dismissed in both onSuccess and onFailure, so every path out of the
        // request closes it.
        dialog = dialogs.progressDialog(dialog);
        apiHelperBus.getBusReservedTicketDetail(busMyTicketModel.getReservation_id(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();

                // The body must be a JSON object holding a "data" object; Gson's getAsJsonObject
                // throws if either is missing or is not an object.
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                JsonObject data = jsonObject.get("data").getAsJsonObject();

                BusMyTicketDetailModel model = gson.fromJson(data, BusMyTicketDetailModel.class);

                initView(model);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();

                // Both retry hooks restart the whole fetch, including a fresh progress dialog.
                ApiErrorHandler.apiErrorHandler(BusMyTicketDetailActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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

    //===================================================================================================

    private void initView(BusMyTicketDetailModel model) {

        // A non-null return date selects the two-way arrow icon and a null one selects the one-way
        // icon; the same test decides the return group and the cancel flow below.
        if (model.getRet_date() != null)
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_two_way));
        else
            img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_one_way));

        // The discount arrives as a string, and the offer row is hidden only for an empty string
        // or exactly "0".
        if (model.getDiscount().isEmpty() || model.getDiscount().equals("0"))
            layout_offer.setVisibility(View.GONE);
        else
            layout_offer.setVisibility(View.VISIBLE);

        txt_origin.setText(model.getFrom_terminal());
        txt_destination.setText(model.getTo_terminal());
        // The return terminals are set even for one-way tickets; their views sit inside group_ret,
        // which is hidden below in that case.
        txt_ret_origin.setText(model.getRet_from_terminal());
        txt_ret_destination.setText(model.getRet_to_terminal());

        // Dates arrive as "date time"; only hours and minutes of the time are shown
        String[] dateTBegin = model.getDep_date().split(" ");

        // For a departure value "D 14:30:00", index 0 gives the date part D, and the time splits
        // into "14", "30" and "00", which are joined as "14:30". A value with no space, or a time
        // with no colon, throws ArrayIndexOutOfBoundsException.
        txt_date.setText(PersianUtils.toFarsiForText(dateTBegin[0]));
        String[] time = dateTBegin[1].split(":");
        String begin = time[0] + ":" + time[1];
        txt_time.setText(PersianUtils.toFarsiForText(begin));
        txt_count.setText(PersianUtils.toFarsiForText(String.valueOf(model.getPass_count())));

        // Return date, time, passenger count and the per-leg prices are filled only here, so on a
        // one-way ticket those views keep their layout text while hidden.
        if (model.getRet_date() == null)
            group_ret.setVisibility(View.GONE);
        else {
            group_ret.setVisibility(View.VISIBLE);

            String[] dateTReturn = model.getRet_date().split(" ");

            txt_date_ret.setText(PersianUtils.toFarsiForText(dateTReturn[0]));
            String[] timeR = dateTReturn[1].split(":");
            String end = timeR[0] + ":" + timeR[1];
            txt_time_ret.setText(PersianUtils.toFarsiForText(end));
            txt_count_ret.setText(PersianUtils.toFarsiForText(String.valueOf(model.getReturn_pass_count())));

            // The per-leg prices are numeric strings: Double.valueOf parses them and throws
            // NumberFormatException on anything else, then Utils.format and toFarsiForText produce
            // the shown text.
            txt_go_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(model.getDep_price_all()))));
            txt_back_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(model.getRet_price_all()))));
        }

        Glide.with(BusMyTicketDetailActivity.this).load(Uri.parse(model.getImage_gateway())).into(img_gateway);

        // An empty discount is treated as 0 so that Double.valueOf is never given an empty string;
        // a "0" discount is still formatted here even though its row was hidden above.
        txt_offer.setText(PersianUtils.toFarsiForText(Utils.format(model.getDiscount().isEmpty() ? 0 : Double.valueOf(model.getDiscount()))));
        txt_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(model.getTotal_price()))));

        // The adapter is created only when there are messages; otherwise the whole messages card
        // is removed from the layout.
        if (model.getMessages().isEmpty())
            layout_messages.setVisibility(View.GONE);
        else {
            layout_messages.setVisibility(View.VISIBLE);

            MessageAdapter adapter = new MessageAdapter(this, model.getMessages());
            recycler_messages.setAdapter(adapter);
        }

        txt_name.setText(model.getName());
        txt_email.setText(model.getEmail());
        txt_phone.setText(PersianUtils.toFarsiForText(model.getMobile()));

        // The code from the model is mapped to a Gender constant, and only MALE and FEMALE restyle
        // the icon. Each case sets the icon, its background and a tint colour, and SRC_IN makes
        // the icon take the tint colour.
        Gender gender = Gender.findByCode(model.getGender());
        switch (gender) {
            case MALE:
                img_gender.setImageDrawable(getResources().getDrawable(R.drawable.ic_male));
                img_gender.setBackground(getResources().getDrawable(R.drawable.gender_male_background));
                img_gender.setColorFilter(ContextCompat.getColor(this, R.color.gender_male), PorterDuff.Mode.SRC_IN);
                break;
            case FEMALE:
                img_gender.setImageDrawable(getResources().getDrawable(R.drawable.ic_female));
                img_gender.setBackground(getResources().getDrawable(R.drawable.gender_female_background));
                img_gender.setColorFilter(ContextCompat.getColor(this, R.color.gender_female), PorterDuff.Mode.SRC_IN);
                break;
        }

        txt_buy_date.setText(PersianUtils.toFarsiForText(model.getDate_reserve()));

        // The listeners are set again after each load, so they always capture the most recently
        // fetched model.
        layout_see.setOnClickListener(v -> see(model));
        layout_download.setOnClickListener(v -> download(model));
        layout_share.setOnClickListener(v -> share(model));
        layout_cancel.setOnClickListener(v -> cancel(model));
    }

    //===================================================================================================

    private void share(BusMyTicketDetailModel model) {

        // Shares the ticket's download link as plain text through the system chooser; the subject
        // and chooser title are the fixed strings given.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "لینک دانلود بلیط");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, model.getFile_download());
        startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری"));

        // Show a short progress dialog while the chooser opens
        Dialog finalDialog = new Dialogs(this, getResources().getString(R.string.font_normal)).progressDialog(null);
        // The delay runs on a worker thread so the UI thread is not blocked; after 2000 ms,
        // dismiss is posted back through runOnUiThread, because dialogs are changed on the main
        // thread.
        new Thread(new Runnable() {
            public void run() {

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finalDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    //===================================================================================================

    private void download(BusMyTicketDetailModel model) {
        // Hands the download URL to whichever app handles ACTION_VIEW for it, instead of
        // downloading inside this app.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getFile_download())));
    }

    //===================================================================================================

    private void see(BusMyTicketDetailModel model) {
        // Builds the subtitle from origin terminal, destination terminal and the full departure
        // value (date and time). The fixed title, this subtitle and the file URL are passed to
        // PdfViewActivity as the "title", "description" and "url" extras.
        String txt_description = model.getFrom_terminal() + " به " + model.getTo_terminal() + " | " + PersianUtils.toFarsiForText(model.getDep_date());

        Intent intent = new Intent(BusMyTicketDetailActivity.this, PdfViewActivity.class);
        intent.putExtra("title", "بلیط اتوبوس");
        intent.putExtra("description", txt_description);
        intent.putExtra("url", model.getFile_download());
        startActivity(intent);
    }

    //===================================================================================================

    private void cancel(BusMyTicketDetailModel model) {
        // One intent carrying the detail model is prepared up front. A one-way ticket opens
        // BusCancelActivity directly with no "isDeparture" extra. A round trip first asks which
        // leg to cancel.
        final Intent intent = new Intent(BusMyTicketDetailActivity.this, BusCancelActivity.class);
        intent.putExtra("model", model);

        if (model.getRet_date() == null)
            startActivity(intent);
        else {
            List<Dialogs.ListModel> models = new ArrayList<>();
            models.add(new Dialogs.ListModel(1, "بلیط رفت"));
            models.add(new Dialogs.ListModel(2, "بلیط بازگشت"));

            dialogs.listDialog("انتخاب بلیط", models, true, new Dialogs.OnItemClicked() {
                @Override
                public void onClicked(Integer res_id, String name) {
                    // Entry id 1 sets "isDeparture" to true and id 2 sets it to false, on the same
                    // intent captured from the enclosing method, before it is started.
                    switch (res_id) {
                        case 1:
                            intent.putExtra("isDeparture", true);
                            break;
                        case 2:
                            intent.putExtra("isDeparture", false);
                            break;
                    }
                    startActivity(intent);
                }
            });
        }
    }
}
