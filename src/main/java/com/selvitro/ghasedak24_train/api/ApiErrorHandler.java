package com.selvitro.ghasedak24_train.api;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.R;

/**
 * Shows a failed request to the user with a way to try again. Status 1 is the helpers' "no
 * network" code and gets the no-internet dialog. Any other failure shows the server's "message"
 * when the body has one, or a general text. The dialogs are built on the UI thread, so this may be
 * called from any thread.
 */
public class ApiErrorHandler {

    public static void apiErrorHandler(Activity activity, int statusCode, byte[] responseBody, OnErrorRetry onErrorRetry) {
        activity.runOnUiThread(() -> {
            Dialogs dialogs = new Dialogs(activity, activity.getResources().getString(R.string.font_normal));
            if (statusCode == 1) {
                dialogs.noInternetDialog(null, onErrorRetry::onFourcRetry);
                return;
            }
            String message = "خطا در برقراری ارتباط با سرور";
            try {
                JsonElement element = new JsonParser().parse(new String(responseBody)).getAsJsonObject().get("message");
                if (element != null && element.isJsonPrimitive())
                    message = element.getAsString();
            } catch (Exception ignored) {
                // No body, or a body that is not a JSON object: the general text stays.
            }
            dialogs.oneButtonDialog(null, message, "تلاش مجدد", "err", onErrorRetry::onRetry);
        });
    }

    public interface OnErrorRetry {
        void onRetry();

        void onFourcRetry();
    }
}
