/*
 * Builds and sends the car-rental HTTP calls. Each public method shapes its input and hands it to
 * a private sender, which checks connectivity, reads the saved token, formats the URL, creates a
 * fresh client on the shared SSL factory, and sends either key/value form fields or a raw JSON
 * body. search converts the pickup and drop-off dates from year-month-day strings through
 * PersianCalendar and pads them with formatDate. reserve and confirmReserve assemble Gson
 * JsonObject bodies, including the comma-joined codes of the checked packages. Results reach the
 * caller only through the handler it passes in.
 */
package com.selvitro.ghasedak24_train.api;

import android.content.Context;
import android.util.Log;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalCustomerModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalPackageModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalSearchModel;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

public class ApiHelperCarRental {

    private Context context;
    /**
     * Replaced by a new client on every send, so headers never carry over between calls.
     */
    private AsyncHttpClient client;
    /**
     * The single %s is filled with each call's path by String.format.
     */
    private String apiPath = "https://ticket-portal.example/rentalcar_api/%s";
    /**
     * Created once in the constructor and set on every client this helper builds.
     */
    SSLSocketFactory myCustomSSLFactory;

    public ApiHelperCarRental(Context context) {
        this.context = context;
        // default factory: verifies certificates and host names
        myCustomSSLFactory = SSLSocketFactory.getSocketFactory();
    }

    /**
     * Sends data as a raw application/json body; reserve and confirmReserve pass serialized
     * JsonObjects here. Only "post" sends a request, and any other method returns without calling
     * the handler. The body is encoded with the platform default charset by String.getBytes().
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
        Log.e("url" , url + " |");
        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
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
     * Main form sender. data alternates key and value, and each pair with a non-null value becomes
     * a string parameter. For example, ("DestinationId", null, "IsDeliverAnotherPlace", false)
     * sends only IsDeliverAnotherPlace=false. A trailing unpaired key is ignored because the loop
     * starts at index 1.
     */
    private void execute(String method, String path, AsyncHttpResponseHandler responseHandler, boolean needToken, Object... data) {
        RequestParams params;
        if (!Utils.isNetworkConnected(context)) {
            responseHandler.sendFailureMessage(1, null, null, null);
            return;
        }

        String token = MyApplication.getSharedPreferences().getString("token", "");
        String url = String.format(apiPath, path);
        Log.e("url" , url + " |");
        params = new RequestParams();
        for (int i = 1; i < data.length; i += 2) {
            if (data[i] != null)
                params.put(String.valueOf(data[i - 1]), String.valueOf(data[i]));
        }

        client = new AsyncHttpClient();
        client.setSSLSocketFactory(myCustomSSLFactory);
        // Redirects are followed here; the other senders leave the client's default.
        client.setEnableRedirects(true);
        if (needToken) {
            client.addHeader("Oauth-Token", token);
        }

        client.setMaxRetriesAndTimeout(2, 30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setResponseTimeout(30 * 1000);
        client.setTimeout(30 * 1000);
        // Logs the URL and the encoded parameters at error level before sending.
        Log.e("url" , url + " | " + params.toString());
        // Any method other than "post" is sent as a GET, with the parameters in the query string.
        if (method.equals("post"))
            client.post(url, params, responseHandler);
        else
            client.get(url, params, responseHandler);
    }

    /**
     * Same pair handling as execute, but SyncHttpClient blocks the calling thread and runs the
     * handler's callbacks before returning, so Android requires it off the main thread. Limits are
     * 15 s instead of 30 s.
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
     * Multipart form sender: pairs as in execute, plus the file under fileField when given.
     * Authorization is always sent as "Bearer " plus the token. It allows one retry 10 s apart and
     * a five-minute timeout.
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

    public void search(CarRentalSearchModel carRentalSearchModel, final AsyncHttpResponseHandler responseHandler) {

        // Both dates must be year-month-day strings with three numeric parts separated by "-", or
        // parseInt or the array index throws before any request is made.
        String[] originDate = carRentalSearchModel.getOriginDate().split("-");
        PersianCalendar originCalender = new PersianCalendar();
        // The month is lowered by one going in and raised by one coming out, because the
        // calendar's MONTH field counts from zero. The fields are read back through the generic
        // get calls rather than any Persian-specific getter.
        originCalender.setPersianDate(Integer.parseInt(originDate[0]), Integer.parseInt(originDate[1]) - 1, Integer.parseInt(originDate[2]));
        // Month and day are unpadded here; formatDate pads them before sending.
        String originDateS = originCalender.get(PersianCalendar.YEAR) + "-" + (originCalender.get(PersianCalendar.MONTH) + 1) + "-" + originCalender.get(PersianCalendar.DAY_OF_MONTH);
        String[] destinationDate = carRentalSearchModel.getDestinationDate().split("-");
        PersianCalendar destinationCalender = new PersianCalendar();
        destinationCalender.setPersianDate(Integer.parseInt(destinationDate[0]), Integer.parseInt(destinationDate[1]) - 1, Integer.parseInt(destinationDate[2]));
        String destinationDateS = destinationCalender.get(PersianCalendar.YEAR) + "-" + (destinationCalender.get(PersianCalendar.MONTH) + 1) + "-" + destinationCalender.get(PersianCalendar.DAY_OF_MONTH);
        // True only when a destination is given and differs from the origin. Equal ids give false,
        // and a null destination also gives false while execute drops DestinationId from the form.
        boolean anotherPlace = carRentalSearchModel.getDestinationId() != null && !carRentalSearchModel.getOriginId().equals(carRentalSearchModel.getDestinationId());
        // Times pass through PersianUtils.toEnglishForText before sending, and both dates go
        // through formatDate.
        execute("post", "thirdparty/search" + MyApplication.randonNumber, responseHandler, true,
                "SourceId", carRentalSearchModel.getOriginId(),
                "DestinationId", carRentalSearchModel.getDestinationId(),
                "PickupTime", PersianUtils.toEnglishForText(carRentalSearchModel.getOriginTime()),
                "DropOffTime", PersianUtils.toEnglishForText(carRentalSearchModel.getDestinationTime()),
                "PickupDate", formatDate(originDateS, "-"),
                "DropOffDate", formatDate(destinationDateS, "-"),
                "IsDeliverAnotherPlace", anotherPlace
                );
    }

    public void reserve(CarRentalCustomerModel carRentalCustomerModel, CarRentalModel carRentalModel, String searchId, List<CarRentalPackageModel> carRentalPackageModels, final AsyncHttpResponseHandler responseHandler) {

        // The body holds deeplink, searchId, carId and packages at top level, with the customer
        // fields nested under "user".
        JsonObject reserveJsonObject = new JsonObject();
        reserveJsonObject.addProperty("deeplink", 1);
        reserveJsonObject.addProperty("searchId", searchId);
        reserveJsonObject.addProperty("carId", carRentalModel.getCarId());
        String packages = "";
        // Joins the codes of checked packages, each followed by a comma. For example, checked
        // codes 3 and 7 give "3,7,", and the check below trims that to "3,7".
        for (int i = 0; i < carRentalPackageModels.size(); i++) {
            if (carRentalPackageModels.get(i).isChecked()) {
                packages += carRentalPackageModels.get(i).getPackageCode() + ",";
            }
        }
        // With nothing checked the string stays empty, and "packages" is sent as "".
        if (packages.endsWith(",")) {
            packages = packages.substring(0, packages.length() - 1);
        }
        reserveJsonObject.addProperty("packages", packages);

        JsonObject userJsonObject = new JsonObject();
        userJsonObject.addProperty("emailAddress", carRentalCustomerModel.getEmail());
        userJsonObject.addProperty("mobile", carRentalCustomerModel.getPhone());
        userJsonObject.addProperty("firstName", carRentalCustomerModel.getName());
        userJsonObject.addProperty("lastName", carRentalCustomerModel.getLastName());
        userJsonObject.addProperty("passportNumber", carRentalCustomerModel.getPassport());
        userJsonObject.addProperty("nationalId", carRentalCustomerModel.getNationalId());
        // The birth date must also have three numeric parts. Here the month goes to setShMonth as
        // parsed, with no offset, unlike the zero-based month handed to PersianCalendar in search.
        String[] birthDateString = carRentalCustomerModel.getBirthDate().split("-");
        PersianDate persianDate = new PersianDate();
        persianDate.setShYear(Integer.parseInt(birthDateString[0]));
        persianDate.setShMonth(Integer.parseInt(birthDateString[1]));
        persianDate.setShDay(Integer.parseInt(birthDateString[2]));
        // The Shamsi date is read back as Gregorian through getGrgYear, getGrgMonth and getGrgDay,
        // and formatDate then pads month and day.
        String dateBirth = persianDate.getGrgYear() + "-" + persianDate.getGrgMonth() + "-" + persianDate.getGrgDay();
        userJsonObject.addProperty("dateOfBirth", formatDate(dateBirth, "-"));
        userJsonObject.addProperty("city", carRentalCustomerModel.getCity());
        userJsonObject.addProperty("address", carRentalCustomerModel.getAddressOfIran());
        userJsonObject.addProperty("address2", carRentalCustomerModel.getAddressOfTurkey());

        reserveJsonObject.add("user", userJsonObject);

        // Sent as the raw JSON body; reserveJsonObject.toString() produces the compact JSON text.
        executeWithRaw("post", "reserve/submit" + MyApplication.randonNumber, responseHandler, true, reserveJsonObject.toString());
    }

    public void confirmReserve(String orderNumber, String searchId, String paymentGate, String discountCode, CarRentalModel carRentalModel, List<CarRentalPackageModel> carRentalPackageModels, final AsyncHttpResponseHandler responseHandler) {
        // Same comma join of checked package codes as in reserve, recomputed from the list passed
        // here.
        String packages = "";
        for (int i = 0; i < carRentalPackageModels.size(); i++) {
            if (carRentalPackageModels.get(i).isChecked()) {
                packages += carRentalPackageModels.get(i).getPackageCode() + ",";
            }
        }
        if (packages.endsWith(",")) {
            packages = packages.substring(0, packages.length() - 1);
        }

        JsonObject orderJsonObject = new JsonObject();
        orderJsonObject.addProperty("searchId", searchId);
        orderJsonObject.addProperty("carId", carRentalModel.getCarId());
        orderJsonObject.addProperty("packages", packages);
        // The payment gateway and discount code are added as given.
        orderJsonObject.addProperty("payment_pgw", paymentGate);
        orderJsonObject.addProperty("discount_code", discountCode);

        // orderNumber goes into the path, and the remaining order fields travel in the JSON body.
        executeWithRaw("post", "reserve/confirm/" + orderNumber + MyApplication.randonNumber, responseHandler, true, orderJsonObject.toString());
    }

    public void getMyOrder(int pageNumber, final AsyncHttpResponseHandler responseHandler) {
        // A GET with no parameters; the page number is in the path.
        execute("get", "thirdparty/orders/" + pageNumber + MyApplication.randonNumber, responseHandler, true);
    }

    // pads month and day to two digits and joins the parts with the separator
    private String formatDate(String date, String seperator) {
        // Input is always split on "-", whatever seperator is; seperator only sets the output
        // joiner. At least three parts are needed or indexing throws. Only one-character parts are
        // padded and the year is untouched, so "1-3-15" becomes "1-03-15" while "12" stays "12".
        String[] dateString = date.split("-");

        String month = dateString[1].length() == 1 ? "0" + dateString[1] : dateString[1];
        String day = dateString[2].length() == 1 ? "0" + dateString[2] : dateString[2];

        return dateString[0] + seperator + month + seperator + day;
    }

}
