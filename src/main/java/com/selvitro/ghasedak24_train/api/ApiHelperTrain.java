/*
 * Sends HTTP requests to a train-ticket REST backend and reports each result only through the
 * caller's AsyncHttpResponseHandler. Public endpoint methods build a path plus either alternating
 * name/value parameters or a JSON body, then pass them to one of four private senders. The senders
 * are execute (asynchronous form request), executeSync (blocking), executeWithRaw (JSON body) and
 * uploadFile (multipart). Each sender checks connectivity first, reads the stored "token"
 * preference, and puts a newly built client into the shared client field. Most paths get
 * MyApplication.randonNumber appended, and three senders then call changeRandomNumber after the
 * path already holds the earlier value.
 */
package com.selvitro.ghasedak24_train.api;

import android.content.Context;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.selvitro.ghasedak24_train.train.enumaration.CancelType;
import com.selvitro.ghasedak24_train.train.enumaration.GenderType;
import com.selvitro.ghasedak24_train.train.model.MyTicketPassengerModel;
import com.selvitro.ghasedak24_train.train.model.PassengerModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.MySSLSocketFactory;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHelperTrain {
    public static String imgPath = "https://rail-tickets.example/train-api/";
    public static String ticketDownloadLink = "https://rail-tickets.example/train/download/";
    public static String ticketVisitLink = "https://rail-tickets.example/train/ticket/";

    /**
     * The %s is filled with the endpoint name by String.format; for example, "constant/stations"
     * becomes .../train-api/constant/stations.
     */
    private String apiPath = "https://rail-tickets.example/train-api/%s";
    private Context context;
    /**
     * Every request overwrites this field with a new client, so it refers only to the latest one,
     * while earlier requests keep running on their own instances.
     */
    private AsyncHttpClient client;
    MySSLSocketFactory myCustomSSLFactory;

    public ApiHelperTrain(Context context) {
        this.context = context;
    }

    /**
     * Sends jsonBody as an application/json entity instead of form fields, and is used by Reserve.
     * The switch handles only "post", so any other apiType returns without sending and the handler
     * is never called.
     */
    private void executeWithRaw(String apiType, String apiName, AsyncHttpResponseHandler asyncHttpResponseHandler, boolean hasHeader, String jsonBody) {
        // Java evaluates arguments before the body runs, so apiName already contains the old
        // randonNumber and the new value only affects later calls.
        MyApplication.changeRandomNumber();

        // When offline, nothing is sent and the handler gets a failure with status 1 and null
        // headers, body and error.
        if (!Utils.isNetworkConnected(context)) {
            asyncHttpResponseHandler.sendFailureMessage(1, null, null, null);
            return;
        }

        // A missing token gives an empty string, and it is sent only when hasHeader is true.
        String apiToken = MyApplication.getSharedPreferences().getString("token", "");
        String url = String.format(apiPath, apiName);

        client = new AsyncHttpClient(true, 80, 443);
        client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());

        // getBytes uses the platform default charset.
        byte[] entityByte = jsonBody.getBytes();
        ByteArrayEntity entity = new ByteArrayEntity(entityByte);

        if (hasHeader)
            client.addHeader("Oauth-Token", apiToken);

        // Allows one retry with 18000 ms as the retry timeout; setTimeout sets the connect and
        // response timeouts again, so all calls agree on an 18 second limit.
        client.setMaxRetriesAndTimeout(1, 18000);
        client.setConnectTimeout(18000);
        client.setResponseTimeout(18000);
        client.setTimeout(18000);

        client.setEnableRedirects(true);

        switch (apiType) {
            case "post":
                client.post(context, url, entity, "application/json", asyncHttpResponseHandler);
                break;
        }
    }

    /**
     * Parameters alternate name and value. A null value drops its whole pair, and an unpaired
     * trailing element is ignored. For example, ("from", 5, "number", null) sends only from=5. Any
     * apiType other than "post" is sent as GET.
     */
    private void execute(String apiType, String apiName, AsyncHttpResponseHandler asyncHttpResponseHandler, boolean hasHeader, Object... parameters) {
        MyApplication.changeRandomNumber();

        if (!Utils.isNetworkConnected(context)) {
            asyncHttpResponseHandler.sendFailureMessage(1, null, null, null);
            return;
        }

        String apiToken = MyApplication.getSharedPreferences().getString("token", "");

        String url = String.format(apiPath, apiName);

        RequestParams params = new RequestParams();

        // The loop starts at 1 and steps by 2, so i always indexes a value and i - 1 its name;
        // values go as strings, so true becomes "true".
        for (int i = 1; i < parameters.length; i = i + 2) {
            if (parameters[i] != null)
                params.put(String.valueOf(parameters[i - 1]), String.valueOf(parameters[i]));
        }

        client = new AsyncHttpClient(true, 80, 443);
        client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());

        if (hasHeader)
            client.addHeader("Oauth-Token", apiToken);

        client.setMaxRetriesAndTimeout(1, 18000);
        client.setConnectTimeout(18000);
        client.setResponseTimeout(18000);
        client.setTimeout(18000);

        client.setEnableRedirects(true);

        switch (apiType) {
            case "post":
                client.post(url, params, asyncHttpResponseHandler);
                break;
            default:
                client.get(url, params, asyncHttpResponseHandler);
                break;
        }
    }

    /**
     * Works like execute but uses a SyncHttpClient, so the request runs and the handler is called
     * on the calling thread before this method returns; auth, checkBuy and checkVersion rely on
     * this.
     */
    private void executeSync(String apiType, String apiName, AsyncHttpResponseHandler asyncHttpResponseHandler, boolean hasHeader, Object... parameters) {
        MyApplication.changeRandomNumber();

        if (!Utils.isNetworkConnected(context)) {
            asyncHttpResponseHandler.sendFailureMessage(1, null, null, null);
            return;
        }

        String apiToken = MyApplication.getSharedPreferences().getString("token", "");
        String url = String.format(apiPath, apiName);

        RequestParams params = new RequestParams();

        for (int i = 1; i < parameters.length; i = i + 2) {
            if (parameters[i] != null)
                params.put(String.valueOf(parameters[i - 1]), String.valueOf(parameters[i]));
        }

        client = new SyncHttpClient(true, 80, 443);
        client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());

        if (hasHeader)
            client.addHeader("Oauth-Token", apiToken);

        client.setMaxRetriesAndTimeout(1, 18000);
        client.setConnectTimeout(18000);
        client.setResponseTimeout(18000);
        client.setTimeout(18000);

        client.setEnableRedirects(true);

        switch (apiType) {
            case "post":
                client.post(url, params, asyncHttpResponseHandler);
                break;
            default:
                client.get(url, params, asyncHttpResponseHandler);
                break;
        }
    }

    /**
     * Differs from the other senders: the token goes in an Authorization header with a "Bearer "
     * prefix, the headers are always added, randonNumber is not changed, and the 300000 ms (five
     * minute) timeout allows long transfers.
     */
    private void uploadFile(String apiType, String apiName, AsyncHttpResponseHandler asyncHttpResponseHandler, String fileParam, File uploadFile, Object... parameters) {
        if (!Utils.isNetworkConnected(context)) {
            asyncHttpResponseHandler.sendFailureMessage(1, null, null, null);
            return;
        }

        String apiToken = "Bearer " + MyApplication.getSharedPreferences().getString("token", "");
        String url = String.format(apiPath, apiName);

        RequestParams params = new RequestParams();

        for (int i = 1; i < parameters.length; i = i + 2) {
            if (parameters[i] != null)
                params.put(String.valueOf(parameters[i - 1]), String.valueOf(parameters[i]));
        }

        client = new AsyncHttpClient();
        client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());

        client.addHeader("Authorization", apiToken);
        client.addHeader("X-Requested-With", "XMLHttpRequest");
        client.addHeader("User-Agent", "android");

        client.setMaxRetriesAndTimeout(1, 10000);

        client.setTimeout(300000);
        // With a null file only the plain parameters are sent; if the file cannot be opened, the
        // exception is printed and the request is still sent without it.
        if (uploadFile != null) {
            try {
                params.put(fileParam, uploadFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        switch (apiType) {
            case "post":
                client.post(url, params, asyncHttpResponseHandler);
                break;
            default:
                client.get(url, params, asyncHttpResponseHandler);
                break;
        }
    }

    /**
     * Registers the device without the token header; if the http.agent system property is null,
     * the user_agent pair is dropped.
     */
    public void auth(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        executeSync("post", "oauth/consumer" + MyApplication.randonNumber, asyncHttpResponseHandler, false,
                "fid", Utils.getDeviceID(context),
                "device_name", Utils.getDeviceName(),
                "os_version", Utils.getAndroidVersion(),
                "user_agent", System.getProperty("http.agent"),
                "app_version", Utils.getAppVersionCode(context)
        );
    }

    public void stationList(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "constant/stations" + MyApplication.randonNumber, asyncHttpResponseHandler, false);
    }

    /**
     * In coupe mode the seat count is set to null so the "number" pair is skipped, and coupe is
     * sent as 1 or 0; a null dayBack drops "return".
     */
    public void searchTicket(int fromID, int ToID, String dayGo, String dayBack, Integer seatNumber, boolean isCoupe, GenderType gender, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        if (isCoupe)
            seatNumber = null;

        int coupe = isCoupe ? 1 : 0;

        execute("post", "thirdparty/search" + MyApplication.randonNumber, asyncHttpResponseHandler, true, "from", fromID, "to", ToID, "date", dayGo, "return", dayBack, "number", seatNumber, "coupe", coupe, "type", gender.getId(), "show_all", true);
    }

    public void Reserve(List<PassengerModel> passengerModelList, CustomerModel customerModel, boolean isCoupe, Integer goID, Integer backID, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        JSONArray passengerArray = new JSONArray();

        // Because the append to the array is inside the try, a passenger whose fields throw, such
        // as one with a null gender, is left out rather than sent half-built.
        for (PassengerModel passengerModel : passengerModelList) {
            JSONObject passengerObj = new JSONObject();

            try {
                passengerObj.put("nationalCode", passengerModel.getCode());
                passengerObj.put("sexType", passengerModel.getGender().getCode());
                passengerObj.put("name", passengerModel.getName());
                passengerObj.put("family", passengerModel.getLastName());
                passengerObj.put("ageType", passengerModel.getPassengerType().getCode());
                if (passengerModel.getGoFood() != null)
                    passengerObj.put("food", passengerModel.getGoFood());
                if (passengerModel.getBackFood() != null)
                    passengerObj.put("return_food", passengerModel.getBackFood());

                // isForeign is true whenever the code fails Utils.isMeliCodeValid.
                if (Utils.isMeliCodeValid(passengerModel.getCode()))
                    passengerObj.put("isForeign", false);
                else
                    passengerObj.put("isForeign", true);

                passengerArray.put(passengerObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JSONObject user = new JSONObject();
        try {
            user.put("fullName", customerModel.getName());
            // The email is included only when it is non-null and non-empty.
            if (customerModel.getEmail() != null && !customerModel.getEmail().isEmpty())
                user.put("email", customerModel.getEmail());

            user.put("mobileNumber", customerModel.getMobile());
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("passengers", passengerArray);
            jsonBody.put("user", user);

            int coupe = isCoupe ? 1 : 0;
            jsonBody.put("coupe", coupe);
            jsonBody.put("deeplink", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both ids are concatenated into the path, so a null backID becomes the literal segment
        // "null", as in reserve/submit/7/null.
        executeWithRaw("post", "reserve/submit/" + goID + "/" + backID + MyApplication.randonNumber, asyncHttpResponseHandler, true, jsonBody.toString());
    }

    public void getPassengers(String reserveKey, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "reserve/passengers/" + reserveKey + MyApplication.randonNumber, asyncHttpResponseHandler, true);
    }

    public void getPassengerPrice(String reserveKey, int goID, int backID, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "reserve/price/" + goID + "/" + backID + "/" + reserveKey + MyApplication.randonNumber, asyncHttpResponseHandler, true);
    }

    public void getPaymentUrl(String reserveKey, String disCode, String paymentType, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "reserve/confirm/" + reserveKey + MyApplication.randonNumber, asyncHttpResponseHandler, true, "discount_code", disCode, "payment_pgw", paymentType);
    }

    /**
     * Blocks the calling thread until the purchase check response has been handled.
     */
    public void checkBuy(String reserveKey, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        executeSync("post", "reserve/check/" + reserveKey + MyApplication.randonNumber, asyncHttpResponseHandler, true);
    }

    public void sendCode(String phoneNumber, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "oauth/register" + MyApplication.randonNumber, asyncHttpResponseHandler, true, "mobile", phoneNumber);
    }

    public void verifyPhone(String token, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "oauth/confirmCode" + MyApplication.randonNumber, asyncHttpResponseHandler, true, "OTP", token);
    }

    public void getMyTicket(int pageNumber, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("get", "thirdparty/orderList_All/" + pageNumber + MyApplication.randonNumber, asyncHttpResponseHandler, true);
    }

    public void getTrainFoodList(Integer goID, Integer backID, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "reserve/passengers_food" + MyApplication.randonNumber, asyncHttpResponseHandler, true, "departure_id", goID, "return_id", backID);
    }

    public void getLastPassengerList(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "thirdparty/passengersList" + MyApplication.randonNumber, asyncHttpResponseHandler, true);
    }

    public void checkVersion(Integer versionCode, String notificationToken, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // An empty stored token becomes null so the "Oauth-Token" form pair is omitted; the header
        // is still added, holding the empty string.
        String token = MyApplication.getSharedPreferences().getString("token", "");
        if (token.isEmpty())
            token = null;

        executeSync("post", "thirdparty/new_rvc" + MyApplication.randonNumber, asyncHttpResponseHandler, true, "notification_token", notificationToken, "app", "train", "device_os", "android", "version_code", versionCode, "Oauth-Token", token);
    }

    public void getOrderPassengers(CancelType cancelType, String reserveKey, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Unlike most endpoints, this path and the cancel and wallet paths have no randonNumber
        // suffix.
        execute("post", "thirdparty/orderPassenger", asyncHttpResponseHandler, true, "type", cancelType.getType(), "reservation_id", reserveKey);
    }

    public void cancel(List<MyTicketPassengerModel> selectedSeat, String reserveKey, CancelType cancelType, String rm, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Collects the ids of checked items as comma-separated text, so checked ids 12 and 15 give
        // "12,15,".
        String pids = "";

        for (MyTicketPassengerModel item : selectedSeat) {
            if (item.isCancelChecked())
                pids += item.getId() + ",";
        }

        // Removes the trailing comma; at least one item must be checked, because an empty pids
        // makes substring(0, -1) throw StringIndexOutOfBoundsException.
        pids = pids.substring(0, pids.length() - 1);

        execute("post", "reserve/cancel", asyncHttpResponseHandler, true, "pids", pids, "reservation_id", reserveKey, "type", cancelType.getType(), "rm", rm);
    }

    /**
     * The long amount is sent as its decimal string, for example 50000 becomes "50000".
     */
    public void walletCharge(long chargeValue, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "oauth/pay_credit", asyncHttpResponseHandler, true, "amount", chargeValue);
    }

    public void walletTransactions(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "oauth/get_transaction", asyncHttpResponseHandler, true);
    }

    public void walletAmount(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("post", "oauth/get_credit", asyncHttpResponseHandler, true);
    }

    public void getTrainReservedTicketDetail(String reserveKey, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("get", "thirdparty/orderList_Details/" + reserveKey + MyApplication.randonNumber, asyncHttpResponseHandler, true);
    }

}
