/*
 * Asks for the user's mobile number and requests an activation code for it. The number is
 * normalized, checked as a mobile number and sent with apiHelperTrain.sendCode. A JSON status of
 * 200 moves on to VerifyPhoneActivity with the number as the "phone" extra; any other status shows
 * the server's message. On startup the screen also asks for RECEIVE_SMS permission if it has not
 * been granted.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class RegisterPhoneActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.edt_phone) EditText edtPhone;
  @BindView(R.id.fab_continue) FloatingActionButton fabContinue;

  private Dialog dialog;

  /**
   * Request code passed with the permission request, so a result for this request can be told
   * apart from others.
   */
  private final int MY_PERMISSIONS_REQUEST_RECIEVED_SMS = 444;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_phone);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
    getSupportActionBar().setCustomView(view);
    final ImageButton btn_back = view.findViewById(R.id.btn_back);
    final TextView txt_title = view.findViewById(R.id.txt_title);
    btn_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
    txt_title.setText("دریافت کد فعالسازی");

    // The request is only started here. The continue button works whether or not the user grants
    // the permission.
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {

      ActivityCompat.requestPermissions(this,
          new String[]{Manifest.permission.RECEIVE_SMS},
          MY_PERMISSIONS_REQUEST_RECIEVED_SMS);
    }

    fabContinue.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The text is trimmed and passed through PersianUtils.toEnglishForText before the empty
        // check, so the validation and the request both use that form.
        final String phone = PersianUtils.toEnglishForText(edtPhone.getText().toString().trim());
        if (phone.isEmpty()) {
          Toast.makeText(RegisterPhoneActivity.this, "تلفن همراه خود را وارد نمایید",
              Toast.LENGTH_SHORT).show();
        } else {
          if (Utils.isMobileNumber(phone)) {
            dialog = dialogs.progressDialog(dialog);

            apiHelperTrain.sendCode(phone, new AsyncHttpResponseHandler() {
              @Override
              public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("sendCode", new String(responseBody) + " | ");
                dialog.dismiss();

                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(new String(responseBody)).getAsJsonObject();
                // A successful HTTP response can still carry a JSON status other than 200. In that
                // case the server's "message" is shown in a long toast and the user stays on this
                // screen.
                if (object.get("status").getAsInt() == 200) {
                  Intent intent =
                      new Intent(RegisterPhoneActivity.this, VerifyPhoneActivity.class);
                  intent.putExtra("phone", phone);
                  startActivity(intent);
                  // Finishing this screen means Back from the verify screen does not return here.
                  finish();
                } else {
                  Toast.makeText(RegisterPhoneActivity.this, object.get("message").getAsString(),
                      Toast.LENGTH_LONG).show();
                }
              }

              @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                  Throwable error) {
                dialog.dismiss();

                // Retry clicks the button again, which re-reads and re-validates the phone field.
                ApiErrorHandler.apiErrorHandler(RegisterPhoneActivity.this, statusCode,
                    responseBody, new ApiErrorHandler.OnErrorRetry() {
                      @Override public void onRetry() {
                        fabContinue.performClick();
                      }

                      @Override public void onFourcRetry() {
                        fabContinue.performClick();
                      }
                    });
              }
            });
          } else {
            Toast.makeText(RegisterPhoneActivity.this, "تلفن همراه صحیح نمی باشد",
                Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }
}
