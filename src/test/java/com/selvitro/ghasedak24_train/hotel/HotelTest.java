/*
 * Drives the hotel screens of the app under Robolectric against a stub booking server and a stub
 * bank. Bookings are made outside the app by posting the booking form directly through `http`. The
 * app's own screens then check that the booking appears, that its payment state is shown and that
 * a paid voucher can be fetched. The hotel data on the stub server is shared state: one test
 * lowers its hold time and restores it in a `finally`, so later tests see the normal value.
 */
package com.selvitro.ghasedak24_train.hotel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.ghasedak24_train.AppTest;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.hotel.activity.HotelFactorActivity;
import com.selvitro.ghasedak24_train.hotel.activity.HotelMyTicketActivity;
import com.selvitro.ghasedak24_train.hotel.activity.HotelMyTicketDetailActivity;
import com.selvitro.ghasedak24_train.hotel.activity.HotelWebViewActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ApiServer;
import stubserver.Bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HotelTest extends AppTest {

    /**
     * Plain blocking HTTP call that returns the response body as UTF-8 text. Each header in the
     * map is copied onto the request, so a WebView's extra headers can be replayed to get the same
     * page the app would load.
     */
    private static String http(String url, Map<String, String> headers, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(connection::setRequestProperty);
        // A null form means a GET. A non-null form turns the request into a URL-encoded POST, and
        // writing the body must happen before the response is read.
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the whole input stream waits for the full response; an HTTP error status makes
        // `getInputStream` throw, which fails the test.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Books as the page's form does; returns the bank payment id, or the page when it refuses. */
    private static String book(String token, String room, LocalDate date, int nights, int rooms) throws Exception {
        // The form fields match the booking page's form. Only the guest name is URL-encoded
        // because it is the one non-ASCII value, and the email is sent empty.
        String page = http("https://travel-booking.example/hotel/book", Map.of(), "token=" + token + "&room=" + room
                + "&date=" + date + "&nights=" + nights + "&rooms=" + rooms + "&extra_bed=0&name="
                + URLEncoder.encode("سارا احمدی", "UTF-8") + "&national_id=0012345678&mobile=09127770000&email=");
        // A successful booking page links to a stub bank path ending in digits, and those digits
        // are the payment id. Callers tell the two outcomes apart by checking whether the result
        // is all digits.
        Matcher bank = Pattern.compile("/stub/bank/(\\d+)").matcher(page);
        return bank.find() ? bank.group(1) : page;
    }

    @Test
    public void hotelCardOpensTheBookingPage() throws Exception {
        signIn("09127770001", 0);
        ChooseActivity home = home();
        home.findViewById(R.id.card_hotel).performClick();
        HotelWebViewActivity web = next(home, HotelWebViewActivity.class);
        // The shadow records the last URL and headers the activity loaded, so the test can check
        // them without any real rendering.
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.web_view));
        assertEquals("https://travel-booking.example/hotel", page.getLastLoadedUrl());
        // The activity's extra headers are replayed so the server answers as the signed-in user;
        // the page must then contain that user's mobile number, the booking form's action and the
        // hotel name.
        String html = http(page.getLastLoadedUrl(), page.getLastAdditionalHttpHeaders(), null);
        assertTrue(html.contains("action=\"/hotel/book\"") && html.contains("آفتاب") && html.contains("09127770001"));
    }

    @Test
    public void aBookingShowsInMyHotelTicketsAndItsDetail() throws Exception {
        book(signIn("09127770002", 0), "12", LocalDate.now().plusDays(10), 2, 1);
        HotelMyTicketActivity list = Robolectric.buildActivity(HotelMyTicketActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list fills in asynchronously from the stub server, so the test waits for exactly the
        // one booking made above.
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("آفتاب", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_source_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.card_main).performClick();
        HotelMyTicketDetailActivity detail = next(list, HotelMyTicketDetailActivity.class);
        TextView price = detail.findViewById(R.id.txt_price);
        RecyclerView rooms = detail.findViewById(R.id.recycler_rooms);
        // Price and rooms arrive together with the detail response; both are awaited before any
        // assertion.
        waitUntil(() -> price.length() > 0 && rooms.getChildCount() == 1);
        // The price is compared in its Farsi-digit form, so the screen is expected to localise
        // digits as `PersianUtils` does.
        assertEquals(PersianUtils.toFarsiForText("8,400,000"), price.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_offer).getVisibility());
        assertEquals("سوئیت سه تخته", ((TextView) rooms.getChildAt(0).findViewById(R.id.txt_room_name)).getText().toString());
    }

    @Test
    public void theBankReturnShowsUnpaidThenAPaymentShowsTheVoucher() throws Exception {
        String payment = book(signIn("09127770003", 0), "11", LocalDate.now().plusDays(20), 1, 1);
        HotelWebViewActivity web = Robolectric.buildActivity(HotelWebViewActivity.class).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        // Returning true means the activity's WebView client takes over the bank return link
        // itself and starts an activity instead of loading it. That started intent is then used to
        // build the factor screen.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, Bank.returnUri(payment)));
        HotelFactorActivity factor = Robolectric.buildActivity(HotelFactorActivity.class,
                shadowOf(web).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((TextView) factor.findViewById(R.id.txt_hotel_name)).length() > 0);
        // While the stub bank still reports the payment as unpaid, the factor screen stays on its
        // progress layout.
        assertEquals(View.VISIBLE, factor.findViewById(R.id.layout_progress).getVisibility());
        // Marking the payment paid only after the screen is open checks that the screen notices
        // the change later rather than only at start.
        Bank.setPaid(payment);
        waitUntil(() -> factor.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        assertTrue(factor.findViewById(R.id.btn_get_ticket).isShown());
        factor.findViewById(R.id.btn_show_ticket).performClick();
        String voucher = shadowOf(factor).getNextStartedActivity().getStringExtra("url");
        // The voucher URL must serve a PDF, checked by its `%PDF` magic header.
        assertTrue(http(voucher, Map.of(), null).startsWith("%PDF"));
    }

    @Test
    public void roomsHeldByAnotherBookingAreRefused() throws Exception {
        String token = signIn("09127770004", 0);
        LocalDate date = LocalDate.now().plusDays(30);
        // Two rooms of room type 21 are held for three nights, covering date, date+1 and date+2.
        book(token, "21", date, 3, 2);
        // Date+2 is still inside that stay, so the server refuses and returns its page, which
        // contains the zero-room text instead of a payment id.
        assertTrue(book(token, "21", date.plusDays(2), 1, 1).contains("0 اتاق"));
        // Date+3 is the day the first stay ends, so the room is free again and a numeric payment
        // id comes back.
        assertTrue(book(token, "21", date.plusDays(3), 1, 1).matches("\\d+"));
    }

    @Test
    public void anUnpaidBookingPastItsHoldFails() throws Exception {
        // A hold of zero minutes makes a fresh unpaid booking expire at once, so returning from
        // the bank must show the failed layout.
        ApiServer.data("hotel").addProperty("hold_minutes", 0);
        try {
            String payment = book(signIn("09127770005", 0), "11", LocalDate.now().plusDays(40), 1, 1);
            HotelFactorActivity factor = Robolectric.buildActivity(HotelFactorActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(payment)))).setup().get();
            waitUntil(() -> factor.findViewById(R.id.layout_failed).getVisibility() == View.VISIBLE);
        } finally {
            // Restoring the value in `finally` keeps the shared stub data at 15 minutes even if
            // the wait above times out.
            ApiServer.data("hotel").addProperty("hold_minutes", 15);
        }
    }
}
