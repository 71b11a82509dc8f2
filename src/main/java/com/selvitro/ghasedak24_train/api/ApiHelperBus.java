/*
 * Builds and sends the bus-booking HTTP calls. Each public request method picks a path under the
 * bus API base, appends MyApplication.randonNumber, and passes the request to one of the private
 * senders, which all follow the same steps. A sender first checks connectivity and, when offline,
 * reports failure straight to the caller's handler. Otherwise it reads the saved "token"
 * preference, formats the URL, creates a fresh client on the shared SSL factory, and sends either
 * form parameters built from key/value pairs or a raw JSON body. Results reach the caller only
 * through the handler it passes in.
 */
package com.selvitro.ghasedak24_train.api;

import android.content.Context;
import android.util.Log;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.bus.enumaration.CancelType;
import com.selvitro.ghasedak24_train.bus.model.BusFactorModel;
import com.selvitro.ghasedak24_train.bus.model.BusSearchModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.File;
import java.io.FileNotFoundException;

public class ApiHelperBus {

    public static String ticketDownloadLink =  "https://ticket-portal.example/bus/download/";
    private Context context;
    /**
     * Replaced by a new client on every send, so headers such as Oauth-Token never carry over
     * between calls; the field only holds the most recent client.
     */
    private AsyncHttpClient client;
    /**
     * The single %s is filled with each call's path by String.format.
     */
    private String apiPath = "https://ticket-portal.example/bus_api/%s";
    /**
     * Created once in the constructor and set on every client this helper builds.
     */
    SSLSocketFactory myCustomSSLFactory;

    public ApiHelperBus(Context context) {
        this.context = context;
        // default factory: verifies certificates and host names
        myCustomSSLFactory = SSLSocketFactory.getSocketFactory();
    }

    /**
     * Sends data as the raw request body with content type application/json instead of form
     * fields; reserve uses it for its Gson-serialized model. Only the method "post" leads to a
     * request, and any other string returns without sending anything or calling the handler.
     */
    private void executeWithRaw(String method, String path, AsyncHttpResponseHandler responseHandler, boolean needToken, String data) {
        if (!Utils.isNetworkConnected(context)) {
            // Offline case: the handler gets status code 1 with null headers, body and error, and
            // no client is created.
            responseHandler.sendFailureMessage(1, null, null, null);
            return;
        }

        // A missing token yields an empty string, so with needToken an empty Oauth-Token header is
        // sent rather than none.
        String token = MyApplication.getSharedPreferences().getString("token", "");
        String url = String.format(apiPath, path);
        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        // String.getBytes() with no argument encodes using the platform default charset.
        byte[] dataByte = data.getBytes();
        ByteArrayEntity entity = new ByteArrayEntity(dataByte);
        if (needToken) {
            client.addHeader("Oauth-Token", token);
        }

        // Up to 2 retries spaced 30 s apart, plus 30 s connect, response and overall timeouts.
        client.setMaxRetriesAndTimeout(2, 30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setResponseTimeout(30 * 1000);
        client.setTimeout(30 * 1000);

        if (method.equals("post"))
            client.post(context, url, entity, "application/json", responseHandler);
    }

    /**
     * Main form sender. data is read as alternating key and value, and each pair with a non-null
     * value becomes a string parameter. For example, ("from", 3, "to", null, "show_all", true)
     * yields from=3 and show_all=true. A trailing key with no value is ignored because the loop
     * starts at index 1 and steps by 2.
     */
    private void execute(String method, String path, AsyncHttpResponseHandler responseHandler, boolean needToken, Object... data) {
        RequestParams params;
        if (!Utils.isNetworkConnected(context)) {
            responseHandler.sendFailureMessage(1, null, null, null);
            return;
        }

        String token = MyApplication.getSharedPreferences().getString("token", "");
        String url = String.format(apiPath, path);
        Log.e("tooooooken11" , url);
        params = new RequestParams();
        for (int i = 1; i < data.length; i += 2) {
            if (data[i] != null)
                params.put(String.valueOf(data[i - 1]), String.valueOf(data[i]));
        }
        Log.e("tooooooken11" , params.toString());
        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        // Redirects are followed here; the raw, sync and upload senders leave the client's
        // default.
        client.setEnableRedirects(true);
        if (needToken) {
            client.addHeader("Oauth-Token", token);
        }

        client.setMaxRetriesAndTimeout(2, 30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setResponseTimeout(30 * 1000);
        client.setTimeout(30 * 1000);

        // Any method other than "post" falls through to a GET, with the parameters in the query
        // string.
        if (method.equals("post"))
            client.post(url, params, responseHandler);
        else
            client.get(url, params, responseHandler);
    }

    /**
     * Same pair handling as execute, but SyncHttpClient runs the request on the calling thread, so
     * the handler's callbacks fire before this method returns. Android rejects network calls on
     * the main thread, so this must run on a worker thread. Limits are 15 s instead of 30 s.
     */
    private void executeSync(String method, String path, AsyncHttpResponseHandler responseHandler, boolean needToken, Object... data) {
        RequestParams params;
        if (!Utils.isNetworkConnected(context)) {
            responseHandler.sendFailureMessage(1, null, null, null);
            return;
        }

        String token = MyApplication.getSharedPreferences().getString("token", "");
        String url = String.format(apiPath, path);
        params = new RequestParams();

        for (int i = 1; i < data.length; i += 2) {
            if (data[i] != null)
                params.put(String.valueOf(data[i - 1]), String.valueOf(data[i]));
        }

        client = new SyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);

        if (needToken) {
            client.addHeader("Oauth-Token", token);
        }

        client.setMaxRetriesAndTimeout(2, 15 * 1000);
        client.setConnectTimeout(15 * 1000);
        client.setResponseTimeout(15 * 1000);
        client.setTimeout(15 * 1000);

        if (method.equals("post"))
            client.post(url, params, responseHandler);
        else
            client.get(url, params, responseHandler);
    }

    /**
     * Multipart form sender. Pairs are added as in execute, then the file under fileField when
     * given. Authorization is always sent as "Bearer " plus the token, unlike the optional
     * Oauth-Token header of the other senders. It allows one retry 10 s apart and a five-minute
     * timeout.
     */
    private void uploadFile(String method, String path, AsyncHttpResponseHandler responseHandler, String fileField, File file, Object... data) {
        RequestParams params;
        if (!Utils.isNetworkConnected(context)) {
            responseHandler.sendFailureMessage(1, null, null, null);
            return;
        }

        String token = "Bearer " + MyApplication.getSharedPreferences().getString("token", "");
        String url = String.format(apiPath, path);
        params = new RequestParams();

        for (int i = 1; i < data.length; i += 2) {
            if (data[i] != null)
                params.put(String.valueOf(data[i - 1]), String.valueOf(data[i]));
        }

        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        client.addHeader("Authorization", token);
        client.addHeader("X-Requested-With", "XMLHttpRequest");
        client.addHeader("User-Agent", "android");

        client.setMaxRetriesAndTimeout(1, 10 * 1000);
        client.setTimeout(5 * 60 * 1000);

        // If the file cannot be opened, the stack trace is printed and the request still goes out
        // without the file part.
        if (file != null) {
            try {
                params.put(fileField, file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (method.equals("post"))
            client.post(url, params, responseHandler);
        else
            client.get(url, params, responseHandler);
    }

    /**
     * Station list, requested without the token header.
     */
    public void getOriginList(final AsyncHttpResponseHandler responseHandler) {
        execute("get", "constant/stations" + MyApplication.randonNumber, responseHandler, false);
    }

    /**
     * stationId goes into the path, ahead of the randonNumber suffix.
     */
    public void getDestinationList(int stationId, final AsyncHttpResponseHandler responseHandler) {
        execute("get", "constant/destinations/" + stationId + MyApplication.randonNumber, responseHandler, false);
    }

    /**
     * A round trip adds the "return" date, while one-way omits that key entirely. show_all goes
     * out as the string "true" through String.valueOf. execute drops any null id or date from the
     * form.
     */
    public void search(BusSearchModel busSearchModel, final AsyncHttpResponseHandler responseHandler) {
        if (busSearchModel.isGoBack()) {

            execute("post", "thirdparty/search" + MyApplication.randonNumber, responseHandler, true,
                    "from", busSearchModel.getOriginId(),
                    "to", busSearchModel.getDestinationId(),
                    "date", busSearchModel.getGoDate(),
                    "return", busSearchModel.getReturnDate(),
                    "show_all", true);
        } else {
            execute("post", "thirdparty/search" + MyApplication.randonNumber, responseHandler, true,
                    "from", busSearchModel.getOriginId(),
                    "to", busSearchModel.getDestinationId(),
                    "date", busSearchModel.getGoDate(),
                    "show_all", true);
        }
    }

    /**
     * journeyId is placed in the path and there are no form fields.
     */
    public void seats(int journeyId, final AsyncHttpResponseHandler responseHandler) {
        execute("get", "thirdparty/seats/" + journeyId + MyApplication.randonNumber, responseHandler, true);
    }

    public void reserve(BusFactorModel busFactorModel, final AsyncHttpResponseHandler responseHandler) {
        // transform object to string json
        Gson gson = new Gson();
        // Gson with default settings leaves null fields out, so the body carries only the fields
        // set on the model.
        String busFactorModelString = gson.toJson(busFactorModel);

        executeWithRaw("post", "reserve/submit" + MyApplication.randonNumber, responseHandler, true, busFactorModelString);
    }

    public void getMyTicket(int pageNumber, final AsyncHttpResponseHandler responseHandler) {
        // A POST with an empty form; the page number travels in the path.
        execute("post", "thirdparty/orderList_All/" + pageNumber + MyApplication.randonNumber, responseHandler, true);
    }

    public void checkCancel(String reservationId, final AsyncHttpResponseHandler responseHandler) {
        // Only reservation_id is sent; a null id means an empty form.
        execute("post", "reserve/checkcancel" + MyApplication.randonNumber, responseHandler, true,
                "reservation_id", reservationId);
    }

    public void cancel(String reservationId, String rm, CancelType cancelType, final AsyncHttpResponseHandler responseHandler) {
        // type comes from cancelType.getType(), and rm is dropped from the form when null.
        execute("post", "reserve/cancel" + MyApplication.randonNumber, responseHandler, true,
                "reservation_id", reservationId,
                "type", cancelType.getType(),
                "rm", rm);
    }

    public void getBusReservedTicketDetail(String reservationId, final AsyncHttpResponseHandler responseHandler) {
        // reservationId is concatenated into the path as given.
        execute("get", "thirdparty/orderList_Details/" + reservationId + MyApplication.randonNumber, responseHandler, true);
    }

}
