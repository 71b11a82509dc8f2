/*
 * Sends the app's shared, non-product-specific requests to the site root through
 * android-async-http: discounts, penalty rules, init data, past passengers, hotel tickets, voice
 * search and crash reports. Public methods pass paths and alternating key/value arguments to
 * private senders. Each sender checks connectivity, reads the stored token for the optional
 * Oauth-Token header, builds a new client in the shared client field and sends a GET or POST. Call
 * takes a complete URL instead of a path. Results reach callers only through their handlers, and
 * only crashReporter blocks the calling thread.
 */
package com.selvitro.ghasedak24_train.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.Platform;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.main.enumration.DiscountType;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.File;
import java.io.FileNotFoundException;

public class ApiHelperMain {

    private Context context;
    /**
     * Private base. Paths are substituted into %s by every sender except Call.
     */
    private String apiPath = "https://ghasedak24.com/%s";
    SSLSocketFactory myCustomSSLFactory;

    /**
     * Overwritten by each send, so it only holds the client of the latest request.
     */
    private AsyncHttpClient client;

    public ApiHelperMain(Context context) {
        this.context = context;
        // Certificates and host names are checked against the default trust store
        myCustomSSLFactory = SSLSocketFactory.getSocketFactory();
    }

    /**
     * Posts raw as an application/json body. Unlike execute, it sets neither redirects nor a user
     * agent, and any mode other than "post" sends nothing.
     */
    private void executeWithRaw(String apiMode, String apiHandler, AsyncHttpResponseHandler handler, boolean withHash, String raw) {

        // Offline calls fail the handler with status 1 and null headers, body and error, without
        // building a client.
        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }
        SharedPreferences sharedPreferences = MyApplication.getSharedPreferences();

        String apiKey = sharedPreferences.getString("token", "");
        String api = String.format(apiPath, apiHandler);
        client = new AsyncHttpClient();

        client.setSSLSocketFactory(myCustomSSLFactory);

        byte[] bytes = raw.getBytes();
        ByteArrayEntity entity = new ByteArrayEntity(bytes);

        if (withHash)
            client.addHeader("Oauth-Token", apiKey);


        client.setMaxRetriesAndTimeout(2, 30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setResponseTimeout(30 * 1000);
        client.setTimeout(30 * 1000);

        if (apiMode.equals("post"))
            client.post(context, api, entity, "application/json", handler);
    }

    /**
     * Main sender: form parameters read as alternating keys and values. Values are converted with
     * String.valueOf, and null values are skipped.
     */
    private void execute(String apiMode, String apiHandler, AsyncHttpResponseHandler handler, boolean withHash, Object... params) {

        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }
        SharedPreferences sharedPreferences = MyApplication.getSharedPreferences();
        String apiKey = sharedPreferences.getString("token", "");
        String api = String.format(apiPath, apiHandler);
        RequestParams requestParams = new RequestParams();
        // params come as key/value pairs; pairs with a null value are skipped
        for (int pc = 1; pc < params.length; pc += 2) {
            if (params[pc] != null)
                requestParams.put(String.valueOf(params[pc - 1]), String.valueOf(params[pc]));
        }

        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        client.setEnableRedirects(true);
        client.setUserAgent(System.getProperty("http.agent"));
        if (withHash)
            client.addHeader("Oauth-Token", apiKey);


        client.setMaxRetriesAndTimeout(2, 30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setResponseTimeout(30 * 1000);
        client.setTimeout(30 * 1000);

        // Any mode other than "post" is sent as a GET, with the parameters in the query string.
        if (apiMode.equals("post"))
            client.post(api, requestParams, handler);
        else
            client.get(api, requestParams, handler);

    }

    /**
     * Uses api as a complete URL, with no base formatting. It sets no user agent, so the client's
     * default one is sent.
     */
    private void Call(String apiMode, String api, AsyncHttpResponseHandler handler, boolean withHash, Object... params) {

        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }
        SharedPreferences sharedPreferences = MyApplication.getSharedPreferences();

        String apiKey = sharedPreferences.getString("token", "");
        RequestParams requestParams = new RequestParams();
        for (int pc = 1; pc < params.length; pc += 2) {
            if (params[pc] != null)
                requestParams.put(String.valueOf(params[pc - 1]), String.valueOf(params[pc]));
        }

        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        client.setEnableRedirects(true);
        if (withHash)
            client.addHeader("Oauth-Token", apiKey);


        client.setMaxRetriesAndTimeout(2, 30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setResponseTimeout(30 * 1000);
        client.setTimeout(30 * 1000);

        if (apiMode.equals("post"))
            client.post(api, requestParams, handler);
        else
            client.get(api, requestParams, handler);

    }

    /**
     * Runs on the calling thread through SyncHttpClient, so the handler has finished before this
     * returns. Retries and timeouts use 15 seconds instead of 30.
     */
    private void executeSync(String apiMode, String apiHandler, AsyncHttpResponseHandler handler, boolean withHash, Object... params) {

        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }
        SharedPreferences sharedPreferences = MyApplication.getSharedPreferences();

        String apiKey = sharedPreferences.getString("token", "");
        String api = String.format(apiPath, apiHandler);
        RequestParams requestParams = new RequestParams();
        for (int pc = 1; pc < params.length; pc += 2) {
            if (params[pc] != null)
                requestParams.put(String.valueOf(params[pc - 1]), String.valueOf(params[pc]));
        }

        client = new SyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        client.setUserAgent(System.getProperty("http.agent"));
        if (withHash)
            client.addHeader("Oauth-Token", apiKey);


        client.setMaxRetriesAndTimeout(2, 15 * 1000);
        client.setConnectTimeout(15 * 1000);
        client.setResponseTimeout(15 * 1000);
        client.setTimeout(15 * 1000);

        if (apiMode.equals("post"))
            client.post(api, requestParams, handler);
        else
            client.get(api, requestParams, handler);

    }

    /**
     * Multipart sender that always adds a Bearer Authorization header built from the stored token,
     * plus fixed X-Requested-With and User-Agent headers.
     */
    private void uploadFile(String apiMode, String apiHandler, AsyncHttpResponseHandler handler, String fileName, File file, Object... params) {
        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }

        SharedPreferences sharedPreferences = MyApplication.getSharedPreferences();

        String apiKey = "Bearer " + sharedPreferences.getString("token", "");
        String api = String.format(apiPath, apiHandler);
        RequestParams requestParams = new RequestParams();
        for (int pc = 1; pc < params.length; pc += 2) {
            if (params[pc] != null)
                requestParams.put(String.valueOf(params[pc - 1]), String.valueOf(params[pc]));
        }

        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        client.setUserAgent(System.getProperty("http.agent"));
        client.addHeader("Authorization", apiKey);
        client.addHeader("X-Requested-With", "XMLHttpRequest");
        client.addHeader("User-Agent", "android");


        // Allows one retry, with a 300-second overall timeout to leave time for large bodies.
        client.setMaxRetriesAndTimeout(1, 10 * 1000);
        client.setTimeout(300 * 1000);

        if (file != null) {
            try {
                // If the file cannot be opened, the trace is printed and the request goes out
                // without it.
                requestParams.put(fileName, file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (apiMode.equals("post"))
            client.post(api, requestParams, handler);
        else
            client.get(api, requestParams, handler);

    }

    // region Comp<Discount> //
    public void discount(String discountCode, DiscountType discountType, long totalPrice, String mobile, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sent without the token header. totalPrice is a long and reaches the server as decimal
        // text. The product comes from the enum's toString.
        execute("post", "search/discount" + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                false,
                "discount_code",
                discountCode,
                "product",
                discountType.toString(),
                "total_price",
                totalPrice,
                "mobile",
                mobile
        );
    }
    // endregion Comp<Discount> //

    // region Comp<CallUrl> //
    public void callUrl(String url, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Goes through Call, so url must be absolute. The suffix is appended directly to it,
        // followed by the token header.
        Call("get", url + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true
        );
    }
    // endregion Comp<CallUrl> //

    // region Comp<TicketRules> //
    public void ticketRules(String id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // The penalty rules for id are fetched by GET without the token header.
        execute("get", "penalty/" + id + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                false
        );
    }
    // endregion Comp<TicketRules> //

    // region Comp<GetMainData> //
    public void getMainData(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // GET with the token header and no parameters. The response comes back only through the
        // handler.
        execute("get", "constant_api/constant/initData" + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true);
    }
    // endregion Comp<GetMainData> //

    // region Comp<getLastPassengers> //
    public void getLastPassengers(Platform platform, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Posts the platform enum's toString value so the server can filter saved passengers.
        execute("post", "constant_api/constant/passengers" + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true,
                "platform",
                platform.toString()
        );
    }
    // endregion Comp<getLastPassengers> //

    // region Comp<HotelStatus> //
    public void getHotelStatus(String id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("get", "hotel/get_ticket/" + id + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true
        );
    }
    // endregion Comp<HotelStatus> //

    // region Comp<SpeechSearch> //
    public void speechSearch(String product, String query, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // This path gets no suffix appended, unlike the other product calls.
        execute("post", "search/voice" ,
                asyncHttpResponseHandler,
                true,
                "product",
                product,
                "query",
                query
        );
    }
    // endregion Comp<SpeechSearch> //

    // region Comp<CrashReporter> //
    public void crashReporter(String data, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Goes through executeSync, so the crash report is sent and handled before this method
        // returns, with the calling thread blocked meanwhile.
        executeSync("post", "oob-v2/crash/report",
                asyncHttpResponseHandler,
                true,
                "data",
                data
        );
    }
    // endregion Comp<CrashReporter> //
}
