/*
 * Shows the account screen: the stored phone number, the wallet balance fetched from the server, a
 * wallet top-up form, a logout confirmation and cards that open each ticket or order list.
 * onCreate builds the toolbar, shows a payment-result dialog if the activity was launched with a
 * URI, then attaches the click listeners. onResume reloads the balance each time the screen comes
 * back to the front. The single dialog field is shared by the progress spinner and the logout
 * dialog, and every network callback dismisses it.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.bus.activity.BusMyTicketActivity;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalMyOrderActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightMyTicketActivity;
import com.selvitro.ghasedak24_train.hotel.activity.HotelMyTicketActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceMyOrderActivity;
import com.selvitro.ghasedak24_train.train.activity.MyTicketActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class ProfileActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.txt_phone) TextView txtPhone;
  @BindView(R.id.txt_wallet_amount) TextView txt_wallet_amount;
  @BindView(R.id.edt_wallet) EditText edtWallet;
  @BindView(R.id.card_wallet_charge) CardView card_wallet_charge;
  @BindView(R.id.card_my_ticket_flight) CardView cardMyTicketFlight;
  @BindView(R.id.card_my_ticket_train) CardView cardMyTicketTrain;
  @BindView(R.id.card_my_ticket_bus) CardView cardMyTicketBus;
  @BindView(R.id.card_exit_from_account) CardView cardExitFromAccount;
  @BindView(R.id.card_my_transaction) CardView cardMyTransaction;
  @BindView(R.id.card_my_order_insurance) CardView cardMyOrderInsurance;
  @BindView(R.id.card_my_ticket_hotel) CardView cardMyTicketHotel;
  @BindView(R.id.card_my_order_car_rental) CardView cardMyOrderCarRental;

  /**
   * Reassigned from progressDialog and twoButtonDialog; the network callbacks dismiss whatever it
   * holds, so it must be set before a request starts.
   */
  private Dialog dialog;
  private boolean flagError = true;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    ButterKnife.bind(this);

    initToolbar();
    // On a normal launch getData() is null, and the NullPointerException is absorbed by the catch,
    // so no dialog appears and initView still runs.
    try {

      // Only a URI whose last path segment is exactly "success" shows the success dialog; any
      // other segment shows the failure dialog with the "err" argument. The returned dialog is not
      // stored in the field.
      if(getIntent().getData().getLastPathSegment().equals("success")) {
        dialogs.oneButtonDialog(dialog, "اعتبار شما با موفقیت اضافه شد", "تایید", null,
            new Dialogs.OnOneButtonClicked() {
              @Override public void onClicked() {

              }
            });
      } else {
        dialogs.oneButtonDialog(dialog, "پرداخت ناموفق" , "تایید", "err",
            new Dialogs.OnOneButtonClicked() {
              @Override public void onClicked() {

              }
            });
      }

    } catch (Exception e){
      e.printStackTrace();
    }




    initView();

  }

  @Override protected void onResume() {
    super.onResume();
    // Loading here instead of in onCreate refreshes the balance whenever the user returns, for
    // example after leaving the top-up page opened by ACTION_VIEW.
    getWallet();
  }

  /**
   * A new progress dialog is created only when none is showing, so a retry made while one is still
   * up reuses it.
   */
  private void getWallet() {
    if (dialog == null || !dialog.isShowing())
      dialog = dialogs.progressDialog(dialog);


    apiHelperTrain.walletAmount(new AsyncHttpResponseHandler() {
      @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        dialog.dismiss();
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(new String(responseBody)).getAsJsonObject();
        // Expects {"data": <number>}. The value is passed through Utils.format and
        // PersianUtils.toFarsiForText, then the currency label is appended, so 25000 is shown as
        // the formatted 25000 followed by that label.
        txt_wallet_amount.setText(PersianUtils.toFarsiForText(Utils.format(object.get("data").getAsDouble())) + " تومان");
      }

      @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
          Throwable error) {
        dialog.dismiss();

        // Both retry paths call getWallet again, which opens a fresh spinner because the old one
        // was just dismissed.
        ApiErrorHandler.apiErrorHandler(ProfileActivity.this, statusCode, responseBody,
            new ApiErrorHandler.OnErrorRetry() {
              @Override public void onRetry() {
                getWallet();
              }

              @Override public void onFourcRetry() {
                getWallet();
              }
            });

      }
    });
  }


  private void initToolbar() {

    setSupportActionBar(toolbar);
    // Because DISPLAY_SHOW_CUSTOM is the only option set, the default title and home views are
    // turned off, and the inflated actionbar_back layout supplies both the back button and the
    // title.
    getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
    getSupportActionBar().setCustomView(view);
    final ImageButton btn_back = view.findViewById(R.id.btn_back);
    final TextView txt_title = view.findViewById(R.id.txt_title);
    btn_back.setOnClickListener(view1 -> onBackPressed());
    txt_title.setText("حساب کاربری");

  }


  private void initView() {

    txtPhone.setText(PersianUtils.toFarsiForText(MyApplication.getSharedPreferences().getString("phone", "")));


    // A blank field gets a toast. Otherwise the trimmed text is parsed as a long and must be at
    // least 1000, so 999 is rejected with a toast while 1000 sends the request.
    card_wallet_charge.setOnClickListener(view -> {
      if (edtWallet.getText().toString().trim().isEmpty()) {
        Toast.makeText(ProfileActivity.this, "مبلغ مورد نظر خود را وارد نمایید", Toast.LENGTH_SHORT)
            .show();
      } else {
        long amount = Long.parseLong(edtWallet.getText().toString().trim());
        if (amount < 1000) {
          Toast.makeText(ProfileActivity.this, "مبلغ وارد شده باید بیشتر از ۱۰۰۰ تومان باشد",
              Toast.LENGTH_SHORT).show();
        } else {
          dialog = dialogs.progressDialog(dialog);

          apiHelperTrain.walletCharge(amount, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
              JsonParser parser = new JsonParser();
              JsonObject jsonObject = parser.parse(new String(responseBody)).getAsJsonObject();
              // Expects {"data": {"url": ...}}. The URL is opened with ACTION_VIEW, and this
              // activity stays in the back stack.
              String url = jsonObject.get("data").getAsJsonObject().get("url").getAsString();
              Intent i = new Intent(Intent.ACTION_VIEW);
              i.setData(Uri.parse(url));
              startActivity(i);
              dialog.dismiss();

            }

            @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error) {
              dialog.dismiss();
              ApiErrorHandler.apiErrorHandler(ProfileActivity.this, statusCode, responseBody,
                  new ApiErrorHandler.OnErrorRetry() {
                    @Override public void onRetry() {
                      // Clicking the card again re-reads and re-checks the amount field instead of
                      // reusing the earlier amount.
                      card_wallet_charge.performClick();
                    }

                    @Override public void onFourcRetry() {
                      card_wallet_charge.performClick();
                    }
                  });
            }
          });
        }
      }
    });

    cardExitFromAccount.setOnClickListener(view -> {
      dialog = dialogs.twoButtonDialog(dialog, "برای خروج از حساب خود اطمینان دارید؟", "خروج",
          "انصراف", new Dialogs.OnTwoButtonClicked() {
            // Clears the "authorized" flag and empties the "token" entry before finishing the
            // screen.
            @Override public void onBtnPositive() {
              MyApplication.saveLocalData("authorized", false);
              MyApplication.saveLocalData("token", "");
              finish();
            }

            @Override public void onBtnNegative() {

            }
          });
    });

    // Each card opens its list screen with an explicit intent that carries no extras.
    cardMyTicketFlight.setOnClickListener(
        view -> startActivity(new Intent(ProfileActivity.this, FlightMyTicketActivity.class)));

    cardMyTicketTrain.setOnClickListener(
        view -> startActivity(new Intent(ProfileActivity.this, MyTicketActivity.class)));

    cardMyTicketBus.setOnClickListener(
        view -> startActivity(new Intent(ProfileActivity.this, BusMyTicketActivity.class)));

    cardMyTransaction.setOnClickListener(
        view -> startActivity(new Intent(ProfileActivity.this, TransactionActivity.class)));

    cardMyOrderInsurance.setOnClickListener(
        view -> startActivity(new Intent(ProfileActivity.this, InsuranceMyOrderActivity.class)));

    cardMyTicketHotel.setOnClickListener(
        view -> startActivity(new Intent(ProfileActivity.this, HotelMyTicketActivity.class)));

    cardMyOrderCarRental.setOnClickListener(
        view -> startActivity(new Intent(ProfileActivity.this, CarRentalMyOrderActivity.class)));

  }
}
