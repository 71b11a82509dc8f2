/*
 * Exercises domestic flight booking under Robolectric against the stub server, from search and the
 * voice query through passengers, invoice, payment, my tickets and cancellation. Screen helpers
 * walk the same path a user does and share one Persian date-picker routine and one layout routine.
 * These make RecyclerView rows exist before they are read. Tests that need bought tickets post
 * straight to the stub API with the signed-in token, then open the my-tickets screens to check
 * them. Wallet and order state is read back from Store, and bank results are driven with
 * Bank.setPaid.
 */
package com.selvitro.ghasedak24_train.flight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.ghasedak24_train.AppTest;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.flight.activity.FlightCancelActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightCustomerActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightFactorActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightMyTicketActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightMyTicketDetailActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightPassengersActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightSearchActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightSearchResultActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightTicketDetailActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Bank;
import stubserver.Jalali;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on AppTest for sign-in, the home screen, waiting, reading texts and following started
 * activities.
 */
public class FlightTest extends AppTest {

    /** The flights of flight.json that leave Tehran for Mashhad leave 5 days from today. */
    private static final LocalDate DAY = LocalDate.now().plusDays(5);

    /**
     * On DAY, three flights are listed. The next day has only flight 1023, and the day after has
     * none, which shows the try-again view and a zero count.
     */
    @Test
    public void searchListsTheDaysFlightsTheNextDaysAndNoneOnADayWithout() {
        FlightSearchResultActivity results = results(1);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("۱,۲۰۰,۰۰۰ تومان", text(row(results, "۱۰۲۱"), R.id.txt_price));
        results.findViewById(R.id.layout_next).performClick();
        // The next-day search shows a dialog while loading. Waiting for it to close and for one
        // item avoids reading the old list.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && list.getAdapter().getItemCount() == 1);
        assertEquals("(۱۰۲۳)", text(row(results, "۱۰۲۳"), R.id.txt_flight_number));
        results.findViewById(R.id.layout_next).performClick();
        waitUntil(() -> results.findViewById(R.id.layout_try_again).getVisibility() == View.VISIBLE);
        assertEquals("۰ بلیط", text(results, R.id.txt_result_count));
    }

    @Test
    public void aSpokenQueryFillsTheFormAndSearches() {
        ChooseActivity home = home();
        home.findViewById(R.id.card_internal_flight).performClick();
        FlightSearchActivity search = next(home, FlightSearchActivity.class);
        // Registers a fake speech recognizer, so the speech card finds an activity to start
        // instead of treating voice input as unavailable.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.applicationInfo = new ApplicationInfo();
        recognizer.activityInfo.applicationInfo.packageName = recognizer.activityInfo.name = "speech";
        shadowOf(search.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        search.findViewById(R.id.card_speech).performClick();
        int[] day = Jalali.of(DAY);
        // The recognized sentence names the two cities, then DAY's Persian day number and month
        // name, as a user would say it.
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(List.of("از تهران به مشهد " + day[2] + " " + Utils.findMonthNameByNumber(day[1]))));
        // Hands the spoken result back to the search screen as the recognizer's answer. That
        // should fill the form and open the results.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), Activity.RESULT_OK, spoken);
        FlightSearchResultActivity results = next(search, FlightSearchResultActivity.class);
        waitUntil(() -> ((RecyclerView) results.findViewById(R.id.recycler_view)).getChildCount() > 0);
        assertEquals(3, ((RecyclerView) results.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void ticketDetailShowsTheFareRules() {
        FlightTicketDetailActivity detail = detail(results(1), "۱۰۲۱");
        detail.findViewById(R.id.btn_rules).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        RecyclerView rules = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Lays out the rules list so getChildAt(0) is a bound row. Its first penalty must read 20
        // %.
        layout(rules);
        assertEquals(3, rules.getAdapter().getItemCount());
        assertEquals("۲۰ %", text(rules.getChildAt(0), R.id.txt_penalty));
    }

    @Test
    public void aFlightWithFewerSeatsThanPassengersIsRefused() {
        // Flight 4410 has fewer seats than the two passengers searched for. Continuing shows a
        // toast and starts no activity.
        FlightTicketDetailActivity detail = detail(results(2), "۴۴۱۰");
        detail.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> "ظرفیت کمتر از تعداد مسافران شما است".equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The child is 11 on the day of the flight, its birthday: a child's fare. */
    @Test
    public void anAdultAndAChildArePricedByType() {
        signIn("09137000001", 0);
        // The displayed total is in toman, and the stored order price is ten times that number.
        FlightFactorActivity factor = factor(true).get();
        assertEquals(PersianUtils.toFarsiForText(Utils.format(2100000.0)) + " تومان", text(factor, R.id.txt_final_price));
        assertEquals(21000000, Store.order(factor.getIntent().getStringExtra("rsid")).price);
    }

    @Test
    public void aWalletShortOfThePriceIsRefused() {
        Store.Account account = Store.account(signIn("09137000002", 5000000));
        FlightFactorActivity factor = factor(false).get();
        buy(factor, true);
        waitUntil(() -> "موجودی کیف پول کافی نیست".equals(ShadowToast.getTextOfLatestToast()));
        // A refused wallet payment leaves both the credit and the order's paid flag unchanged.
        assertEquals(5000000, account.credit);
        assertFalse(Store.order(factor.getIntent().getStringExtra("rsid")).paid);
    }

    @Test
    public void aDiscountCodeLowersTheInvoiceAndTheWalletPayment() {
        Store.Account account = Store.account(signIn("09137000006", 20000000));
        FlightFactorActivity factor = factor(false).get();
        ((EditText) factor.findViewById(R.id.edt_offer)).setText("SAFAR20");
        factor.findViewById(R.id.btn_offer_register).performClick();
        waitUntil(() -> !text(factor, R.id.txt_offer_message).isEmpty());
        // The adult-only fare of flight 1021 is 1,200,000 toman; with the code, 1,200,000 × 0.8 =
        // 960,000.
        assertEquals(PersianUtils.toFarsiForText(Utils.format(960000.0)) + " تومان", text(factor, R.id.txt_final_price));
        buy(factor, true);
        waitUntil(() -> factor.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        // The wallet is debited the stored amount, again ten times the shown toman figure:
        // 9,600,000.
        assertEquals(20000000 - 9600000, account.credit);
    }

    @Test
    public void aBankPaymentSetPaidIssuesTheTicket() throws IOException {
        signIn("09137000003", 0);
        ActivityController<FlightFactorActivity> controller = factor(false);
        FlightFactorActivity factor = controller.get();
        buy(factor, false);
        // The bank screen is a page fetched from the started intent's URL. The payment id is read
        // from its /stub/bank/<digits> link.
        String page = read(started(factor).getData().toString());
        Matcher bank = Pattern.compile("/stub/bank/(\\d+)").matcher(page);
        assertTrue(bank.find());
        // The first return comes before setPaid and must show the failure message. After setPaid,
        // the same return shows success and the ticket link.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(bank.group(1)))));
        assertEquals("پرداخت ناموفق", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        Bank.setPaid(bank.group(1));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(bank.group(1)))));
        waitUntil(() -> factor.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        factor.findViewById(R.id.btn_get_ticket).performClick();
        assertTrue(read(started(factor).getData().toString()).startsWith("%PDF"));
    }

    @Test
    public void myTicketsArePagedAndOpenTheirDetail() throws IOException {
        String token = signIn("09137000004", 200000000);
        List<String> ids = new ArrayList<>();
        // Twelve paid tickets, more than one page of the list, bought through the API.
        for (int i = 0; i < 12; i++)
            ids.add(buy(token, "adl", "male", "1990-01-01", "0012345679"));
        FlightMyTicketActivity tickets = tickets();
        RecyclerView list = tickets.findViewById(R.id.recycler_view);
        // Scrolling to the end asks for the next page, until all twelve are loaded.
        list.scrollBy(0, 10000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        layout(list);
        // The list is newest first, so the first bought ticket sits at position 11.
        assertEquals(PersianUtils.toFarsiForText(ids.get(0)), text(list.findViewHolderForAdapterPosition(11).itemView, R.id.txt_reservation_code));
        list.scrollToPosition(0);
        layout(list);
        FlightMyTicketDetailActivity detail = detail(tickets);
        // The newest ticket is one adult on flight 4411 at 1,100,000.
        assertEquals("۱,۱۰۰,۰۰۰", text(detail, R.id.txt_price));
    }

    @Test
    public void aPassengerAddedAfterADeleteStartsBlank() {
        FlightPassengersActivity form = passengers(true);
        RecyclerView rows = form.findViewById(R.id.recycler_view);
        layout(rows);
        // Deleting row 1 puts its view into the recycled pool (view type 0). The added passenger
        // then reuses it, so the test proves the reused row's name and birth date are cleared.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_delete).performClick();
        waitUntil(() -> rows.getRecycledViewPool().getRecycledViewCount(0) == 1);
        form.findViewById(R.id.btn_add_passenger).performClick();
        // The added row may need several layout passes before its holder exists, so layout is
        // repeated inside the wait.
        waitUntil(() -> {
            layout(rows);
            return rows.findViewHolderForAdapterPosition(1) != null;
        });
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("", ((EditText) row.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("", text(row, R.id.txt_birth_date));
    }

    @Test
    public void cancellingOnePassengerRefundsItsShare() throws IOException {
        String token = signIn("09137000005", 30000000);
        // Two passengers, an adult and a child born 2018, are bought together.
        buy(token, "adl,chd", "male,female", "1990-01-01,2018-01-01", "0012345679,1234567891");
        Store.Account account = Store.account(token);
        FlightMyTicketDetailActivity detail = detail(tickets());
        detail.findViewById(R.id.layout_cancel).performClick();
        FlightCancelActivity cancel = next(detail, FlightCancelActivity.class);
        RecyclerView passengers = cancel.findViewById(R.id.recycler_passengers);
        layout(passengers);
        // Picks only the second passenger (the child), with penalty, then accepts the rules and
        // confirms.
        passengers.getChildAt(1).findViewById(R.id.layout_main).performClick();
        cancel.findViewById(R.id.layout_with_penalty).performClick();
        cancel.findViewById(R.id.chk_rules).performClick();
        cancel.findViewById(R.id.card_confirm_cancel).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Purchase took 19,200,000; the child's 8,200,000 share comes back less 20%, so 10,800,000
        // + 6,560,000 = 17,360,000.
        waitUntil(() -> account.credit > 30000000 - 19200000);
        assertEquals(30000000 - 19200000 + 8200000 * 80 / 100, account.credit);
    }

    @Test
    public void aCancelRowReusedForAnotherPassengerShowsThatPassengersTick() throws IOException {
        String token = signIn("09137000009", 30000000);
        buy(token, "adl,chd", "male,female", "1990-01-01,2018-01-01", "0012345679,1234567891");
        FlightMyTicketDetailActivity detail = detail(tickets());
        detail.findViewById(R.id.layout_cancel).performClick();
        RecyclerView passengers = next(detail, FlightCancelActivity.class).findViewById(R.id.recycler_passengers);
        layout(passengers);
        View second = passengers.getChildAt(1);
        second.findViewById(R.id.layout_main).performClick();
        // Rebinding the ticked second row to passenger 0 must show passenger 0's own unticked
        // state, not the tick left on the view.
        passengers.getAdapter().bindViewHolder(passengers.getChildViewHolder(second), 0);
        assertFalse(((CheckBox) second.findViewById(R.id.chk_passenger)).isChecked());
    }

    /** Home → flight card → Tehran to Mashhad on DAY for that many passengers → results. */
    private static FlightSearchResultActivity results(int passengers) {
        ChooseActivity home = home();
        home.findViewById(R.id.card_internal_flight).performClick();
        FlightSearchActivity search = next(home, FlightSearchActivity.class);
        search.findViewById(R.id.layout_origin).performClick();
        // Each form field opens a list picker, answered by pick with the shown text. The passenger
        // count is matched in Persian digits.
        pick("تهران");
        search.findViewById(R.id.layout_destination).performClick();
        pick("مشهد");
        search.findViewById(R.id.layout_date).performClick();
        pickDate(search, DAY);
        search.findViewById(R.id.layout_number).performClick();
        pick(PersianUtils.toFarsiForText(String.valueOf(passengers)));
        search.findViewById(R.id.btn_search).performClick();
        FlightSearchResultActivity results = next(search, FlightSearchResultActivity.class);
        // Waits until the loading dialog has closed and rows exist, so callers can read rows at
        // once.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) results.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return results;
    }

    private static FlightTicketDetailActivity detail(FlightSearchResultActivity results, String flightNo) {
        row(results, flightNo).findViewById(R.id.layout_data).performClick();
        return next(results, FlightTicketDetailActivity.class);
    }

    /** The passengers form of {@link #passengers}, continued and reserved: the invoice. */
    private static ActivityController<FlightFactorActivity> factor(boolean child) {
        FlightPassengersActivity form = passengers(child);
        form.findViewById(R.id.btn_continue).performClick();
        FlightCustomerActivity customer = next(form, FlightCustomerActivity.class);
        ((EditText) customer.findViewById(R.id.edt_name)).setText("رضا کریمی");
        customer.findViewById(R.id.btn_reserve).performClick();
        // Builds the invoice from the intent the customer screen started. The wait for a final
        // price means the reservation reply has arrived.
        ActivityController<FlightFactorActivity> controller = Robolectric.buildActivity(FlightFactorActivity.class, started(customer)).setup();
        waitUntil(() -> !text(controller.get(), R.id.txt_final_price).isEmpty());
        return controller;
    }

    /** An adult, and a child (11 on the flight's day) when asked, filled in on flight 1021's passengers form. */
    private static FlightPassengersActivity passengers(boolean child) {
        FlightTicketDetailActivity detail = detail(results(1), "۱۰۲۱");
        detail.findViewById(R.id.btn_search).performClick();
        FlightPassengersActivity form = next(detail, FlightPassengersActivity.class);
        RecyclerView rows = form.findViewById(R.id.recycler_view);
        // Row 0 is there from the start; a second row is added only for the child. Each row is
        // awaited through repeated layouts before its fields are set.
        for (int i = 0; i < (child ? 2 : 1); i++) {
            if (i > 0)
                form.findViewById(R.id.btn_add_passenger).performClick();
            int n = i;
            waitUntil(() -> {
                layout(rows);
                return rows.findViewHolderForAdapterPosition(n) != null;
            });
            View row = rows.findViewHolderForAdapterPosition(n).itemView;
            // Rows number themselves from one in Persian digits.
            assertEquals(PersianUtils.toFarsiForText(String.valueOf(i + 1)), text(row, R.id.txt_number));
            ((EditText) row.findViewById(R.id.edt_nationality_code)).setText(i == 0 ? "0012345679" : "1234567891");
            ((EditText) row.findViewById(R.id.edt_name)).setText(i == 0 ? "Reza" : "Sara");
            ((EditText) row.findViewById(R.id.edt_last_name)).setText("Karimi");
            row.findViewById(R.id.layout_gender).performClick();
            pick(i == 0 ? "آقا" : "خانم");
            row.findViewById(R.id.layout_birth_date).performClick();
            // The adult is born 1985-03-01. The child is born exactly 11 years before DAY, so is
            // 11 on the flight day.
            pickDate(form, i == 0 ? LocalDate.of(1985, 3, 1) : DAY.minusYears(11));
        }
        return form;
    }

    private static void buy(FlightFactorActivity factor, boolean wallet) {
        // The payment method is chosen and the terms ticked before buying.
        factor.findViewById(wallet ? R.id.radio_payment_wallet : R.id.radio_payment_bank).performClick();
        factor.findViewById(R.id.layout_terms_checkBox).performClick();
        factor.findViewById(R.id.btn_buy).performClick();
    }

    /** Reserves flight 4411 (Mashhad to Tehran) for the passengers and pays from the wallet; the order id. */
    private static String buy(String token, String types, String genders, String births, String codes) throws IOException {
        // Each passenger field is a comma-separated list with one entry per passenger, in the same
        // order across all fields. The empty passport fields still carry one comma.
        String reply = post(token, "reservation/submit", "ticket_id=F105&name=Reza&email=&mobile=09137000000&passengers_type=" + types
                + "&passengers_gender=" + genders + "&passengers_firstname_en=" + types + "&passengers_lastname_en=" + types
                + "&passengers_birthdate=" + births + "&passengers_national_id=" + codes
                + "&passengers_passport_no=,&passengers_passport_exp=,&passengers_passport_issue=,");
        Matcher rsid = Pattern.compile("\"rsid\":\"(\\d+)\"").matcher(reply);
        // Fails with the whole reply as the message when no rsid is found.
        assertTrue(reply, rsid.find());
        // Pays the reservation from the wallet with no discount code; the reply is not checked.
        post(token, "pay/credit", "rsid=" + rsid.group(1) + "&discount_code=");
        return rsid.group(1);
    }

    private static String post(String token, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://travel-booking.example/oob-v2/" + path).openConnection();
        // The token is sent in the Oauth-Token header, with a URL-encoded form body. The reply is
        // read whole as UTF-8.
        connection.setRequestProperty("Oauth-Token", token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String read(String url) throws IOException {
        // ISO-8859-1 maps each byte to one char, so binary PDF data keeps its %PDF prefix intact.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.ISO_8859_1);
    }

    /** Home → profile → my flight tickets, with the first page shown. */
    private static FlightMyTicketActivity tickets() {
        ChooseActivity home = home();
        // The home screen's click handler at position 0 opens the profile.
        home.onClick(null, 0);
        ProfileActivity profile = next(home, ProfileActivity.class);
        profile.findViewById(R.id.card_my_ticket_flight).performClick();
        FlightMyTicketActivity tickets = next(profile, FlightMyTicketActivity.class);
        // Returns only once the first page has rows.
        waitUntil(() -> ((RecyclerView) tickets.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return tickets;
    }

    /** The first (newest) ticket's detail. */
    private static FlightMyTicketDetailActivity detail(FlightMyTicketActivity tickets) {
        ((RecyclerView) tickets.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.card_main).performClick();
        // Waits for the price, so callers read a loaded detail.
        FlightMyTicketDetailActivity detail = next(tickets, FlightMyTicketDetailActivity.class);
        waitUntil(() -> !text(detail, R.id.txt_price).isEmpty());
        return detail;
    }


    /** Turns the Persian date picker on screen to the day, as the user does, and confirms. */
    private static void pickDate(Activity screen, LocalDate day) {
        DialogFragment[] fragment = new DialogFragment[1];
        // Waits until the date picker fragment is attached and its dialog exists. The array lets
        // the lambda hand the fragment out.
        waitUntil(() -> (fragment[0] = (DialogFragment) screen.getFragmentManager().findFragmentByTag("Datepickerdialog")) != null
                && fragment[0].getDialog() != null);
        AlertDialog dialog = (AlertDialog) fragment[0].getDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        int[] date = Jalali.of(day);
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = pickers.get(i);
            int old = picker.getValue();
            // Pickers are year, month and day in tree order. The month picker is set one below the
            // month Jalali.of gives.
            picker.setValue(i == 1 ? date[1] - 1 : date[i]);
            // NumberPicker.setValue does not call the change listener, so it is called by hand for
            // the dialog to see the new value.
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the fragment to be removed makes sure the chosen date has been delivered.
        waitUntil(() -> screen.getFragmentManager().findFragmentByTag("Datepickerdialog") == null);
    }

    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker)
            pickers.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), pickers);
    }

    /**
     * Only laid-out children are searched, so the flight must fit in the first 1920 px. The number
     * is matched by substring, since it is shown in brackets.
     */
    private static View row(Activity results, String flightNo) {
        RecyclerView list = results.findViewById(R.id.recycler_view);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.txt_flight_number).contains(flightNo))
                return list.getChildAt(i);
        throw new AssertionError("no flight " + flightNo);
    }


    private static void layout(View view) {
        // Fixed 1080 px width; the height is capped at 1920 px, so long lists bind only the rows
        // that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
