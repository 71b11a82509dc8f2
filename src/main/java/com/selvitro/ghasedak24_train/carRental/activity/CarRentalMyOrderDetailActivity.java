/*
 * Shows one past car-rental order, read from the launching Intent, and lets the user view,
 * download or share its invoice. onCreate sets the layout, binds the view fields, reads the order
 * from the "model" extra, and then fills the custom toolbar and the rest of the screen. Both fill
 * steps read that order, so it must be set before either one runs. The three cards then send the
 * invoice URL to the PDF screen, to any app that handles ACTION_VIEW, or to a plain-text share
 * chooser.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.carRental.adapter.CarRentalOrderPackageAdapter;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalMyOrderModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;

public class CarRentalMyOrderDetailActivity extends BaseActivity {

    /**
     * Each annotated field is filled by ButterKnife.bind in onCreate from the id in its
     * annotation, so all of them stay null until that call has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_date_ret)
    TextView txtDateRet;
    @BindView(R.id.txt_time_ret)
    TextView txtTimeRet;
    @BindView(R.id.layout_see)
    CardView layoutSee;
    @BindView(R.id.layout_download)
    CardView layoutDownload;
    @BindView(R.id.layout_share)
    CardView layoutShare;
    @BindView(R.id.txt_car_name)
    TextView txtCarName;
    @BindView(R.id.txt_fuel)
    TextView txtFuel;
    @BindView(R.id.txt_capacity)
    TextView txtCapacity;
    @BindView(R.id.txt_seats)
    TextView txtSeats;
    @BindView(R.id.txt_transmission)
    TextView txtTransmission;
    @BindView(R.id.txt_driver_min_age)
    TextView txtDriverMinAge;
    @BindView(R.id.txt_min_lic_age)
    TextView txtMinLicAge;
    @BindView(R.id.recycler_packages)
    RecyclerView recyclerPackages;
    @BindView(R.id.txt_customer_name)
    TextView txtCustomerName;
    @BindView(R.id.txt_customer_phone)
    TextView txtCustomerPhone;
    @BindView(R.id.txt_customer_email)
    TextView txtCustomerEmail;
    @BindView(R.id.txt_customer_national_id)
    TextView txtCustomerNationalId;
    @BindView(R.id.txt_customer_birth_date)
    TextView txtCustomerBirthDate;
    @BindView(R.id.txt_customer_passport)
    TextView txtCustomerPassport;
    @BindView(R.id.txt_customer_city)
    TextView txtCustomerCity;
    @BindView(R.id.txt_customer_address)
    TextView txtCustomerAddress;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_pre_payment)
    TextView txtPrePayment;
    @BindView(R.id.txt_turkey_payment)
    TextView txtTurkeyPayment;
    @BindView(R.id.txt_offer)
    TextView txtOffer;
    @BindView(R.id.img_gateway)
    ImageView imgGateway;
    @BindView(R.id.txt_buy_date)
    TextView txtBuyDate;
    /**
     * Set once in onCreate from the intent extra and read by every fill and click method, so a
     * missing extra breaks the whole screen.
     */
    private CarRentalMyOrderModel carRentalMyOrderModel;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_my_order_detail);
        // Must follow setContentView, because binding looks the ids up in the layout that has just
        // been inflated.
        ButterKnife.bind(this);

        // The cast only succeeds if the caller put a CarRentalMyOrderModel under the key "model".
        carRentalMyOrderModel = (CarRentalMyOrderModel) getIntent().getSerializableExtra("model");

        // The toolbar comes first, but both steps depend only on the model that was read just
        // above.
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Showing only the custom flag hides the default title, so the inflated actionbar_reserved
        // view is the whole bar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View mCustomView = getLayoutInflater().inflate(R.layout.actionbar_reserved, null);
        getSupportActionBar().setCustomView(mCustomView);

        ImageButton btnBack = mCustomView.findViewById(R.id.btn_back);
        TextView txtTitle = mCustomView.findViewById(R.id.txt_title);
        TextView txtReservationCode = mCustomView.findViewById(R.id.txt_reservation_code);

        // Sends the custom back button through onBackPressed, so it behaves the same as the system
        // back key.
        btnBack.setOnClickListener(view -> {
            onBackPressed();
        });

        txtTitle.setText(carRentalMyOrderModel.getCar().getCarInfo().getTitle());
        // The reservation code, like most numbers on this screen, passes through toFarsiForText
        // before it is displayed.
        txtReservationCode.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getIssueReferenceNumber()));
    }

    private void initViews() {
        txtOrigin.setText(carRentalMyOrderModel.getSourceStationName());
        txtDestination.setText(carRentalMyOrderModel.getDestinationStationName());
        txtDate.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getPickupDate()));
        txtTime.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getPickupTime()));
        txtDateRet.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getDropOffDate()));
        txtTimeRet.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getDropOffTime()));
        txtCarName.setText(carRentalMyOrderModel.getCar().getCarInfo().getTitle());

        // Any fuel value other than "petrol", in any letter case, gets the second label.
        if (carRentalMyOrderModel.getCar().getCarInfo().getFuel().equalsIgnoreCase("petrol")) {
            txtFuel.setText("بنزین");
        } else {
            txtFuel.setText("دیزل");
        }

        // The numeric value is turned into a string, converted for display and then given a fixed
        // unit suffix; seats and both age fields follow the same pattern.
        txtCapacity.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalMyOrderModel.getCar().getCarInfo().getCapacity())) + " چمدان");
        txtSeats.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalMyOrderModel.getCar().getCarInfo().getSeats())) + " نفر");

        // Only "manual" (in any case) gets the first label; every other transmission value shows
        // the second.
        if (carRentalMyOrderModel.getCar().getCarInfo().getTransmission().equalsIgnoreCase("manual")) {
            txtTransmission.setText("دستی");
        } else {
            txtTransmission.setText("اتوماتیک");
        }

        txtDriverMinAge.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalMyOrderModel.getCar().getCarInfo().getMin_driver_age())) + " سال");
        txtMinLicAge.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalMyOrderModel.getCar().getCarInfo().getMin_lic_age())) + " سال");

        // First and last name are joined with one space and shown without digit conversion.
        txtCustomerName.setText(carRentalMyOrderModel.getCustomer().getFirstName() + " " + carRentalMyOrderModel.getCustomer().getLastName());
        txtCustomerPhone.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getCustomer().getMobile()));
        txtCustomerEmail.setText(carRentalMyOrderModel.getCustomer().getEmail());
        txtCustomerNationalId.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getCustomer().getNationalCode()));
        txtCustomerPassport.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getCustomer().getPassportNumber()));
        txtCustomerBirthDate.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getCustomer().getDateOfBirth()));
        txtCustomerCity.setText(carRentalMyOrderModel.getCustomer().getCity());
        txtCustomerAddress.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getCustomer().getAddress()));

        txtBuyDate.setText(PersianUtils.toFarsiForText(carRentalMyOrderModel.getDate()));
        // The discount and the pre-payment are each divided by 10 before formatting.
        txtOffer.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(carRentalMyOrderModel.getDiscount() / 10))));
        txtPrePayment.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(carRentalMyOrderModel.getTotalPrice() / 10))));
        // The TL delivery amount is formatted as it stands, with no division.
        txtTurkeyPayment.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(carRentalMyOrderModel.getDeliveryAmountTL()))));
        // The total is the price plus the rial delivery amount, then divided by 10; for example,
        // 1,250,000 + 50,000 = 1,300,000 becomes 130,000 before formatting.
        txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf((carRentalMyOrderModel.getTotalPrice() + carRentalMyOrderModel.getDeliveryAmountRial()) / 10))));

        // Glide loads the payment-gateway image asynchronously from the URI parsed out of the
        // model's string.
        Glide
                .with(this)
                .load(Uri.parse(carRentalMyOrderModel.getImage_gateway()))
                .into(imgGateway);

        // The adapter receives the order's package list and is set on the RecyclerView.
        CarRentalOrderPackageAdapter adapter = new CarRentalOrderPackageAdapter(carRentalMyOrderModel.getPackages());
        recyclerPackages.setAdapter(adapter);

        // click
        layoutSee.setOnClickListener(view -> {
            // Passes false here and true for download. The positive button opens the Persian file
            // with isFa true; the negative button opens the English file with isFa false.
            dialogs.showFactorBtn(dialog, false, new Dialogs.OnTwoButtonClicked() {
                @Override
                public void onBtnPositive() {
                    see(carRentalMyOrderModel, carRentalMyOrderModel.getFile_name_fa(), true);
                }

                @Override
                public void onBtnNegative() {
                    see(carRentalMyOrderModel, carRentalMyOrderModel.getFile_name_en(), false);
                }
            }).show();
        });
        layoutDownload.setOnClickListener(view -> {
            // Same two-button dialog as above: positive downloads the Persian file name, negative
            // the English one.
            dialogs.showFactorBtn(dialog, true, new Dialogs.OnTwoButtonClicked() {
                @Override
                public void onBtnPositive() {
                    download(carRentalMyOrderModel.getFile_name_fa());
                }

                @Override
                public void onBtnNegative() {
                    download(carRentalMyOrderModel.getFile_name_en());
                }
            }).show();
        });

        layoutShare.setOnClickListener(view -> {
            share(carRentalMyOrderModel);
        });
    }

    /**
     * Shares the Persian invoice link as plain text through a chooser. It then shows a progress
     * dialog for about two seconds before dismissing it.
     */
    private void share(CarRentalMyOrderModel carRentalMyOrderModel) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "لینک دانلود فاکتور");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, carRentalMyOrderModel.getFile_name_fa());
        startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری"));
        // This local dialog hides the field of the same name; only this instance is dismissed
        // below.
        Dialog dialog = new Dialogs(this, getResources().getString(R.string.font_normal)).progressDialog(null);
        new Thread(() -> {
            try {
                // The wait runs on a plain background thread so the UI thread is not blocked; if
                // it is interrupted, the trace is printed and the dismiss still happens.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The dismiss is posted back through runOnUiThread because dialogs must be changed on
            // the UI thread.
            runOnUiThread(dialog::dismiss);
        }).start();
    }

    /**
     * Hands the URL to whichever app the system chooses for ACTION_VIEW on that URI.
     */
    private void download(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Opens PdfViewActivity with a fixed title, a description of the form "source به destination |
     * pickup date", the invoice URL and the language flag from the dialog choice.
     */
    private void see(CarRentalMyOrderModel carRentalMyOrderModel, String url, boolean isFa) {
        String mTitle = "فاکتور اجاره خودرو";
        String mDescription = carRentalMyOrderModel.getSourceStationName() + " به " + carRentalMyOrderModel.getDestinationStationName() + " | " + PersianUtils.toFarsiForText(carRentalMyOrderModel.getPickupDate());
        String mUrl = url;
        Intent intent = new Intent(this, PdfViewActivity.class);
        intent.putExtra("title", mTitle);
        intent.putExtra("description", mDescription);
        intent.putExtra("url", mUrl);
        intent.putExtra("isFa", isFa);
        startActivity(intent);
    }
}
