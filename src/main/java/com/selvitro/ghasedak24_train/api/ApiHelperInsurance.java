/*
 * Sends the insurance screens' HTTP requests to the insurance API through android-async-http. Each
 * public method builds form parameters or a JSON body and passes it to one of the private senders.
 * Each sender first checks connectivity, then reads the stored token, creates a new client into
 * the shared client field, sets the SSL factory, headers and timeouts, and dispatches a GET or
 * POST. Results reach the caller only through the handler it passes in. Search reads passenger age
 * counts from the application-wide main data model, and reserve converts Persian birth dates to
 * Gregorian through formatDate before posting JSON.
 */
package com.selvitro.ghasedak24_train.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceModel;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceSearchModel;
import com.selvitro.ghasedak24_train.main.model.CustomerModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHelperInsurance {

    /**
     * Needed by every sender for the connectivity check, and by the raw POST, which passes it to
     * the client.
     */
    private Context context;
    /**
     * Each sender substitutes its handler path into the %s. The field is public and non-final, so
     * any holder of the instance can change the base used by later calls.
     */
    public String apiPath = "https://ghasedak24.com/ins_api/%s";
    SSLSocketFactory myCustomSSLFactory;

    /**
     * Replaced by a new client on every send, so it only ever refers to the client of the most
     * recent request.
     */
    private AsyncHttpClient client;

    public ApiHelperInsurance(Context context) {
        this.context = context;
        // Certificates and host names are checked against the default trust store
        myCustomSSLFactory = SSLSocketFactory.getSocketFactory();
    }

    /**
     * Sends raw as the request body with content type application/json instead of form parameters.
     * Used by reserve for its nested passenger array.
     */
    private void executeWithRaw(String apiMode, String apiHandler, AsyncHttpResponseHandler handler, boolean withHash, String raw) {

        // When offline, the handler gets a failure with status 1 and null headers, body and error,
        // and no client is created. Handlers must therefore cope with a null body.
        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }
        SharedPreferences sharedPreferences = MyApplication.getSharedPreferences();

        // With no stored token this is the empty string, and withHash still adds the header with
        // an empty value.
        String apiKey = sharedPreferences.getString("token", "");
        String api = String.format(apiPath, apiHandler);
        client = new AsyncHttpClient();

        client.setSSLSocketFactory(myCustomSSLFactory);
        client.setEnableRedirects(true);
        client.setUserAgent(System.getProperty("http.agent"));

        // getBytes() uses the platform default charset to encode the JSON text.
        byte[] bytes = raw.getBytes();
        ByteArrayEntity entity = new ByteArrayEntity(bytes);

        if (withHash)
            client.addHeader("Oauth-Token", apiKey);


        // Allows up to two retries. Connect, response and overall timeouts are each set to 30
        // seconds below.
        client.setMaxRetriesAndTimeout(2, 30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setResponseTimeout(30 * 1000);
        client.setTimeout(30 * 1000);

        // Only "post" is sent. Any other mode builds the client but sends nothing, so the handler
        // is never called.
        if (apiMode.equals("post"))
            client.post(context, api, entity, "application/json", handler);
    }

    /**
     * params are read as alternating key and value. This is the sender used by most public
     * methods.
     */
    private void execute(String apiMode, String apiHandler, AsyncHttpResponseHandler handler, boolean withHash, Object... params) {

        if (!Utils.isNetworkConnected(context)) {
            handler.sendFailureMessage(1, null, null, null);
            return;
        }
        SharedPreferences sharedPreferences = MyApplication.getSharedPreferences();

        String apiKey = sharedPreferences.getString("token", "");
        String api = String.format(apiPath, apiHandler);
        // Values sit at odd positions and each key just before its value. A trailing key with no
        // value is dropped. Keys and values go through String.valueOf, so ("drn", 7) is sent as
        // drn=7.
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

        // Any mode other than "post", including the empty string, results in a GET with the
        // parameters in the query string.
        if (apiMode.equals("post"))
            client.post(api, requestParams, handler);
        else
            client.get(api, requestParams, handler);

    }

    /**
     * Same parameter handling as execute, but uses SyncHttpClient, so the request runs on the
     * calling thread and the handler is called before this returns. Timeouts are shorter, at 15
     * seconds.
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

        // SyncHttpClient is a subclass of AsyncHttpClient, so it fits the shared field.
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
     * Multipart variant: sends the token as a Bearer Authorization header instead of Oauth-Token,
     * and attaches file under the form name fileName.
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
        // Always sent, whatever the caller wants, unlike the optional Oauth-Token in the other
        // senders.
        client.addHeader("Authorization", apiKey);
        client.addHeader("X-Requested-With", "XMLHttpRequest");
        client.addHeader("User-Agent", "android");


        // Allows one retry, with a 300-second overall timeout so that slow uploads can finish.
        client.setMaxRetriesAndTimeout(1, 10 * 1000);
        client.setTimeout(300 * 1000);

        if (file != null) {
            try {
                // If the file cannot be opened, the trace is printed and the request is still sent
                // without the file part.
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

    // region Comp<Search> //
    public void search(InsuranceSearchModel model, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Builds the age-group string from each group with a positive count as id*count_. For
        // example, groups (id 2, count 1) and (id 5, count 3) give "2*1_5*3_".
        StringBuilder bdps = new StringBuilder();
        for (int i = 0; i < MyApplication.insuranceMainDataModel.getPassengerAges().size(); i++) {
            if (MyApplication.insuranceMainDataModel.getPassengerAges().get(i).getCount() > 0) {
                bdps.append(MyApplication.insuranceMainDataModel.getPassengerAges().get(i).getId());
                bdps.append("*");
                bdps.append(MyApplication.insuranceMainDataModel.getPassengerAges().get(i).getCount());
                bdps.append("_");
            }
        }
        // Removes the trailing underscore, giving "2*1_5*3". At least one group must have a
        // positive count; otherwise the builder is empty, delete gets start -1 and throws.
        bdps.delete(bdps.length() - 1, bdps.length());
        // The destination is sent as "to", together with the day count, the age-group string and
        // the start date, all as form fields with the token header.
        execute("post","thirdparty/search/1" + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true,
                "to",
                model.getDestinationId(),
                "drn",
                model.getTravelDays(),
                "bdps",
                bdps.toString(),
                "tsd",
                model.getTravelStartDate()
        );
    }
    // endregion Comp<Search> //

    // region Comp<Reserve> //
    public void reserve(List<InsurancePassengerModel> passengerModelList, CustomerModel customerModel, InsuranceModel insuranceModel,
                        InsuranceSearchModel searchModel, AsyncHttpResponseHandler asyncHttpResponseHandler) {

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Passenger objects keep the order of passengerModelList, and each is placed at its index
        // i.
        for (int i = 0; i < passengerModelList.size(); i++) {
            InsurancePassengerModel passengerModel = passengerModelList.get(i);
            // Birth dates are stored as Persian yyyy-mm-dd and sent as Gregorian yyyy-MM-dd
            // without a time part.
            String birthDate = formatDate(passengerModel.getBirth_date(), false);
            JSONObject object = new JSONObject();
            try {
                object.put("sextype", passengerModel.getGender());
                object.put("name", passengerModel.getFirstname_en());
                object.put("family", passengerModel.getLastname_en());
                object.put("bdate", birthDate);
                object.put("nationality", passengerModel.getNationality_iso());
                object.put("passport", passengerModel.getPassport_no());
                object.put("ni", passengerModel.getNational_id());
                object.put("visa", passengerModel.getVisa_id());
            } catch (JSONException e) {
                // A failing put is only printed, so the passenger object is still added with
                // whatever fields were set before the failure.
                e.printStackTrace();
            }
            try {
                jsonArray.put(i, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject object2 = new JSONObject();
        try {
            // The buyer's name is sent under the "family" key alongside the mobile number.
            object2.put("family", customerModel.getName());
            object2.put("mobileNumber", customerModel.getMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObject.put("passenger", jsonArray);
            jsonObject.put("buyer", object2);
            jsonObject.put("travel_kind", searchModel.getVisaType());
            // The destination id is sent under "from" in this body, while search sends it as "to".
            jsonObject.put("from", searchModel.getDestinationId());
            jsonObject.put("drn", searchModel.getTravelDays());
            jsonObject.put("code", insuranceModel.getCode());
            jsonObject.put("title", insuranceModel.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts the JSON text as the body. The order id needed by confirm comes back through the
        // handler.
        executeWithRaw("post", "reserve/submit" + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true,
                jsonObject.toString());
    }
    // endregion Comp<Reserve> //

    // region Comp<Confirm> //
    public void confirm(String orderID, String paymentGateway, String discountCode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // The order id goes into the path. A null discount code is dropped by execute, so no
        // discount_code field is sent at all.
        execute("post", "reserve/confirm/" + orderID + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true,
                "payment_pgw",
                paymentGateway,
                "discount_code",
                discountCode
        );
    }
    // endregion Comp<Confirm> //

    // region Comp<MyOrder> //
    public void getMyOrder(int page, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // The page number is part of the path, not a query parameter.
        execute("get", "thirdparty/orderlist_All/" + page + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true
        );
    }
    // endregion Comp<MyOrder> //

    // region Comp<CheckLink> //
    public void checkLink(String url, AsyncHttpResponseHandler asyncHttpResponseHandler) {

        // The empty mode makes execute issue a GET. The empty path leaves only the suffix after
        // the base, and url travels as a parameter with an empty name.
        execute("", "" + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true,
                "",
                url
        );
    }
    // endregion Comp<CheckLink> //

    // region Comp<InsuranceReservedTicketDetail> //
    public void getInsuranceReservedTicketDetail(String ticketId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        execute("get", "thirdparty/orderList_Details/" + ticketId + MyApplication.randonNumber,
                asyncHttpResponseHandler,
                true
        );
    }
    // endregion Comp<InsuranceReservedTicketDetail> //

    private String formatDate(String date, boolean isFull) {
        // Expects a Persian date of three dash-separated numbers. Fewer parts throw an index
        // exception, and non-numeric parts throw NumberFormatException.
        String[] dateSplit = date.split("-");
        PersianCalendar calendar = new PersianCalendar();
        // Calendar months are zero-based, so the month read from the string is reduced by one.
        calendar.setPersianDate(Integer.valueOf(dateSplit[0]), Integer.valueOf(dateSplit[1]) - 1, Integer.valueOf(dateSplit[2]));
        String month;
        // PersianCalendar extends GregorianCalendar, so these get calls return Gregorian fields.
        // This is what performs the conversion.
        String year = calendar.get(Calendar.YEAR) + "-";
        // Adds one back to the zero-based month and pads it to two digits. For example, index 2
        // becomes 3 and is written "03".
        if (Integer.valueOf(calendar.get(Calendar.MONTH)) + 1 < 10) {
            month = year + "0" + (Integer.valueOf(calendar.get(Calendar.MONTH)) + 1) + "-";
        } else {
            month = year + (Integer.valueOf(calendar.get(Calendar.MONTH)) + 1) + "-";
        }
        String day;
        // Days below 10 get a leading zero as well, so the result always has the form yyyy-MM-dd.
        if (Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) < 10) {
            day = month + "0" + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            day = month + (calendar.get(Calendar.DAY_OF_MONTH));
        }

        // Appends a midnight time for callers that want a full timestamp; reserve passes false.
        if (isFull)
            return day + "T00:00:00";

        return day;
    }
}
