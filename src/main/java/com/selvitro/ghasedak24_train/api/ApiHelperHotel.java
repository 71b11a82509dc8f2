/*
 * Sends the hotel order API calls. getOrderedHotelList and getHotelReservedTicketDetail build an
 * action path with MyApplication.randonNumber appended and pass it to execute. execute checks
 * connectivity, reads the saved token, creates a fresh AsyncHttpClient in the shared client field
 * and issues a GET whose result reaches only the caller's handler. executeWithRaw, executeSync and
 * uploadFile offer JSON-body, blocking and multipart variants against the same hotel-api base
 * path.
 */
package com.selvitro.ghasedak24_train.api;

import android.content.Context;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.File;
import java.io.FileNotFoundException;

public class ApiHelperHotel {
    /**
     * Static, so it can be read without an instance; unlike apiPath it has no %s slot.
     */
    public static String ticketDownloadLink = "https://travel-booking.example/hotel/download/";
    SSLSocketFactory myCustomSSLFactory;
    /**
     * Replaced by each request method before sending, so it holds the client of the last request
     * actually sent.
     */
    private AsyncHttpClient client;
    private Context context;
    /**
     * The %s receives the whole action, e.g. "thirdparty/orderList_All/1" followed by
     * randonNumber.
     */
    private String apiPath = "https://travel-booking.example/hotel-api/%s";

    public ApiHelperHotel(Context mContext) {
        this.context = mContext;

        // Created once and set on every client this helper builds.
        myCustomSSLFactory = SSLSocketFactory.getSocketFactory();
    }

    /**
     * Only "post" sends the JSON body; any other method returns without a request or a handler
     * callback.
     */
    private void executeWithRaw(String action, String method, AsyncHttpResponseHandler handler, boolean authorize, String params) {
        if (!Utils.isNetworkConnected(context)) {
            // Offline, callers get failure status 1 with null headers, body and error, and nothing
            // is sent.
            handler.sendFailureMessage(1, null, null, null);
            return;
        }

        // Empty when no token is saved; with authorize true the header then carries an empty
        // value.
        String token = MyApplication.getSharedPreferences().getString("token", "");

        String url = String.format(apiPath, action);
        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);

        byte[] bytesEntity = params.getBytes();
        ByteArrayEntity entity = new ByteArrayEntity(bytesEntity);

        if (authorize) {
            client.addHeader("Oauth-Token", token);
        }


        client.setMaxRetriesAndTimeout(2, 30000);  //2 re try, 30 sec wait
        client.setConnectTimeout(30000);    // 30 sec wait
        client.setResponseTimeout(30000);    // 30 sec wait
        client.setTimeout(30000);    // 30 sec wait

        if (method.equals("post")) client.post(context, url, entity, "application/json", handler);
    }

    /**
     * Pairs params as key then value; a null value drops its pair and a trailing unpaired key is
     * ignored. Unlike the flight helper, no User-Agent is set here. Any method other than "post"
     * is sent as a GET.
     */
    private void execute(String action, String method, AsyncHttpResponseHandler handler, boolean authorize, Object... params) {

        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }

        String token = MyApplication.getSharedPreferences().getString("token", "");

        String url = String.format(apiPath, action);
        RequestParams requestParams = new RequestParams();
        // params holds alternating key/value pairs; null values are skipped
        for (int i = 1; i < params.length; i = i + 2) {
            if (params[i] != null) {
                String key = String.valueOf(params[i - 1]);
                String value = String.valueOf(params[i]);
                requestParams.put(key, value);
            }
        }

        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        client.setEnableRedirects(true);
        if (authorize) {
            client.addHeader("Oauth-Token", token);
        }


        client.setMaxRetriesAndTimeout(2, 30000);  //2 re try, 30 sec wait
        client.setConnectTimeout(30000);    // 30 sec wait
        client.setResponseTimeout(30000);    // 30 sec wait
        client.setTimeout(30000);    // 30 sec wait

        if (method.equals("post")) client.post(url, requestParams, handler);
        else client.get(url, requestParams, handler);
    }

    /**
     * Blocking variant: SyncHttpClient runs the request on the calling thread, so the handler has
     * been called by the time this returns; timeouts are 15 seconds.
     */
    private void executeSync(String action, String method, AsyncHttpResponseHandler handler, boolean authorize, Object... params) {

        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }

        String token = MyApplication.getSharedPreferences().getString("token", "");

        String url = String.format(apiPath, action);
        RequestParams requestParams = new RequestParams();
        for (int i = 1; i < params.length; i = i + 2) {
            if (params[i] != null) {

                String key = String.valueOf(params[i - 1]);
                String value = String.valueOf(params[i]);
                requestParams.put(key, value);
            }
        }


        client = new SyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        if (authorize) {
            client.addHeader("Oauth-Token", token);
        }


        client.setMaxRetriesAndTimeout(2, 15000);  //2 re try, 15 sec wait
        client.setConnectTimeout(15000);    // 15 sec wait
        client.setResponseTimeout(15000);    // 15 sec wait
        client.setTimeout(15000);    // 15 sec wait
        if (method.equals("post")) client.post(url, requestParams, handler);
        else client.get(url, requestParams, handler);
    }

    /**
     * Always sends "Authorization: Bearer " plus the saved token, even when that token is empty,
     * and never the Oauth-Token header.
     */
    private void uploadFile(String action, String method, AsyncHttpResponseHandler handler, String key, File file, Object... params) {
        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }

        String token = MyApplication.getSharedPreferences().getString("token", "");
        String tokenHeader = "Bearer " + token;

        String url = String.format(apiPath, action);

        RequestParams requestParams = new RequestParams();
        for (int i = 1; i < params.length; i = i + 2) {
            if (params[i] != null) {

                String param_key = String.valueOf(params[i - 1]);
                String param_value = String.valueOf(params[i]);
                requestParams.put(param_key, param_value);
            }
        }
        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        client.addHeader("Authorization", tokenHeader);
        client.addHeader("X-Requested-With", "XMLHttpRequest");
        client.addHeader("User-Agent", "android");

        client.setMaxRetriesAndTimeout(1, 10000);  //1 re try, 10 sec wait
        client.setTimeout(1000 * 60 * 5);    // 5 min wait

        if (file != null) {

            try {
                // A file that cannot be opened is only printed; the request is still sent without
                // it.
                requestParams.put(key, file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (method.equals("post")) client.post(url, requestParams, handler);
        else client.get(url, requestParams, handler);
    }


    //    region Methods
    //MyTicket
    public void getOrderedHotelList(int page, AsyncHttpResponseHandler handler) {
        // The page number sits in the path, and the request is an authorised GET with no query
        // parameters.
        execute("thirdparty/orderList_All/" + page + MyApplication.randonNumber, "get", handler, true);
    }

    public void getHotelReservedTicketDetail(String rsid, AsyncHttpResponseHandler handler) {
        // rsid is placed in the path rather than in the parameters.
        execute("thirdparty/orderList_Details/" + rsid + MyApplication.randonNumber, "get", handler, true);
    }

    //    endregion

}
