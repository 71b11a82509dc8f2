/*
 * Drives the bus booking screens end to end under Robolectric against the stub server: home,
 * search form, results, seat map, invoice, bank or wallet payment, my tickets and cancel. The
 * private helpers chain together (form, search, seats, choose, pay, bought). Each one starts the
 * next screen from the intent the previous screen fired. Tests read Store and Bank directly to
 * check the server side, such as wallet credit and stored order prices, which are in rials while
 * screens show tomans. The server starts once per class, so accounts and reserved seats may carry
 * over between tests; each test uses its own phone number and seat.
 */
package com.selvitro.ghasedak24_train.bus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.ghasedak24_train.AppTest;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.bus.activity.BusCancelActivity;
import com.selvitro.ghasedak24_train.bus.activity.BusFactorActivity;
import com.selvitro.ghasedak24_train.bus.activity.BusMyTicketActivity;
import com.selvitro.ghasedak24_train.bus.activity.BusMyTicketDetailActivity;
import com.selvitro.ghasedak24_train.bus.activity.BusSearchResultActivity;
import com.selvitro.ghasedak24_train.bus.activity.BusSerarchActivity;
import com.selvitro.ghasedak24_train.bus.activity.SeatsActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.IntroActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Bank;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusTest extends AppTest {

    /**
     * Measures at a 1080-pixel width and at most 4000 pixels high, then lays out. A RecyclerView
     * only creates view holders for rows it has laid out, so rows past that height get no holder.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        // Waits until the adapter holds more than position items (position 1 needs at least 2)
        // before laying out and asking for that row's holder.
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        layout(recycler);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the bus card on home and returns the search form that the tap starts.
     */
    private static BusSerarchActivity form(ChooseActivity home) {
        home.findViewById(R.id.card_bus).performClick();
        return next(home, BusSerarchActivity.class);
    }

    /** Opens the date row's picker and takes the date it offers (today). */
    private static void today(BusSerarchActivity form, int row, int shown) {
        form.findViewById(row).performClick();
        // Waits for the picker to be an AlertDialog that is showing, so the click does not land on
        // a dialog left over from an earlier step.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row's text is filled only after the date is taken, so this waits for it to be
        // non-empty.
        waitUntil(() -> text(form, shown).length() > 0);
    }

    /** Tehran to Mashhad today (and back today): the results. */
    private static BusSearchResultActivity search(BusSerarchActivity form, boolean roundTrip) {
        form.findViewById(R.id.layout_origin).performClick();
        // pick reads the list dialog that the origin tap opened; the origin text is checked before
        // the destination tap opens another list dialog.
        pick("تهران");
        waitUntil(() -> text(form, R.id.txt_origin).equals("تهران"));
        form.findViewById(R.id.layout_destination).performClick();
        pick("مشهد");
        today(form, R.id.layout_go_date, R.id.txt_go_date);
        if (roundTrip) {
            // The return date row is set only after switching to round trip.
            form.findViewById(R.id.radio_go_back).performClick();
            today(form, R.id.layout_return_date, R.id.txt_return_date);
        }
        form.findViewById(R.id.txt_search).performClick();
        return next(form, BusSearchResultActivity.class);
    }

    /** The results' first service and its seat map. */
    private static SeatsActivity seats(BusSearchResultActivity results) {
        row(results, R.id.recycler_view, 0).findViewById(R.id.layout_data).performClick();
        return next(results, SeatsActivity.class);
    }

    /** The seat map of the day's first one-way service (08:30). */
    private static SeatsActivity seats() {
        return seats(search(form(home()), false));
    }

    /** The cell of a seat in the map: rows of three seats with the aisle second. */
    private static View cell(Activity seats, int seat) {
        // Seats are numbered from 1 in rows of three. Seat 8 is in row (8-1)/3 = 2 at index 7 % 3
        // = 1, which maps to position 2 because position 1 is the aisle. Seat 12 is in row 3 at
        // position 3, and seat 1 is in row 0 at position 0.
        RecyclerView row = row(seats, R.id.recycler_seats, (seat - 1) / 3).findViewById(R.id.recycler_view);
        return row.findViewHolderForAdapterPosition(new int[]{0, 2, 3}[(seat - 1) % 3]).itemView;
    }

    private static void choose(SeatsActivity seats, int seat) {
        // Taps the free-seat view and then confirm; a sold seat shows a different view, so this
        // works only for free seats.
        cell(seats, seat).findViewById(R.id.txt_not_buyed).performClick();
        seats.findViewById(R.id.txt_confirm).performClick();
    }

    /** Fills the invoice the seats led to, checks the discount code if any and pays by wallet or bank. */
    private static ActivityController<BusFactorActivity> pay(SeatsActivity seats, String code, boolean wallet) {
        // Builds the invoice from the intent the seat screen started. It keeps the controller so a
        // test can later deliver the bank's return with newIntent.
        ActivityController<BusFactorActivity> controller = Robolectric.buildActivity(BusFactorActivity.class, started(seats)).setup();
        BusFactorActivity factor = controller.get();
        factor.findViewById(R.id.layout_gender).performClick();
        pick("آقا");
        ((EditText) factor.findViewById(R.id.edt_name)).setText("علی");
        ((EditText) factor.findViewById(R.id.edt_last_name)).setText("رضایی");
        // The phone field is filled only when it is enabled; a disabled field keeps whatever the
        // screen put there.
        if (factor.findViewById(R.id.edt_phone).isEnabled())
            ((EditText) factor.findViewById(R.id.edt_phone)).setText("09121234567");
        if (code != null) {
            ((EditText) factor.findViewById(R.id.edt_offer)).setText(code);
            factor.findViewById(R.id.btn_offer_register).performClick();
            // The discount reply is asynchronous, so this waits for its message before paying.
            waitUntil(() -> text(factor, R.id.txt_offer_message).length() > 0);
        }
        ((CheckBox) factor.findViewById(R.id.layout_terms_checkBox)).setChecked(true);
        // Without the wallet radio, the default payment is used, which in the tests below starts a
        // bank page.
        if (wallet)
            factor.findViewById(R.id.radio_payment_wallet).performClick();
        factor.findViewById(R.id.txt_pay).performClick();
        return controller;
    }

    private static ActivityController<BusFactorActivity> pay(int seat, String code, boolean wallet) {
        SeatsActivity seats = seats();
        choose(seats, seat);
        return pay(seats, code, wallet);
    }

    /** Buys the seat from the wallet, then opens my tickets from the profile and the first ticket. */
    private static BusMyTicketDetailActivity bought(int seat, String code) {
        // Waits for the success layout so the order exists before my tickets loads.
        BusFactorActivity factor = pay(seat, code, true).get();
        waitUntil(() -> factor.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        // Builds a new home screen using the token already stored.
        ChooseActivity home = home();
        home.findViewById(R.id.layout_menu).performClick();
        // The first drawer row opens the profile.
        row(home, R.id.choose_drawer_recycler, 0).findViewById(R.id.drawer_item_primery_root).performClick();
        ProfileActivity profile = next(home, ProfileActivity.class);
        profile.findViewById(R.id.card_my_ticket_bus).performClick();
        BusMyTicketActivity list = next(profile, BusMyTicketActivity.class);
        row(list, R.id.recycler_view, 0).findViewById(R.id.card_main).performClick();
        BusMyTicketDetailActivity detail = next(list, BusMyTicketDetailActivity.class);
        // A non-empty name shows that the detail request has returned.
        waitUntil(() -> text(detail, R.id.txt_name).length() > 0);
        return detail;
    }

    @Test
    public void searchListsTheDaysServicesAndTheNextDay() {
        BusSearchResultActivity results = search(form(home()), false);
        View first = row(results, R.id.recycler_view, 0);
        assertEquals("همسفر", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.layout_capacity_complete).getVisibility());
        // The second service is full: its capacity banner shows, and tapping it starts no screen.
        View full = row(results, R.id.recycler_view, 1);
        assertEquals(View.VISIBLE, full.findViewById(R.id.layout_capacity_complete).getVisibility());
        full.findViewById(R.id.layout_data).performClick();
        assertNull(shadowOf(results).getNextStartedActivity());

        // The next day has one service, at 10:15, shown in Persian digits.
        results.findViewById(R.id.layout_next).performClick();
        waitUntil(() -> text(results, R.id.txt_result_count).equals("۱ بلیط"));
        assertEquals(PersianUtils.toFarsiForText("10:15"), ((TextView) row(results, R.id.recycler_view, 0).findViewById(R.id.txt_time)).getText().toString());
    }

    @Test
    public void seatMapShowsTheSoldSeatsAndASeatIsPicked() {
        SeatsActivity seats = seats();
        // Seat 1 is sold on this service: the sold view shows, and tapping it only raises a toast.
        assertEquals(View.VISIBLE, cell(seats, 1).findViewById(R.id.layout_buyed).getVisibility());
        assertEquals(View.GONE, cell(seats, 1).findViewById(R.id.layout_not_buyed).getVisibility());
        cell(seats, 1).findViewById(R.id.img_buyed).performClick();
        assertEquals("نمی\u200cتوانید این صندلی را بخرید", ShadowToast.getTextOfLatestToast());

        choose(seats, 12);
        BusFactorActivity factor = next(seats, BusFactorActivity.class);
        // One picked seat gives a count of 1 and a total of 450,000 tomans.
        assertEquals("۱", text(factor, R.id.txt_go_number));
        assertEquals("۴۵۰,۰۰۰ تومان", text(factor, R.id.txt_final_price));
    }

    @Test
    public void reserveHoldsTheSeatAndASecondReserveOfItIsRefused() {
        // Pays for seat 3 by bank but never finishes at the bank, so the reserve keeps holding the
        // seat.
        ActivityController<BusFactorActivity> controller = pay(3, null, false);
        BusFactorActivity factor = controller.get();
        // The bank page intent carries the payment id in its data string.
        String bank = started(factor).getDataString();
        // A second pay tap tries to reserve seat 3 again and is refused.
        factor.findViewById(R.id.txt_pay).performClick();
        waitUntil(() -> "صندلی ۳ دیگر آزاد نیست".equals(ShadowToast.getTextOfLatestToast()));

        // Returning from the bank without setPaid leaves the payment unpaid, so the failure dialog
        // shows.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(Bank.paymentId(bank)))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("پرداخت ناموفق", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
    }

    @Test
    public void walletPaymentIsRefusedWhenTheCreditIsShort() {
        // A credit of 1,000,000 rials is less than the seat's 4,500,000 rials (450,000 tomans), so
        // the wallet payment is refused and the credit stays unchanged.
        String token = signIn("09121230001", 1000000);
        pay(6, null, true);
        waitUntil(() -> "موجودی کیف پول کافی نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000000, Store.account(token).credit);
    }

    @Test
    public void aPaymentSetPaidIssuesTheTicket() {
        ActivityController<BusFactorActivity> controller = pay(4, null, false);
        BusFactorActivity factor = controller.get();
        String id = Bank.paymentId(started(factor).getDataString());
        // Marks the payment paid at the stub bank before the app sees the return URI, so the check
        // that follows succeeds.
        Bank.setPaid(id);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(id))));
        waitUntil(() -> factor.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        factor.findViewById(R.id.btn_show_ticket).performClick();
        // The show-ticket button opens a PDF screen whose url points at the stub server's PDF
        // path.
        assertTrue(next(factor, PdfViewActivity.class).getIntent().getStringExtra("url").contains("/stub/pdf/"));
    }

    @Test
    public void myTicketsOpenTheTicketsDetail() {
        signIn("09121230002", 10000000);
        // With code BUS15, the 450,000-toman seat shows a 50,000 discount and 400,000 to pay.
        BusMyTicketDetailActivity detail = bought(7, "BUS15");
        assertEquals("علی رضایی", text(detail, R.id.txt_name));
        assertEquals("۱", text(detail, R.id.txt_count));
        assertEquals("۵۰,۰۰۰", text(detail, R.id.txt_offer));
        assertEquals("۴۰۰,۰۰۰", text(detail, R.id.txt_price));
    }

    @Test
    public void cancelRefundsToTheWalletAndFreesTheSeat() {
        String token = signIn("09121230003", 10000000);
        BusMyTicketDetailActivity detail = bought(8, null);
        detail.findViewById(R.id.layout_cancel).performClick();
        BusCancelActivity cancel = next(detail, BusCancelActivity.class);
        cancel.findViewById(R.id.chk_rules).performClick();
        cancel.findViewById(R.id.card_confirm_cancel).performClick();
        // Waits for the confirm dialog with its positive button, which states the refund.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        // The refund of 405,000 tomans is 90 percent of 450,000.
        assertEquals("مبلغ بازگشتی به شما پس از استرداد ۴۰۵,۰۰۰ تومان",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_1) != null);
        // In rials: 10,000,000 at the start, minus 4,500,000 paid, plus 4,050,000 refunded, gives
        // 9,550,000.
        assertEquals(10000000 - 4500000 + 4050000, Store.account(token).credit);

        // A fresh search shows seat 8 free again.
        assertEquals(View.VISIBLE, cell(seats(), 8).findViewById(R.id.layout_not_buyed).getVisibility());
    }

    @Test
    public void destinationsAreOfferedAfterAVoiceSearch() {
        BusSerarchActivity form = form(home());
        // Registers a recognizer for the speech intent so the microphone tap finds an activity to
        // start.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "speech.Recognizer";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        form.findViewById(R.id.fab_microphone).performClick();
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("تهران به مشهد")));
        // Feeds the spoken sentence back as the result of that request.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, spoken);
        // Waits for the destination to be filled and for the latest dialog to close.
        waitUntil(() -> text(form, R.id.txt_destination).equals("مشهد") && !ShadowDialog.getLatestDialog().isShowing());

        // After a voice search, the destination list still opens and another city can be picked.
        form.findViewById(R.id.layout_destination).performClick();
        pick("رشت");
        assertEquals("رشت", text(form, R.id.txt_destination));
    }

    @Test
    public void aRoundTripReservesBothServices() {
        // Starts from the intro screen instead of home(), which stores a token when none is saved;
        // with first set to false, the intro starts the home screen.
        MyApplication.saveLocalData("first", false);
        ChooseActivity home = next(Robolectric.buildActivity(IntroActivity.class).setup().get(), ChooseActivity.class);
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.recycler_news)).getAdapter() != null);
        BusSearchResultActivity results = search(form(home), true);
        // Picking the outbound service keeps the results screen open and asks for the return
        // service.
        row(results, R.id.recycler_view, 0).findViewById(R.id.layout_data).performClick();
        assertEquals("بلیط برگشت را انتخاب کنید", text(results, R.id.txt_go_back));
        SeatsActivity seats = seats(results);
        // Two picks, seat 9 and then seat 1, make up the 910,000-toman total checked below.
        choose(seats, 9);
        choose(seats, 1);
        BusFactorActivity factor = pay(seats, null, false).get();
        assertEquals("۹۱۰,۰۰۰ تومان", text(factor, R.id.txt_final_price));
        // Waits for the bank intent, which shows the reserve has finished, before reading the
        // stored order.
        started(factor);
        // The stored price is in rials: 910,000 tomans times 10.
        assertEquals(9100000, Store.orders(Store.account(MyApplication.getString("token")), "bus").get(0).price);
    }
}
