/*
 * Checks the home screen against the home data the stub serves. The news, articles and banner
 * lists must hold as many items as the served JSON arrays, and the support phone must match in
 * Persian digits. Service cards, the first banner, the drawer rows and a news row must each start
 * the right screen. Lists are measured and laid out by hand through row before their rows are
 * clicked, and started activities are read from the home activity's shadow.
 */
package com.selvitro.ghasedak24_train.main;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.selvitro.ghasedak24_train.AppTest;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.bus.activity.BusSerarchActivity;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalSearchActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightSearchActivity;
import com.selvitro.ghasedak24_train.hotel.activity.HotelWebViewActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceSearchActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.RegisterPhoneActivity;
import com.selvitro.ghasedak24_train.main.activity.WebViewActivity;
import com.selvitro.ghasedak24_train.train.activity.SearchActivity;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private static JsonObject served() {
        // Expectations come from whatever the stub holds under the main section's home object, not
        // from fixed counts.
        return ApiServer.data("main").getAsJsonObject("home");
    }

    private static View row(ChooseActivity home, int recycler, int position) {
        RecyclerView list = home.findViewById(recycler);
        // Measuring at a 1080-pixel width and up to 4000 pixels of height, then laying out, makes
        // the RecyclerView bind holders; for a position that was not laid out
        // findViewHolderForAdapterPosition returns null and the caller's click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsTheNewsArticlesBannersAndContactTheServerSent() {
        ChooseActivity home = home();
        // The news list is filled from the faqs array, so its count is compared with that array's
        // size.
        assertEquals(served().getAsJsonObject("faqs").getAsJsonArray("data").size(),
                ((RecyclerView) home.findViewById(R.id.recycler_news)).getAdapter().getItemCount());
        assertEquals(served().getAsJsonObject("articles").getAsJsonArray("data").size(),
                ((RecyclerView) home.findViewById(R.id.recycler_articles)).getAdapter().getItemCount());
        // The slider's first child is the ViewPager that holds the banners, and its adapter count
        // is the banner count.
        ViewPager banners = (ViewPager) ((SliderView) home.findViewById(R.id.image_slider)).getChildAt(0);
        assertEquals(served().getAsJsonArray("banners").size(), banners.getAdapter().getCount());
        assertEquals(PersianUtils.toFarsiForText(served().getAsJsonObject("contact").get("phone").getAsString()),
                ((TextView) home.findViewById(R.id.txt_support_call)).getText().toString());

        // the first banner names the train screen
        banners.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachServiceCardOpensItsScreen() {
        ChooseActivity home = home();
        // The two arrays are parallel: the card at index i must start the screen at the same
        // index.
        int[] cards = {R.id.card_train, R.id.card_bus, R.id.card_internal_flight, R.id.card_insurance, R.id.card_hotel, R.id.card_car_rental};
        Class<?>[] screens = {SearchActivity.class, BusSerarchActivity.class, FlightSearchActivity.class,
                InsuranceSearchActivity.class, HotelWebViewActivity.class, CarRentalSearchActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity the latest click started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drawerRowsOpenTheLoginAndThePagesWithTheirUrls() {
        ChooseActivity home = home();
        home.findViewById(R.id.layout_menu).performClick();
        // Signed out, the drawer's first row must open the login screen.
        row(home, R.id.choose_drawer_recycler, 0).findViewById(R.id.drawer_item_primery_root).performClick();
        next(home, RegisterPhoneActivity.class);

        // Drawer rows 1 to 3 follow in this order, and each must load the bundled asset page with
        // the matching name.
        String[] pages = {"rules", "about", "contact"};
        for (int i = 0; i < pages.length; i++) {
            row(home, R.id.choose_drawer_recycler, i + 1).findViewById(R.id.drawer_item_primery_root).performClick();
            WebViewActivity page = next(home, WebViewActivity.class);
            // The URL the WebView last loaded is checked rather than the intent, so the page
            // screen must actually load what it was given.
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.endsWith("/assets/train/" + pages[i] + ".html"));
        }
    }

    @Test
    public void aNewsRowOpensItsPage() {
        ChooseActivity home = home();
        row(home, R.id.recycler_news, 0).findViewById(R.id.card_main).performClick();
        // peekNextStartedActivity leaves the intent queued so next can still take it, while the
        // test keeps it to compare the url extra.
        Intent started = shadowOf(home).peekNextStartedActivity();
        WebViewActivity page = next(home, WebViewActivity.class);
        assertEquals(started.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(started.getStringExtra("url").endsWith("/stub/page/faq1"));
        // The page title must be the issue text of the first faq, the row that was clicked.
        assertEquals(served().getAsJsonObject("faqs").getAsJsonArray("data").get(0).getAsJsonObject().get("issue").getAsString(),
                ((TextView) page.findViewById(R.id.web_view_title)).getText().toString());
    }
}
