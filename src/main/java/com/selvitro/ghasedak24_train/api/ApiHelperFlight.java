/*
 * Builds and sends the flight API calls: each public method turns its arguments into an action
 * path, with MyApplication.randonNumber appended, plus alternating key/value pairs, and hands them
 * to execute. execute checks connectivity, reads the saved token, creates a new AsyncHttpClient in
 * the shared client field and issues a POST or GET. The outcome reaches the caller only through
 * its AsyncHttpResponseHandler. reserve and cancel first flatten model lists into comma-separated
 * strings, and formatDate zero-pads dates on the way out. executeWithRaw, executeSync and
 * uploadFile are variants of execute for a JSON body, a blocking client and a multipart file.
 */
package com.selvitro.ghasedak24_train.api;

import android.content.Context;
import android.util.Log;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.flight.enumration.CancelCheckState;
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketDetailModel;
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketPassengerModel;
import com.selvitro.ghasedak24_train.flight.model.FlightPassengerModel;
import com.selvitro.ghasedak24_train.flight.model.FlightSearchModel;
import com.selvitro.ghasedak24_train.flight.model.FlightTicketModel;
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

public class ApiHelperFlight {
    /**
     * Each request method assigns a new client here before sending, so the field refers to the
     * client of the last request actually sent.
     */
    private AsyncHttpClient client;
    private Context context;

    /**
     * The %s receives the whole action string, including the randonNumber suffix, e.g.
     * "reservation/passengers" followed by that suffix.
     */
    public String apiPath = "https://travel-booking.example/oob-v2/%s";

    SSLSocketFactory myCustomSSLFactory;

    public ApiHelperFlight(Context mContext) {
        this.context = mContext;
        // Built once per helper and set on every client the helper creates.
        myCustomSSLFactory = SSLSocketFactory.getSocketFactory();
    }

    /**
     * Sends params as a raw application/json body instead of form fields. Only method "post" sends
     * anything; for any other value the method returns without a request and without calling the
     * handler.
     */
    private void executeWithRaw(String action, String method, AsyncHttpResponseHandler handler, boolean authorize, String params) {
        if (!Utils.isNetworkConnected(context)) {
            // Offline, handlers receive status 1 with null headers, body and error, and no request
            // is made.
            handler.sendFailureMessage(1, null, null, null);
            return;
        }

        // Empty string when no token has been saved; with authorize true the header is still
        // added, carrying that empty value.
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
     * Form-encoded request behind every public method here. params are read in pairs: params[i-1]
     * is the key and params[i] the value, both passed through String.valueOf, so ints such as
     * adl=2 go out as "2". A pair whose value is null is dropped, and an odd trailing key is
     * ignored because the loop reads values from index 1. "post" posts; any other method sends a
     * GET with the same parameters in the query string.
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

                Log.e("dfgdg", key);

            }
        }

        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        client.setEnableRedirects(true);
        // Sends the platform's default http.agent value as the User-Agent.
        String userAgent = System.getProperty("http.agent");
        client.setUserAgent(userAgent);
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
     * Same pairing and header rules as execute, but SyncHttpClient performs the request on the
     * calling thread, so the handler callbacks have run by the time this returns. Timeouts are 15
     * seconds instead of 30.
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
        String userAgent = System.getProperty("http.agent");
        client.setUserAgent(userAgent);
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
     * Multipart variant: always authorises with "Authorization: Bearer " plus the stored token
     * instead of Oauth-Token, and attaches file under key alongside the paired params.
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
        String userAgent = System.getProperty("http.agent");
        client.setUserAgent(userAgent);
        client.addHeader("Authorization", tokenHeader);
        client.addHeader("X-Requested-With", "XMLHttpRequest");
        client.addHeader("User-Agent", "android");

        client.setMaxRetriesAndTimeout(1, 10000);  //1 re try, 10 sec wait
        client.setTimeout(1000 * 60 * 5);    // 5 min wait

        if (file != null) {

            try {
                // If the file cannot be opened the exception is only printed, and the request
                // still goes out without the file.
                requestParams.put(key, file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (method.equals("post")) client.post(url, requestParams, handler);
        else client.get(url, requestParams, handler);
    }


    /**
     * Splits a year-month-day string on "-", zero-pads month and day, and joins them with
     * separator; e.g. "12-3-9" with "/" gives "12/03/09". The year passes through unchanged, and
     * input with fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    private String formatDate(String date, String separator) {
        String[] dates = date.split("-");
        String output = dates[0] + separator;
        output += (dates[1].length() == 1 ? "0" + dates[1] : dates[1]) + separator;
        output += (dates[2].length() == 1 ? "0" + dates[2] : dates[2]);
        return output;
    }

    //    region Methods
    //Constant
    public void initData(AsyncHttpResponseHandler handler) {
        // The only public request in this class sent without the Oauth-Token header, and it
        // carries no parameters.
        execute("constant/initData" + MyApplication.randonNumber, "post", handler, false);
    }

    //Search
    public void search(FlightSearchModel searchModel, AsyncHttpResponseHandler handler) {
        // The date is reformatted with "/" and padded, so a model date of "12-3-9" goes out as
        // "12/03/09"; a null field is left out of the request.
        execute("thirdparty/search" + MyApplication.randonNumber, "post", handler, true,
                "from", searchModel.getFrom(),
                "to", searchModel.getTo(),
                "date", formatDate(searchModel.getDate(), "/"),
                "number", searchModel.getNumber()
        );
    }


    public void checkCapacity(String ticket_id, int total_number, AsyncHttpResponseHandler handler) {
        execute("reservation/checkFlight" + MyApplication.randonNumber, "post", handler, true,
                "ticket_id", ticket_id,
                "total_number", String.valueOf(total_number)
        );
    }

    public void getLastPassenger(AsyncHttpResponseHandler handler) {
        execute("reservation/passengers" + MyApplication.randonNumber, "post", handler, true);
    }

    /**
     * Submits one reservation for all passengers. Each passenger field is sent as a
     * comma-separated string with one slot per passenger in list order, so slot i of every field
     * belongs to the same passenger. adl, chd and inf carry the per-type counts.
     */
    public void reserve(FlightTicketModel ticket, CustomerModel customer, List<FlightPassengerModel> passengers, AsyncHttpResponseHandler handler) {
        String passengers_type = "";
        String passengers_gender = "";
        String passengers_firstname_en = "";
        String passengers_lastname_en = "";
        String passengers_birthdate = "";
        String passengers_national_id = "";
        String passengers_passport_no = "";
        String passengers_passport_exp = "";
        String passengers_passport_issue = "";
        int adult = 0;
        int child = 0;
        int infant = 0;
        for (int i = 0; i < passengers.size(); i++) {
            FlightPassengerModel passenger = passengers.get(i);
            // Counts each type for adl, chd and inf; the type's code is appended below for every
            // passenger whatever its type.
            switch (passenger.getFlightPassengerType()) {

                case ADULT:
                    adult++;
                    break;
                case CHILD:
                    child++;
                    break;
                case INFANT:
                    infant++;
                    break;
            }
            passengers_type += passenger.getFlightPassengerType().getCode();
            passengers_gender += passenger.getGender().getCode();
            passengers_firstname_en += passenger.getName();
            passengers_lastname_en += passenger.getLastName();

            // Foreign passengers fill the passport slots and leave their national_id slot empty;
            // others do the reverse. Both still get a comma below, which keeps the slots aligned:
            // with a foreign passenger followed by a resident, passengers_national_id is "," plus
            // the code and passengers_passport_no is the passport plus ",".
            if (passenger.isForeign()) {
                passengers_birthdate += formatDate(passenger.getForeignBirthDate(), "-");
                passengers_passport_no += passenger.getPassport();
                passengers_passport_exp += passenger.getPassportExpireDate();
                passengers_passport_issue += passenger.getPassportCountry();
            } else {
                // birth date is stored as a Persian date; convert it to Gregorian
                String[] date = passenger.getBirthDate().split("-");
                PersianCalendar pc = new PersianCalendar();
                // PersianCalendar takes a zero-based month, hence the -1; Calendar.MONTH read back
                // is zero-based as well, hence the +1 on the next line.
                pc.setPersianDate(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]));
                // The Gregorian date is rebuilt as a dashed string so formatDate can zero-pad its
                // month and day.
                passengers_birthdate += formatDate(pc.get(Calendar.YEAR) + "-" + (Integer.valueOf(pc.get(Calendar.MONTH)) + 1) + "-" + pc.get(Calendar.DAY_OF_MONTH), "-");
                passengers_national_id += passenger.getNationalCode();
            }

            // Commas go only between entries, so one passenger yields no commas, and an empty list
            // sends every field as an empty string with all three counts at zero.
            if (i < passengers.size() - 1) {
                passengers_type += ",";
                passengers_gender += ",";
                passengers_firstname_en += ",";
                passengers_lastname_en += ",";
                passengers_birthdate += ",";
                passengers_national_id += ",";
                passengers_passport_no += ",";
                passengers_passport_exp += ",";
                passengers_passport_issue += ",";
            }
        }
        execute("reservation/submit" + MyApplication.randonNumber, "post", handler, true,
                "ticket_id", ticket.getTicket_id(),
                "name", customer.getName(),
                "email", customer.getEmail(),
                "mobile", customer.getMobile(),
                "adl", adult,
                "chd", child,
                "inf", infant,
                "passengers_type", passengers_type,
                "passengers_gender", passengers_gender,
                "passengers_firstname_en", passengers_firstname_en,
                "passengers_lastname_en", passengers_lastname_en,
                "passengers_birthdate", passengers_birthdate,
                "passengers_national_id", passengers_national_id,
                "passengers_passport_no", passengers_passport_no,
                "passengers_passport_exp", passengers_passport_exp,
                "passengers_passport_issue", passengers_passport_issue,
                "deeplink", 1
        );
    }

    //MyTicket
    public void getMyTicket(int page, AsyncHttpResponseHandler handler) {
        // The page number is part of the path, e.g. page 2 gives "thirdparty/orderList_All/2"
        // followed by randonNumber; it is sent as a GET with no query parameters.
        execute("thirdparty/orderList_All/" + page + MyApplication.randonNumber, "get", handler, true);
    }

    public void revalidate(String ticket_id, String reservation_id, Integer adult, AsyncHttpResponseHandler handler) {
        // A null adult value drops the state field entirely, because execute skips pairs whose
        // value is null.
        execute("revalidate/confirm" + MyApplication.randonNumber, "post", handler, true,
                "ticket_id", ticket_id,
                "rsid", reservation_id,
                "state", adult
        );
    }

    public void getOrderPassengers(String reservation_id, AsyncHttpResponseHandler handler) {
        execute("thirdparty/orderPassenger" + MyApplication.randonNumber, "post", handler, true,
                "reservation_id", reservation_id
        );
    }

    public void checkCancel(String reservation_id, CancelCheckState state, AsyncHttpResponseHandler handler) {
        // The state goes out as its title text.
        execute("reservation/checkcancel" + MyApplication.randonNumber, "post", handler, true,
                "reservation_id", reservation_id,
                "state", state.getTitle()
        );
    }

    /**
     * pids lists the ids of passengers whose cancel box is checked; checked ids 5 and 9 give
     * "5,9," and then "5,9" once the trailing comma is cut. At least one passenger must be
     * checked: with none, pids is empty and substring(0, -1) throws
     * StringIndexOutOfBoundsException before any request. The state's title is sent under fines.
     */
    public void cancel(String reservation_id, CancelCheckState state, FlightMyTicketDetailModel myTicketDetail, int percent, String rm, AsyncHttpResponseHandler handler) {
        String pids = "";
        for (FlightMyTicketPassengerModel passenger : myTicketDetail.getPassengers()) {
            if (passenger.isCancelChecked())
                pids += passenger.getId() + ",";
        }
        pids = pids.substring(0, pids.length() - 1);
        execute("reservation/cancel" + MyApplication.randonNumber, "post", handler, true,
                "reservation_id", reservation_id,
                "pids", pids,
                "fines", state.getTitle(),
                "percent", percent,
                "rm", rm
        );
    }

    public void payWithCredit(String rsid, String discountCode, AsyncHttpResponseHandler handler) {
        // A null discountCode leaves discount_code out of the request.
        execute("pay/credit" + MyApplication.randonNumber, "post", handler, true,
                "rsid", rsid,
                "discount_code", discountCode
        );
    }

    public void getFLightFeatures(String rsid, AsyncHttpResponseHandler handler) {
        execute("reservation/service" + MyApplication.randonNumber, "post", handler, true,
                "rsid", rsid
        );
    }

    public void getFlightReservedTicketDetail(String rsid, AsyncHttpResponseHandler handler) {
        // rsid goes into the path rather than the parameters, and the call is a GET.
        execute("thirdparty/orderList_Details/" + rsid + MyApplication.randonNumber, "get", handler, true);
    }

    //    endregion

}
