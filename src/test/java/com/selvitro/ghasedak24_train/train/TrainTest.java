/*
 * Runs the train booking flow through its screens against the stub server: tomorrow's search from
 * Tehran, passenger entry, reservation, the invoice with discount codes, wallet and bank payment,
 * the ticket PDF, my tickets, cancellation and voice search. The helpers chain. results opens the
 * search and moves to the next day, book picks a train by number, fills passengers through fill
 * and reserves, factor opens the invoice from the intent the customer screen started, and buy
 * chooses the payment method. Amounts on the stub are rials and appear in Toman through toman; the
 * assertions price train 357 to Mashhad at 4200000 per adult.
 */
package com.selvitro.ghasedak24_train.train;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.ghasedak24_train.AppTest;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.ProfileActivity;
import com.selvitro.ghasedak24_train.train.activity.AddPassengerActivity;
import com.selvitro.ghasedak24_train.train.activity.CancelActivity;
import com.selvitro.ghasedak24_train.train.activity.CustomerActivity;
import com.selvitro.ghasedak24_train.train.activity.FactorActivity;
import com.selvitro.ghasedak24_train.train.activity.MyTicketActivity;
import com.selvitro.ghasedak24_train.train.activity.MyTicketDetailActivity;
import com.selvitro.ghasedak24_train.train.activity.SearchActivity;
import com.selvitro.ghasedak24_train.train.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Bank;
import stubserver.Jalali;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrainTest extends AppTest {

    /** Valid national codes; the second one's first five digits equal its last five. */
    private static final String[] CODES = {"0012345679", "1000110001", "0034567895"};

    @Test
    public void searchListsTheNextDaysTrainsOfTheRoute() {
        SearchResultActivity results = results("مشهد", false);
        // The count label must read two tickets in Persian digits, and rows for trains 351 and 357
        // must both be found.
        assertEquals("۲ بلیط", text(results, R.id.txt_result_count));
        assertTrue(row(results, "۳۵۱") != null && row(results, "۳۵۷") != null);
    }

    @Test
    public void reserveWithTwoPassengersShowsTheirInvoice() {
        signIn("09120000001", 0);
        FactorActivity factor = factor(book("مشهد", "۳۵۷", 2, false)).get();
        // Two adults at 4200000 rials are 8400000 rials, shown as 840000 Toman.
        assertEquals(toman(2 * 4200000), text(factor, R.id.txt_final_price));
        assertEquals(2, ((RecyclerView) factor.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aDiscountCodeIsAcceptedAndAWrongOneRefused() {
        signIn("09120000002", 0);
        FactorActivity factor = factor(book("مشهد", "۳۵۷", 1, false)).get();
        offer(factor, "WRONG");
        assertEquals("کد تخفیف معتبر نیست", text(factor, R.id.txt_offer_message));
        // train10 takes ten percent: 4200000 minus 420000 is 3780000 rials, shown as 378000 Toman.
        offer(factor, "train10");
        assertEquals("کد تخفیف اعمال شد", text(factor, R.id.txt_offer_message));
        assertEquals(toman(4200000 - 420000), text(factor, R.id.txt_final_price));
    }

    @Test
    public void walletPaymentIsRefusedWhenTheCreditIsShort() {
        // A credit of 1000000 rials is less than the 4200000 fare, so the wallet payment must
        // fail.
        String token = signIn("09120000003", 1000000);
        FactorActivity factor = factor(book("مشهد", "۳۵۷", 1, false)).get();
        buy(factor, true);
        waitUntil(() -> "موجودی کیف پول کافی نیست".equals(ShadowToast.getTextOfLatestToast()));
        // The credit must be unchanged and the progress dialog closed after the refusal.
        assertEquals(1000000, Store.account(token).credit);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBankPaymentSetPaidIssuesTheTicket() throws Exception {
        signIn("09120000004", 0);
        ActivityController<FactorActivity> controller = factor(book("مشهد", "۳۵۷", 1, false));
        FactorActivity factor = controller.get();
        buy(factor, false);
        Intent bank = started(factor);
        // The payment id comes from the bank URL the invoice opened, and marking it paid makes the
        // return succeed.
        String payment = Bank.paymentId(bank.getData().toString());
        Bank.setPaid(payment);
        // newIntent delivers the return link to the running invoice, as a redirect back into the
        // app would, instead of creating a new activity.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(payment))));
        waitUntil(() -> factor.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        factor.findViewById(R.id.btn_show_ticket).performClick();
        PdfViewActivity pdf = next(factor, PdfViewActivity.class);
        // The viewer shows a dialog while it works; once that hides, the ticket file must be on
        // disk.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Takes the first .pdf in the app's files directory; this throws if none was saved.
        File ticket = pdf.getFilesDir().listFiles((dir, name) -> name.endsWith(".pdf"))[0];
        // ISO-8859-1 maps each byte to one char, so binary content decodes without loss and the
        // PDF header can be matched.
        assertTrue(new String(Files.readAllBytes(ticket.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void myTicketsOpensTheTicketDetail() {
        MyTicketDetailActivity detail = boughtTicket("09120000005");
        assertEquals("تهران", text(detail, R.id.txt_origin));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_passengers)).getAdapter().getItemCount());
    }

    @Test
    public void cancelRefundsToTheWalletLessThePenalty() {
        MyTicketDetailActivity detail = boughtTicket("09120000006");
        // The wait below polls this object's credit field, so it only ends if the stub updates
        // this same Account.
        Store.Account account = Store.account(MyApplication.getString("token"));
        long credit = account.credit;
        detail.findViewById(R.id.layout_cancel).performClick();
        CancelActivity cancel = next(detail, CancelActivity.class);
        RecyclerView passengers = cancel.findViewById(R.id.recycler_passengers);
        waitUntil(() -> passengers.getChildCount() == 2);
        passengers.getChildAt(0).findViewById(R.id.layout_main).performClick();
        cancel.findViewById(R.id.chk_rules).performClick();
        cancel.findViewById(R.id.card_confirm_cancel).performClick();
        waitUntil(() -> account.credit > credit);
        // Only the first passenger is cancelled: 90 percent of one 4200000 fare, 3780000 rials,
        // must come back to the wallet.
        assertEquals(credit + 4200000 * 90 / 100, account.credit);
    }

    @Test
    public void aTrainWithoutEnoughSeatsRefusesTheReservation() {
        signIn("09120000007", 0);
        // Train 411 to Isfahan is booked for three adults, the most fill can supply, and the stub
        // must refuse for lack of seats.
        CustomerActivity customer = book("اصفهان", "۴۱۱", 3, false);
        waitUntil(() -> "ظرفیت قطار کافی نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(customer).getNextStartedActivity());
    }

    @Test
    public void aCoupeFillsTheCompartmentAtTheAdultPrice() {
        signIn("09120000008", 0);
        FactorActivity factor = factor(book("مشهد", "۳۵۷", 1, true)).get();
        assertEquals(View.VISIBLE, factor.findViewById(R.id.layout_coupe).getVisibility());
        // One passenger in a coupe is charged for six places at the adult fare: 6 times 4200000 is
        // 25200000 rials, 2520000 Toman.
        assertEquals(toman(6 * 4200000), text(factor, R.id.txt_final_price));
    }

    @Test
    public void aLaterBookingOffersTheEarlierPassengers() {
        signIn("09120000009", 0);
        // A first booking up to the invoice leaves this passenger saved for the account.
        factor(book("مشهد", "۳۵۷", 1, false));
        SearchResultActivity results = results("مشهد", false);
        row(results, "۳۵۷").findViewById(R.id.layout_data).performClick();
        AddPassengerActivity add = next(results, AddPassengerActivity.class);
        RecyclerView rows = add.findViewById(R.id.recycler_view);
        // Waits for the flag the form sets once earlier passengers are loaded, and for its single
        // row.
        waitUntil(() -> add.falgLastPassengers && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.txt_last_passenger).performClick();
        // The last-passenger link opens a dialog listing the saved passengers; picking the only
        // one must copy its national code, in Persian digits, and the adult type into the row.
        RecyclerView saved = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_passengers);
        waitUntil(() -> saved.getChildCount() == 1);
        saved.getChildAt(0).findViewById(R.id.layout_main).performClick();
        assertEquals(PersianUtils.toFarsiForText(CODES[0]), ((EditText) rows.getChildAt(0).findViewById(R.id.edt_nationality_code)).getText().toString());
        assertEquals("بزرگسال", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_passenger_type)).getText().toString());
    }

    @Test
    public void aPassengerAddedAfterADeleteStartsBlank() {
        SearchResultActivity results = results("مشهد", false);
        row(results, "۳۵۷").findViewById(R.id.layout_data).performClick();
        AddPassengerActivity add = next(results, AddPassengerActivity.class);
        fill(add, 2);
        RecyclerView rows = add.findViewById(R.id.recycler_view);
        // Deleting row 1 sends its view holder to the recycled pool of view type 0; waiting for
        // that count to reach 1 makes the next added row reuse that holder.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_delete).performClick();
        waitUntil(() -> rows.getRecycledViewPool().getRecycledViewCount(0) == 1);
        add.findViewById(R.id.btn_add_passenger).performClick();
        rows.scrollToPosition(1);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        // The reused row must show an empty name and gender, not the deleted passenger's values.
        assertEquals("", ((EditText) row.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.txt_gender)).getText().toString());
    }

    @Test
    public void voiceSearchFillsTheFormAndSearches() {
        ChooseActivity home = home();
        home.findViewById(R.id.card_train).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        // A fake recognizer is registered for the speech intent so the package manager resolves it
        // and the microphone button can start recognition.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "speech.Recognizer";
        shadowOf(search.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        search.findViewById(R.id.fab_microphone).performClick();
        // As used below, index 1 of the returned array is the Jalali month and index 2 the day.
        int[] day = Jalali.of(LocalDate.now().plusDays(1));
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(
                PersianUtils.toFarsiForText("تهران به مشهد تاریخ " + day[2] + " " + Utils.findMonthNameByNumber(day[1])))));
        Intent recognize = shadowOf(search).getNextStartedActivity();
        // receiveResult hands the spoken phrase to the search screen as the recognizer's result,
        // which must fill the form and start the search.
        shadowOf(search).receiveResult(recognize, Activity.RESULT_OK, spoken);
        SearchResultActivity results = next(search, SearchResultActivity.class);
        waitUntil(() -> ((RecyclerView) results.findViewById(R.id.recycler_view)).getChildCount() > 0);
        assertEquals("۲ بلیط", text(results, R.id.txt_result_count));
    }

    /** Search form → results for tomorrow (the next-day button). */
    private static SearchResultActivity results(String to, boolean coupe) {
        ChooseActivity home = home();
        home.findViewById(R.id.card_train).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        search.findViewById(R.id.layout_origin).performClick();
        pick("تهران");
        search.findViewById(R.id.layout_destination).performClick();
        pick(to);
        search.findViewById(R.id.layout_go_date).performClick();
        // The date picker is an AlertDialog, and its positive button accepts the date it opens
        // with.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the chosen date is written into the form before going on.
        waitUntil(() -> !text(search, R.id.txt_go_date).isEmpty());
        if (coupe)
            search.findViewById(R.id.txt_coupe).performClick();
        search.findViewById(R.id.btn_search).performClick();
        SearchResultActivity results = next(search, SearchResultActivity.class);
        // A progress dialog covers the first query; once it closes, the next-day button moves the
        // results to tomorrow, and the second wait needs both the dialog gone and rows bound.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        results.findViewById(R.id.layout_next).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) results.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return results;
    }

    /** From Tehran, the train of that number tomorrow, with adults; returns the buyer's screen after Reserve. */
    private static CustomerActivity book(String to, String train, int adults, boolean coupe) {
        SearchResultActivity results = results(to, coupe);
        // row returns null when no row has that number, so a missing train fails here with a
        // NullPointerException.
        row(results, train).findViewById(R.id.layout_data).performClick();
        AddPassengerActivity add = next(results, AddPassengerActivity.class);
        fill(add, adults);
        add.findViewById(R.id.btn_continue).performClick();
        CustomerActivity customer = next(add, CustomerActivity.class);
        ((EditText) customer.findViewById(R.id.edt_name)).setText("مسافر یکم");
        customer.findViewById(R.id.btn_reserve).performClick();
        // Returns right after the click; callers wait for the reservation's outcome themselves.
        return customer;
    }

    /** Fills that many adult rows of the passengers form, adding each row after the first. */
    private static void fill(AddPassengerActivity add, int adults) {
        RecyclerView rows = add.findViewById(R.id.recycler_view);
        for (int i = 0; i < adults; i++) {
            // The form starts with one row, so a row is added only from the second passenger on.
            if (i > 0)
                add.findViewById(R.id.btn_add_passenger).performClick();
            // n copies i because the lambda needs an effectively final value.
            int n = i;
            // Scrolling first lets the holder at n be bound before the wait checks for it.
            rows.scrollToPosition(n);
            waitUntil(() -> rows.findViewHolderForAdapterPosition(n) != null);
            View row = rows.findViewHolderForAdapterPosition(n).itemView;
            ((EditText) row.findViewById(R.id.edt_nationality_code)).setText(CODES[i]);
            ((EditText) row.findViewById(R.id.edt_name)).setText("مسافر");
            ((EditText) row.findViewById(R.id.edt_last_name)).setText(i == 0 ? "یکم" : "دوم");
            row.findViewById(R.id.layout_gender).performClick();
            pick("آقا");
            row.findViewById(R.id.layout_passenger_type).performClick();
            pick("بزرگسال");
            // The meal field is visible only for some trains, and a meal is chosen only then.
            if (row.findViewById(R.id.layout_foods).getVisibility() == View.VISIBLE) {
                row.findViewById(R.id.layout_go_food).performClick();
                pick("ساندویچ مرغ");
            }
        }
    }

    private static ActivityController<FactorActivity> factor(CustomerActivity customer) {
        // The invoice is built from the intent the customer screen started after Reserve and run
        // through setup; the wait ends when the final price has been filled.
        ActivityController<FactorActivity> controller = Robolectric.buildActivity(FactorActivity.class, started(customer)).setup();
        waitUntil(() -> !text(controller.get(), R.id.txt_final_price).isEmpty());
        return controller;
    }

    private static void buy(FactorActivity factor, boolean wallet) {
        factor.findViewById(wallet ? R.id.radio_payment_wallet : R.id.radio_payment_bank).performClick();
        factor.findViewById(R.id.layout_terms_checkBox).performClick();
        factor.findViewById(R.id.btn_buy).performClick();
    }

    private static void offer(FactorActivity factor, String code) {
        ((TextView) factor.findViewById(R.id.txt_offer_message)).setText("");
        ((EditText) factor.findViewById(R.id.edt_offer)).setText(code);
        factor.findViewById(R.id.btn_offer_register).performClick();
        waitUntil(() -> !text(factor, R.id.txt_offer_message).isEmpty());
    }

    /** Two passengers on the 21:15 to Mashhad paid from the wallet, then profile → my tickets → its detail. */
    private static MyTicketDetailActivity boughtTicket(String phone) {
        // 10000000 rials covers the 8400000 fare for two passengers paid from the wallet.
        signIn(phone, 10000000);
        FactorActivity factor = factor(book("مشهد", "۳۵۷", 2, false)).get();
        buy(factor, true);
        waitUntil(() -> factor.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        ChooseActivity home = home();
        // Calls the home screen's click callback for position 0 directly instead of laying out the
        // drawer; while signed in, that must open the profile.
        home.onClick(null, 0);
        ProfileActivity profile = next(home, ProfileActivity.class);
        profile.findViewById(R.id.card_my_ticket_train).performClick();
        MyTicketActivity tickets = next(profile, MyTicketActivity.class);
        RecyclerView list = tickets.findViewById(R.id.recycler_view);
        // Exactly one ticket is expected for this account.
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.card_main).performClick();
        MyTicketDetailActivity detail = next(tickets, MyTicketDetailActivity.class);
        waitUntil(() -> !text(detail, R.id.txt_origin).isEmpty());
        return detail;
    }

    private static View row(Activity results, String train) {
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // Each position is scrolled into view and waited for, since only bound positions have
        // holders; the first row whose number text contains the given number is returned, or null
        // if none does.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int n = i;
            waitUntil(() -> list.findViewHolderForAdapterPosition(n) != null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.txt_train_number)).getText().toString().contains(train))
                return row;
        }
        return null;
    }

    private static String toman(long rial) {
        // Integer division drops a trailing rial: toman(8400000) formats 840000 in Persian digits
        // with the currency word.
        return PersianUtils.toFarsiForText(Utils.format((double) (rial / 10)) + " تومان");
    }
}
