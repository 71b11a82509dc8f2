/*
 * Shows the details of one purchased insurance order received as the "model" extra. onCreate reads
 * the order, and the toolbar shows its name and insurance id. getData then fetches the full detail
 * under a progress dialog, and initView fills the text fields, the passenger and message lists,
 * and the three action buttons. Each button opens a passenger picker. The chosen passenger's file
 * link goes through checkLink, which calls the link and passes on a "url" from the JSON reply, if
 * there is one, to the PDF viewer, an external viewer or the share sheet.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.selvitro.ghasedak24_train.insurance.adapter.InsuranceMyOrderPassengerAdapter;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMyOrderDetailModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMyOrderModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMyOrderPassengerModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.adapter.MessageAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class InsuranceMyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_plan)
    TextView txt_plan;
    @BindView(R.id.txt_travel_duration)
    TextView txt_travel_duration;
    @BindView(R.id.txt_visa_type)
    TextView txt_visa_type;
    @BindView(R.id.txt_count)
    TextView txt_count;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.img_gateway)
    ImageView img_gateway;
    @BindView(R.id.txt_offer)
    TextView txt_offer;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_buy_date)
    TextView txt_buy_date;
    @BindView(R.id.recycler_passengers)
    RecyclerView recycler_passengers;
    @BindView(R.id.recycler_messages)
    RecyclerView recycler_messages;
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

    private InsuranceMyOrderModel insuranceMyOrderModel;

    /**
     * One progress dialog shared by getData and checkLink. Each call passes the current dialog to
     * dialogs.progressDialog, stores the result, and the callbacks dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_my_order_detail);
        ButterKnife.bind(this);

        // Must run before initToolbar and getData, because both read this order.
        insuranceMyOrderModel = (InsuranceMyOrderModel) getIntent().getSerializableExtra("model");

        initToolbar();
        getData();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_reserved, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView txtReservationCode = view.findViewById(R.id.txt_reservation_code);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtTitle.setText(insuranceMyOrderModel.getInsurance_name());
        txtReservationCode.setText(PersianUtils.toFarsiForText(insuranceMyOrderModel.getInsurance_id()));
    }

    /**
     * Asks for the detail of this order's insurance id and maps the response's "data" object to
     * InsuranceMyOrderDetailModel. On failure, either retry callback runs getData again, which
     * shows the dialog again.
     */
    private void getData() {
        dialog = dialogs.progressDialog(dialog);

        apiHelperInsurance.getInsuranceReservedTicketDetail(insuranceMyOrderModel.getInsurance_id(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();

                JsonObject data = new JsonParser().parse(new String(responseBody)).getAsJsonObject().get("data").getAsJsonObject();

                InsuranceMyOrderDetailModel detailModel = gson.fromJson(data, InsuranceMyOrderDetailModel.class);

                initView(detailModel);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();

                ApiErrorHandler.apiErrorHandler(InsuranceMyOrderDetailActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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

    private void initView(InsuranceMyOrderDetailModel detailModel) {
        // The offer row shows only when the discount text is non-empty and not exactly "0". For
        // example, "0" hides it and "15000" shows it.
        if (!detailModel.getDiscount().isEmpty() && !detailModel.getDiscount().equals("0"))
            layout_offer.setVisibility(View.VISIBLE);
        else
            layout_offer.setVisibility(View.GONE);
        txt_plan.setText(detailModel.getPlan_title());
        txt_travel_duration.setText(detailModel.getDurationof_stay());
        txt_visa_type.setText(detailModel.getTravel_kind());
        // The passenger count is taken from the size of the passengers list.
        txt_count.setText(PersianUtils.toFarsiForText(String.valueOf(detailModel.getPassengers().size())));
        txt_location.setText(detailModel.getCountry());
        Glide.with(this).load(Uri.parse(detailModel.getImage_gateway())).into(img_gateway);
        // The discount string is parsed with Double.valueOf before formatting. For example,
        // "15000" becomes 15000.0 and is then passed to Utils.format.
        if (!detailModel.getDiscount().isEmpty())
            txt_offer.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(detailModel.getDiscount()))));
        // The total price is parsed the same way as the discount.
        txt_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(detailModel.getTotal_price()))));

        // The message card is hidden when there are no messages. Its adapter is attached only when
        // there are some.
        if (detailModel.getMessages().isEmpty()) {
            layout_messages.setVisibility(View.GONE);
        } else {
            layout_messages.setVisibility(View.VISIBLE);
            MessageAdapter messageAdapter = new MessageAdapter(this, detailModel.getMessages());
            recycler_messages.setAdapter(messageAdapter);
        }

        // The passenger adapter receives the whole detail model along with the passenger list.
        InsuranceMyOrderPassengerAdapter passengerAdapter = new InsuranceMyOrderPassengerAdapter(this, detailModel.getPassengers(), detailModel);
        recycler_passengers.setAdapter(passengerAdapter);

        txt_name.setText(detailModel.getName());
        txt_email.setText(detailModel.getEmail());
        txt_phone.setText(PersianUtils.toFarsiForText(detailModel.getMobile()));
        txt_buy_date.setText(PersianUtils.toFarsiForText(detailModel.getDate()));


        // All three buttons share choosePassenger. Only the action string differs, and it selects
        // what happens after a passenger is picked.
        layout_see.setOnClickListener(view -> choosePassenger(detailModel.getPassengers(), "see", detailModel));
        layout_download.setOnClickListener(view -> choosePassenger(detailModel.getPassengers(), "download", detailModel));
        layout_share.setOnClickListener(view -> choosePassenger(detailModel.getPassengers(), "share", detailModel));
    }

    /**
     * Builds one picker entry per passenger, using index i as the id and "first last" as the
     * label. The chosen itemPosition is used as an index back into the same list, so the two must
     * stay in the same order.
     */
    private void choosePassenger(List<InsuranceMyOrderPassengerModel> insuranceMyOrderPassengerModelList, String type, InsuranceMyOrderDetailModel insuranceMyOrderDetailModel) {
        List<Dialogs.ListModel> passengerList = new ArrayList<>();

        for (int i = 0; i < insuranceMyOrderPassengerModelList.size(); i++) {
            passengerList.add(new Dialogs.ListModel(i, insuranceMyOrderPassengerModelList.get(i).getFirstname() + " " + insuranceMyOrderPassengerModelList.get(i).getLastname()));
        }

        dialogs.listDialog("انتخاب مسافر", passengerList, true, new Dialogs.OnItemClicked() {
            @Override
            public void onClicked(Integer itemPosition, String itemName) {
                // An action string matching none of the cases does nothing.
                switch (type) {
                    case "see":
                        see(insuranceMyOrderPassengerModelList.get(itemPosition), insuranceMyOrderDetailModel);
                        break;

                    case "download":
                        download(insuranceMyOrderPassengerModelList.get(itemPosition).getFile_link());
                        break;

                    case "share":
                        share(insuranceMyOrderPassengerModelList.get(itemPosition));
                        break;
                }
            }
        });
    }

    /**
     * Resolves the passenger's link, then shares the passenger's name and the URL as plain text
     * through a chooser.
     */
    private void share(InsuranceMyOrderPassengerModel model) {
        checkLink(model.getFile_link(), new OnLinkResultOk() {
            @Override
            public void onResultOk(String url) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "لینک دانلود فایل بیمه نامه");
                shareIntent.putExtra(Intent.EXTRA_TEXT, model.getFirstname() + " " + model.getLastname() + "\n" + url);
                startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری"));

                // A separate progress dialog is created here rather than the shared field, so this
                // short wait cannot dismiss or replace a dialog that checkLink is using.
                final Dialog finalDialog = new Dialogs(InsuranceMyOrderDetailActivity.this, getResources().getString(R.string.font_normal)).progressDialog(null);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The two-second wait runs on a background thread so the UI thread
                            // stays free. If the thread is interrupted, the trace is printed and
                            // the dialog closes early.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The dialog is dismissed back on the UI thread through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finalDialog.dismiss();
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Hands the resolved URL to ACTION_VIEW, so the system chooses which app opens it.
     */
    private void download(String file_link) {
        checkLink(file_link, new OnLinkResultOk() {
            @Override
            public void onResultOk(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the resolved URL in PdfViewActivity. The description is built as "insurance name |
     * first last".
     */
    private void see(InsuranceMyOrderPassengerModel model, InsuranceMyOrderDetailModel insuranceMyOrderDetailModel) {
        checkLink(model.getFile_link(), new OnLinkResultOk() {
            @Override
            public void onResultOk(String url) {
                String desc = insuranceMyOrderDetailModel.getInsurance_name() + " | " + model.getFirstname() + " " + model.getLastname();
                Intent intent = new Intent(InsuranceMyOrderDetailActivity.this, PdfViewActivity.class);
                intent.putExtra("title", "بیمه نامه");
                intent.putExtra("description", desc);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the file link itself through apiHelperMain.callUrl instead of opening it directly,
     * and reads the JSON reply. Only a successful reply containing "url" reaches onLinkResultOk.
     */
    private void checkLink(String fileLink, OnLinkResultOk onLinkResultOk) {
        // Reuses the shared dialog field, the same one getData uses.
        dialog = dialogs.progressDialog(dialog);

        apiHelperMain.callUrl(fileLink, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();

                // The reply must be a JSON object.
                JsonObject response = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                if (response.has("url")) {
                    onLinkResultOk.onResultOk(response.get("url").getAsString());
                } else {
                    // Without "url", the reply's "message" is shown as a long toast and the action
                    // stops there.
                    String message = response.get("message").getAsString();
                    Toast.makeText(InsuranceMyOrderDetailActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();

                // Both retry callbacks repeat checkLink with the same link and callback, so a
                // successful retry still completes the original action.
                ApiErrorHandler.apiErrorHandler(InsuranceMyOrderDetailActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        checkLink(fileLink, onLinkResultOk);
                    }

                    @Override
                    public void onFourcRetry() {
                        checkLink(fileLink, onLinkResultOk);
                    }
                });
            }
        });
    }

    /**
     * Receives the resolved URL that share, download and see act on.
     */
    private interface OnLinkResultOk {
        void onResultOk(String url);
    }
}
