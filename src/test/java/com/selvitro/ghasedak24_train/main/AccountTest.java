/*
 * Drives the account screens under Robolectric against the stub server, whose state the test reads
 * and changes directly through Store, Bank and AccountApi. It covers signing in with the SMS code,
 * wallet balance and charging on the profile, logout, the order-list links, the transaction list
 * and the PDF viewer. Every test reaches its screen through the home drawer's first row via
 * account, so which screen opens depends on sign-in state: tests that need the profile call signIn
 * first, and the login tests start signed out.
 */
package com.selvitro.ghasedak24_train.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pdfview.PDFView;
import com.selvitro.ghasedak24_train.AppTest;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.bus.activity.BusMyTicketActivity;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalMyOrderActivity;
import com.selvitro.ghasedak24_train.flight.activity.FlightMyTicketActivity;
import com.selvitro.ghasedak24_train.hotel.activity.HotelMyTicketActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceMyOrderActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.ProfileActivity;
import com.selvitro.ghasedak24_train.main.activity.RegisterPhoneActivity;
import com.selvitro.ghasedak24_train.main.activity.TransactionActivity;
import com.selvitro.ghasedak24_train.main.activity.VerifyPhoneActivity;
import com.selvitro.ghasedak24_train.train.activity.MyTicketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.AccountApi;
import stubserver.Bank;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /** Home, then the drawer's first row (login or profile). */
    private static <T extends Activity> T account(Class<T> type) {
        ChooseActivity home = home();
        // Clicking the menu layout opens the drawer so its list can be laid out and its first row
        // clicked.
        home.findViewById(R.id.layout_menu).performClick();
        RecyclerView list = home.findViewById(R.id.choose_drawer_recycler);
        // A RecyclerView only creates view holders during layout, so the list is measured at a
        // fixed 1080-pixel width and up to 4000 pixels of height and then laid out; without this
        // findViewHolderForAdapterPosition(0) returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.drawer_item_primery_root).performClick();
        // The requested type must match what the row opened, which is RegisterPhoneActivity when
        // signed out and ProfileActivity after signIn.
        return next(home, type);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the dialog on screen that has one. */
    private static String dialogText() {
        // A one-element array carries the found view out of the lambda, because a lambda may only
        // capture effectively final locals.
        TextView[] msg = new TextView[1];
        waitUntil(() -> {
            // Only a dialog that is still showing and whose layout contains txt_msg counts; the
            // assignment inside the condition keeps that view, and waitUntil retries until one
            // appears.
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog.isShowing() && (msg[0] = dialog.findViewById(R.id.txt_msg)) != null)
                    return true;
            return false;
        });
        return msg[0].getText().toString();
    }

    /** The login screen from home; the user has allowed the SMS permission. */
    private static RegisterPhoneActivity register() {
        // The permission is granted on the application before the login screen is created, so the
        // activity finds it already held when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        return account(RegisterPhoneActivity.class);
    }

    /** The profile from home, once it shows the balance. */
    private static ProfileActivity profile() {
        ProfileActivity profile = account(ProfileActivity.class);
        // The balance arrives from the server after the screen opens; waiting for the currency
        // word at the end makes later assertions compare the loaded value.
        waitUntil(() -> shown(profile, R.id.txt_wallet_amount).endsWith("تومان"));
        return profile;
    }

    private static String balance(long toman) {
        // Builds the exact text the profile shows: the grouped number in Persian digits plus the
        // currency word, for example balance(6000) after a paid charge.
        return PersianUtils.toFarsiForText(Utils.format(toman)) + " تومان";
    }

    @Test
    public void signInWithTheCodeFromTheServerAndAWrongCodeRefused() {
        RegisterPhoneActivity register = register();
        ((EditText) register.findViewById(R.id.edt_phone)).setText("09121110001");
        register.findViewById(R.id.fab_continue).performClick();
        VerifyPhoneActivity verify = next(register, VerifyPhoneActivity.class);
        // The stub records the code it issued for this number when continue was clicked, so the
        // test can type the real one.
        String code = AccountApi.lastCode("09121110001");

        ((EditText) verify.findViewById(R.id.edt_code)).setText("1" + code);
        // Prefixing 1 gives a code one digit longer than the issued one, so it can never match;
        // the app must show its refusal toast and stay unauthorized.
        verify.findViewById(R.id.fab_submit).performClick();
        waitUntil(() -> "کد فعالسازی صحیح نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.getSharedPreferences().getBoolean("authorized", false));

        ((EditText) verify.findViewById(R.id.edt_code)).setText(code);
        verify.findViewById(R.id.fab_submit).performClick();
        // The verify screen finishes itself on success, so waiting for that keeps preferences from
        // being read before the reply is handled.
        waitUntil(verify::isFinishing);
        assertTrue(MyApplication.getSharedPreferences().getBoolean("authorized", false));
        assertEquals("09121110001", MyApplication.getString("phone"));
        // The token the app saved must resolve in Store to an account with the same phone.
        assertEquals("09121110001", Store.account(MyApplication.getString("token")).phone);
    }

    @Test
    public void aMobileInTheWrongFormGetsTheAppsMessage() {
        RegisterPhoneActivity register = register();
        ((EditText) register.findViewById(R.id.edt_phone)).setText("9121110001");
        register.findViewById(R.id.fab_continue).performClick();
        // The number lacks its leading 0, so the check happens before any screen change: the toast
        // is already there without waiting and nothing is started.
        assertEquals("تلفن همراه صحیح نمی باشد", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void profileShowsTheBalanceTheServerHolds() {
        // The second argument is the stored credit, and the profile is expected to show a tenth of
        // it: 250000 appears as 25000 Toman.
        signIn("09121110002", 250000);
        ProfileActivity profile = profile();
        assertEquals(balance(25000), shown(profile, R.id.txt_wallet_amount));
        assertEquals(PersianUtils.toFarsiForText("09121110002"), shown(profile, R.id.txt_phone));
    }

    /** Charges 5000 Toman from the profile; returns the bank page's URL the app opened. */
    private static String charge(ProfileActivity profile) {
        ((EditText) profile.findViewById(R.id.edt_wallet)).setText("5000");
        // The charge card opens the bank page as an ACTION_VIEW intent outside the app; started
        // takes that intent from the profile.
        profile.findViewById(R.id.card_wallet_charge).performClick();
        Intent bank = started(profile);
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        return bank.getDataString();
    }

    /**
     * Stands in for the bank redirecting back: a new ProfileActivity is created with the return
     * link as its VIEW data and run through setup, so the payment result is handled on creation.
     */
    private static ProfileActivity back(String link) {
        return Robolectric.buildActivity(ProfileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void walletChargeReachesTheBankAndComesBackUnpaid() throws Exception {
        signIn("09121110003", 0);
        String bank = charge(profile());
        // The bank page is fetched over HTTP and decoded as UTF-8 so its Persian text can be
        // matched.
        String page = new String(new URL(bank).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The return link is derived from the payment id in the bank URL; the page must show the
        // unpaid text and link to exactly that URI.
        String link = Bank.returnUri(Bank.paymentId(bank));
        assertTrue(page, page.contains("پرداخت نشد") && page.contains("href=\"" + link + "\""));

        ProfileActivity profile = back(link);
        assertEquals("پرداخت ناموفق", dialogText());
        // With nothing paid the balance must stay at 0 Toman after the failure dialog.
        waitUntil(() -> shown(profile, R.id.txt_wallet_amount).equals(balance(0)));
    }

    @Test
    public void aPaidChargeAddsTheCredit() {
        signIn("09121110004", 10000);
        String bank = charge(profile());
        // Marking the payment paid on the stub before the return makes the check after the
        // redirect succeed.
        Bank.setPaid(Bank.paymentId(bank));

        ProfileActivity profile = back(Bank.returnUri(Bank.paymentId(bank)));
        assertEquals("اعتبار شما با موفقیت اضافه شد", dialogText());
        // Credit 10000 shows as 1000 Toman; the 5000 Toman charge brings it to 6000.
        waitUntil(() -> shown(profile, R.id.txt_wallet_amount).equals(balance(6000)));
    }

    @Test
    public void logoutClearsTheSignIn() {
        signIn("09121110005", 0);
        ProfileActivity profile = profile();
        profile.findViewById(R.id.card_exit_from_account).performClick();
        // The confirmation dialog may not exist yet, so the test waits for its positive button
        // before clicking it.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(profile.isFinishing());
        // Default true means only an explicitly stored false passes.
        assertFalse(MyApplication.getSharedPreferences().getBoolean("authorized", true));
        assertEquals("", MyApplication.getString("token"));
        // The drawer's first row must lead to the login screen again; register fails if the
        // profile opens instead.
        register();
    }

    @Test
    public void eachOrderListLinkOpensItsScreen() {
        signIn("09121110008", 0);
        ProfileActivity profile = profile();
        // The two arrays are parallel: the card at index i must open the screen at the same index.
        int[] cards = {R.id.card_my_ticket_flight, R.id.card_my_ticket_train, R.id.card_my_ticket_bus,
                R.id.card_my_order_insurance, R.id.card_my_ticket_hotel, R.id.card_my_order_car_rental};
        Class<?>[] screens = {FlightMyTicketActivity.class, MyTicketActivity.class, BusMyTicketActivity.class,
                InsuranceMyOrderActivity.class, HotelMyTicketActivity.class, CarRentalMyOrderActivity.class};
        for (int i = 0; i < cards.length; i++) {
            profile.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only what
            // the latest click started.
            assertEquals(screens[i].getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void transactionsListWhatTheServerRecorded() {
        signIn("09121110006", 80000);
        // A 30000 debit with a title is written straight onto the stub account; the list must then
        // hold two entries, with this purchase at position 0.
        Store.takeCredit(Store.account(MyApplication.getString("token")), 30000, "خرید بلیت");
        ProfileActivity profile = profile();
        profile.findViewById(R.id.card_my_transaction).performClick();
        TransactionActivity list = next(profile, TransactionActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // The adapter is set only once the server's list arrives, so laying out earlier would find
        // no rows.
        waitUntil(() -> recycler.getAdapter() != null);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 4000);
        assertEquals(2, recycler.getAdapter().getItemCount());
        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("خرید بلیت", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
        // The amount is expected as the formatted 30000 followed by a minus sign.
        assertEquals(Utils.format(30000) + "-", ((TextView) first.findViewById(R.id.txt_price)).getText().toString());
    }

    @Test
    public void aPdfUrlOpensInTheViewer() {
        signIn("09121110007", 0);
        // A train order of 1200000 is created on the stub, and a from property is added to its
        // data before the viewer requests the PDF.
        Store.Order order = Store.newOrder(Store.account(MyApplication.getString("token")), "train", 1200000);
        order.data.addProperty("from", "تهران");
        // The viewer takes the document address and title as the url and title extras; the address
        // is the stub's PDF path for this order id.
        Intent intent = new Intent().putExtra("url", "https://rail-tickets.example/stub/pdf/" + order.id).putExtra("title", "بلیت");
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        PDFView pdf = viewer.findViewById(R.id.pdf_view);
        // The wait ends once the PDFView's first child has a child, which the next line reads as
        // the page-count label.
        waitUntil(() -> ((ViewGroup) pdf.getChildAt(0)).getChildCount() > 0);
        assertEquals("1 صفحه", ((TextView) ((ViewGroup) pdf.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
