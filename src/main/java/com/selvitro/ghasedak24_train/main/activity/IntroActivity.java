/*
 * Splash screen that either sends a fresh install to GuidActivity or, on later launches, animates
 * the intro and checks the app version with the server. The version call starts 2 s after onCreate
 * on a worker thread. Its success handler records the bus_two_way flag and phone, may clear a
 * stale token, and then either shows an update dialog or calls afterCheckVersion.
 * afterCheckVersion uploads any saved crash report and then either authenticates through initAuth,
 * which calls afterCheckVersion again once a token is stored, or opens ChooseActivity. Network
 * failures go to ApiErrorHandler, whose retry callbacks rerun the same request on a new thread.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.train.enumaration.Languages;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mursaat.extendedtextview.AnimatedGradientTextView;

import cz.msebera.android.httpclient.Header;

public class IntroActivity extends BaseActivity {

    @BindView(R.id.img_train)
    ImageView img_train;
    @BindView(R.id.back_1)
    ImageView back1;
    @BindView(R.id.back_2)
    ImageView back2;
    @BindView(R.id.txt_title)
    AnimatedGradientTextView txtTitle;
    @BindView(R.id.text_view)
    AnimatedGradientTextView textView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Dialog dialog;
    private String notification_token;
    private ValueAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        // The Farsi locale is applied before the branch below, so both the guide and the intro run
        // under it.
        Utils.setLocale(this, Languages.FARSI.getLocal());

        // The "first" flag defaults to true, so an install with no stored value always goes to the
        // guide; finish() removes this screen from the back stack.
        if (MyApplication.getSharedPreferences().getBoolean("first", true)) {

            startActivity(new Intent(this, GuidActivity.class));
            finish();

        } else {

            Animation animation = AnimationUtils.loadAnimation(this,R.anim.rotate_around_center);
            img_train.startAnimation(animation);

            // Drives two background images as a loop: the value goes from 0 to 1 linearly every 10
            // s and restarts at 0.
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(10000L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    float width = back1.getWidth();
                    // back2 always sits one view width to the left of back1; with width 1080 and
                    // progress 0.25, back1 is at 270 and back2 at -810.
                    float translationX = width * progress;
                    back1.setTranslationX(translationX);
                    back2.setTranslationX(translationX - width);
                }
            });
            animator.start();

            // The Handler is created on the main thread, so the delay runs there; getVersion
            // itself then runs off it, and its UI work goes through runOnUiThread.
            new Handler().postDelayed(() -> new Thread(() -> getVersion()).start(),2000);

        }


    }

    @Override
    protected void onDestroy() {
        // animator stays null when onCreate took the guide branch.
        if (animator != null)
            animator.cancel();
        super.onDestroy();
    }

    private void getVersion() {

        apiHelperTrain.checkVersion(Utils.getAppVersionCode(IntroActivity.this), notification_token
                , new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        Log.e("checkVersion", new String(responseBody) + " |+|+");

                        // Expects a body of the form {"data":{...}}; bus_two_way and mobile are
                        // read unconditionally, so a missing field throws here.
                        JsonObject data = new JsonParser().parse(new String(responseBody)).
                                getAsJsonObject().get("data").getAsJsonObject();
                        MyApplication.BUS_TWO_WAY_ENABLE = data.get("bus_two_way").getAsBoolean();

                        // The mobile value is stored as "phone" even when empty, before the token
                        // check below.
                        MyApplication.saveLocalData("phone",data.get("mobile").getAsString());

                        // A stored token with an empty server-side mobile clears token and
                        // "authorized", so afterCheckVersion then finds no token and calls
                        // initAuth.
                        boolean token_status = !MyApplication.getString("token").equals("");
                        boolean mobile_status = !data.get("mobile").getAsString().equals("");

                        if (token_status && !mobile_status){
                            MyApplication.saveLocalData("token","");
                            MyApplication.saveLocalData("authorized",false);

                            Log.e("token_and_mobilestatus", MyApplication.getString("phone")
                                    + " |+|+ " + MyApplication.getString("token")
                                    + " |+|+ " + MyApplication.getSharedPreferences().getBoolean("authorized", false));
                        }

                        // The "version" key marks an available update; only then are is_forced and
                        // download_link.android read.
                        if (data.has("version")) {

                            boolean is_forced = data.get("is_forced").getAsBoolean();
                            String downloadLink = data.get("download_link").getAsJsonObject().get("android").getAsString();
                            final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse(downloadLink));

                            // A forced update offers only the browser button, so afterCheckVersion
                            // is never reached and the app does not continue; the optional dialog
                            // continues to afterCheckVersion through its negative button.
                            if (is_forced)
                                runOnUiThread(() -> dialog = dialogs.oneButtonDialog(dialog, "نرم افزار نیاز به بروزرسانی دارد",
                                        "بروزرسانی", null, () ->
                                                startActivity(browserIntent)));
                            else
                                runOnUiThread(() -> dialog = dialogs.twoButtonDialog(dialog, "نسخه جدیدی از نرم افزار وجود دارد",
                                        "بروزرسانی", "بعدا", new Dialogs.OnTwoButtonClicked() {
                                            @Override
                                            public void onBtnPositive() {
                                                startActivity(browserIntent);
                                            }

                                            @Override
                                            public void onBtnNegative() {
                                                afterCheckVersion();
                                            }
                                        }));

                        } else {
                            afterCheckVersion();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Both retry kinds restart the same version check on a new thread.
                        ApiErrorHandler.apiErrorHandler(IntroActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                            @Override
                            public void onRetry() {
                                new Thread(() -> getVersion()).start();
                            }

                            @Override
                            public void onFourcRetry() {
                                new Thread(() -> getVersion()).start();
                            }
                        });
                    }
                });

    }

    /**
     * Runs after the version step and again after a successful initAuth; the crash upload is
     * asynchronous, so navigation does not wait for it.
     */
    private void afterCheckVersion() {

        uploadLastCrashReport();

        String token = MyApplication.getSharedPreferences().getString("token", "");

        // An empty stored token leads to initAuth; any non-empty token goes straight to
        // ChooseActivity and closes this screen.
        if (token.equals(""))
            initAuth();
        else {
            startActivity(new Intent(IntroActivity.this, ChooseActivity.class));
            finish();
        }
    }

    /**
     * This function used when authentication needs
     */
    public void initAuth() {
        // Success is decided by the "status" field in the JSON body, not by the HTTP code. On 200
        // the data.token value is stored and afterCheckVersion runs again, which now finds a token
        // and navigates. Any other status shows the server message and leaves the user on this
        // screen.
        apiHelperTrain.auth(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("auth", new String(responseBody) + "  | +++");
                JsonObject jsonObj = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                int status = jsonObj.get("status").getAsInt();
                if (status == 200) {
                    MyApplication.saveLocalData("token", jsonObj.get("data").getAsJsonObject().get("token")
                            .getAsString());
                    afterCheckVersion();
                } else {
                    String msg = jsonObj.get("message").getAsString();
                    runOnUiThread(() -> Toast.makeText(IntroActivity.this, msg, Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ApiErrorHandler.apiErrorHandler(IntroActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        new Thread(() -> initAuth()).start();
                    }

                    @Override
                    public void onFourcRetry() {
                        new Thread(() -> initAuth()).start();
                    }
                });
            }
        });
    }

    /**
     * This method sends the saved crash report to the server
     */
    public void uploadLastCrashReport() {
        // The report is stored under "crash_reporter" and is sent only when that key exists.
        if (MyApplication.existsLocalData("crash_reporter")) {
            apiHelperMain.crashReporter(MyApplication.getString("crash_reporter"), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.e("resssssss", new String(responseBody) + " |");
                    JsonObject object = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                    int status = object.get("status").getAsInt();
                    // The key is removed only when the body status is 200, so a rejected or failed
                    // upload is tried again on the next afterCheckVersion.
                    if (status == 200)
                        MyApplication.removeLocalData("crash_reporter");
                    else
                        runOnUiThread(() -> Toast.makeText(IntroActivity.this, object.get("message").getAsString(), Toast.LENGTH_LONG).show());

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A transport failure is only logged, and the stored report is kept.
                    Log.e("errrrrrrrrror", (responseBody == null ? "" : new String(responseBody)) + " |");
                }
            });

        }
    }

}
