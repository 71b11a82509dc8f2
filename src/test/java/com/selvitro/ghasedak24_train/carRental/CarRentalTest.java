/*
 * Drives the car rental screens end to end under Robolectric, through the app's own views, against
 * the stub server's Store and Bank. Small helpers click a form field and answer the dialog it
 * opens: a place list, a time list or the Persian date wheels. search chains them from the home
 * card to the results screen, and open, renter, invoice and reserve carry one rental on to its
 * invoice, where pay chooses the wallet or the bank. Tests check shown texts and Store and Bank
 * state. The tests that reserve use distinct phone numbers and day offsets, because a reserved car
 * stays held for its dates.
 */
package com.selvitro.ghasedak24_train.carRental;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.selvitro.ghasedak24_train.AppTest;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalCustomerActivity;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalFactorActivity;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalInfoActivity;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalMyOrderActivity;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalMyOrderDetailActivity;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalSearchActivity;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalSearchResultActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.Bank;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, the home screen, waiting, reading texts and following started activities come from
 * AppTest. Every helper here is static and works on the activity it is handed.
 */
public class CarRentalTest extends AppTest {

    /**
     * Returns the row view for an adapter position. The list is measured at 1080 px wide and up to
     * 8000 px tall so that every row of these short lists is laid out and has a view holder. A
     * position with no holder, such as -1, makes this throw a NullPointerException instead of
     * returning null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the shown dialog that has this id, once such a dialog shows. */
    private static <T extends View> T inDialog(int id) {
        // Polls until the latest dialog is showing and already holds the view. Checking only for a
        // showing dialog could return a view from an older dialog, or null before the content is
        // inflated.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * Depth-first walk of the view tree that collects every NumberPicker in layout order. pickDate
     * relies on that order being year, month, day.
     */
    private static void pickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker)
            out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                pickers(((ViewGroup) view).getChildAt(i), out);
    }

    /** Opens the date field and picks the Persian date that is the given time from today. */
    private static void pickDate(Activity a, int field, int unit, int amount) {
        // The click shows the date picker as a fragment. Running the pending transactions makes
        // its dialog exist before getLatestDialog is read.
        a.findViewById(field).performClick();
        a.getFragmentManager().executePendingTransactions();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> p = new ArrayList<>();
        pickers(d.getWindow().getDecorView(), p);
        // Today plus the offset, in the Persian calendar. For example, unit YEAR and amount -30
        // gives today's day and month thirty Persian years back. The month is set as
        // getPersianMonth returns it, which is zero-based; the order detail check adds one when
        // formatting.
        PersianCalendar date = new PersianCalendar();
        date.add(unit, amount);
        p.get(0).setValue(date.getPersianYear());
        p.get(1).setValue(date.getPersianMonth());
        p.get(2).setValue(date.getPersianDay());
        // Confirming with the positive button and then idling the main looper lets the date reach
        // the form before the next step reads it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickListItem(Activity a, int field, int position) {
        // The time field opens a list dialog. Clicking position 20 directly goes through the
        // list's item listener without needing the row on screen.
        a.findViewById(field).performClick();
        ((ListView) inDialog(R.id.dialog_list_view)).performItemClick(null, position, 0);
    }

    private static void pickPlace(Activity a, int field, int position) {
        a.findViewById(field).performClick();
        // Places are offered in a RecyclerView dialog. The row's layout_main is the clickable part
        // that chooses the place.
        row(inDialog(R.id.dialog_recycler_view), position).findViewById(R.id.layout_main).performClick();
    }

    /** From the home card: a rental at place `from` for 3 days starting `day` days from now, returned at `to` (-1: same). */
    private static CarRentalSearchResultActivity search(int from, int to, int day) {
        // Starts from a fresh home screen each time. Callers can therefore run several searches in
        // one test, as aCarHeldForTheDatesIsNoLongerOfferedForThem does.
        ChooseActivity home = home();
        home.findViewById(R.id.card_car_rental).performClick();
        CarRentalSearchActivity search = next(home, CarRentalSearchActivity.class);
        pickPlace(search, R.id.layout_origin, from);
        // A negative to keeps the return place the same as the pick-up place. Otherwise the
        // destination switch opens the second place field.
        if (to >= 0) {
            search.findViewById(R.id.switch_destination).performClick();
            pickPlace(search, R.id.layout_destination, to);
        }
        pickDate(search, R.id.layout_origin_date, Calendar.DATE, day);
        pickListItem(search, R.id.layout_origin_time, 20);
        // The return date is three days after pick-up, at the same time slot, so every price here
        // covers three rental days.
        pickDate(search, R.id.layout_destination_date, Calendar.DATE, day + 3);
        pickListItem(search, R.id.layout_destination_time, 20);
        search.findViewById(R.id.btn_search).performClick();
        CarRentalSearchResultActivity results = next(search, CarRentalSearchResultActivity.class);
        // Waits for either outcome, a filled list or the try-again view. A search with no offer
        // still returns instead of hanging.
        waitUntil(() -> ((RecyclerView) results.findViewById(R.id.recycler_view)).getAdapter() != null
                || results.findViewById(R.id.txt_try_again).getVisibility() == View.VISIBLE);
        return results;
    }

    private static List<String> cars(CarRentalSearchResultActivity results) {
        RecyclerView list = results.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        // Yields an empty list while the adapter is unset, for example after a failed search.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++)
            names.add(((TextView) row(list, i).findViewById(R.id.txt_car_name)).getText().toString());
        return names;
    }

    private static CarRentalInfoActivity open(CarRentalSearchResultActivity results, String car) {
        // indexOf gives -1 for a car that is not listed. row then throws, and the test fails
        // there.
        row(results.findViewById(R.id.recycler_view), cars(results).indexOf(car)).findViewById(R.id.layout_main).performClick();
        return next(results, CarRentalInfoActivity.class);
    }

    /** The renter's details typed in, born `age` years ago; OK pressed. */
    private static CarRentalCustomerActivity renter(CarRentalInfoActivity info, int age) {
        // OK on the info screen leads to the renter form. The eight fields are filled pairwise
        // from the two arrays, so both arrays must keep the same order and length.
        info.findViewById(R.id.btn_ok).performClick();
        CarRentalCustomerActivity customer = next(info, CarRentalCustomerActivity.class);
        int[] fields = {R.id.edt_name, R.id.edt_last_name, R.id.edt_national_id, R.id.edt_passport, R.id.edt_city, R.id.edt_email, R.id.edt_address, R.id.edt_address_turkey};
        String[] values = {"Ali", "Rezaei", "0012345678", "P1234567", "Tehran", "ali@example.com", "Tehran, Azadi st", "Istanbul, Taksim"};
        for (int i = 0; i < fields.length; i++)
            ((EditText) customer.findViewById(fields[i])).setText(values[i]);
        // Birth date is age years before today, so 30 passes as an adult and 22 triggers the
        // young-driver offer.
        pickDate(customer, R.id.layout_birth_date, Calendar.YEAR, -age);
        customer.findViewById(R.id.btn_ok).performClick();
        return customer;
    }

    private static ActivityController<CarRentalFactorActivity> invoice(Activity customer) {
        // Builds the invoice from the intent the customer screen started. setup() runs it through
        // create, start and resume, so its views are ready.
        return Robolectric.buildActivity(CarRentalFactorActivity.class, started(customer)).setup();
    }

    private static CarRentalFactorActivity reserve(String phone, long credit, int day) {
        // Signs in with the given wallet credit, then books a Fiat Egea from place 0, returned
        // there, for a renter aged 30, starting day days from now.
        signIn(phone, credit);
        return invoice(renter(open(search(0, -1, day), "Fiat Egea"), 30)).get();
    }

    private static void pay(CarRentalFactorActivity factor, boolean wallet) {
        // The terms box is ticked before choosing the method and pressing OK, so payment is not
        // blocked by unaccepted terms.
        factor.findViewById(R.id.layout_terms_checkBox).performClick();
        factor.findViewById(wallet ? R.id.radio_payment_wallet : R.id.radio_payment_bank).performClick();
        factor.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void searchShowsTheCarsFreeAtThePickUpPlaceForTheDays() {
        CarRentalSearchResultActivity results = search(0, -1, 10);
        // The three cars are expected in this order for place 0. The price row and the day count
        // are Persian-digit texts compared exactly, including the leading space in the count.
        assertEquals(List.of("Fiat Egea", "Renault Clio", "Toyota Corolla"), cars(results));
        assertEquals(" مدت استفاده : ۳ روز", text(results, R.id.txt_days_count));
        assertEquals("۱,۸۰۰,۰۰۰ تومان", ((TextView) row(results.findViewById(R.id.recycler_view), 0).findViewById(R.id.txt_price)).getText().toString());
    }

    @Test
    public void filterAndSortKeepTheMatchingCarsAndTheirCount() {
        CarRentalSearchResultActivity results = search(0, -1, 12);
        // Opens the filter, keeps automatic cars only, applies it, then takes sort option 1. The
        // result drops the Fiat and lists the Toyota before the Renault. The header count lives in
        // the action bar's custom view, not in the layout.
        results.findViewById(R.id.layout_filter).performClick();
        results.findViewById(R.id.txt_automatic).performClick();
        results.findViewById(R.id.btn_init_filter).performClick();
        pickListItem(results, R.id.layout_sort, 1);
        assertEquals(List.of("Toyota Corolla", "Renault Clio"), cars(results));
        TextView count = results.getSupportActionBar().getCustomView().findViewById(R.id.txt_result_count);
        assertEquals("۲ خودرو یافت شد", count.getText().toString());
    }

    @Test
    public void reserveHoldsTheCarAndOpensTheInvoiceForItsPrePayment() {
        CarRentalFactorActivity factor = reserve("09120000001", 0, 30);
        assertEquals("Fiat Egea", text(factor, R.id.txt_car_name));
        assertEquals("Ali", text(factor, R.id.txt_customer_name));
        // 3 days of 1200 TL, 20% paid now at 1500 toman a lira
        assertEquals("پرداخت ( ۱,۰۸۰,۰۰۰ تومان )", text(factor, R.id.btn_ok));
        assertTrue(text(factor, R.id.layout_terms_txt).startsWith("قوانین اجاره خودرو"));
    }

    @Test
    public void aCarHeldForTheDatesIsNoLongerOfferedForThem() {
        // The hold covers days 50 to 53. A search from day 50 drops the Fiat, while one from day
        // 54, the day after it is returned, offers it again.
        reserve("09120000002", 0, 50);
        assertEquals(List.of("Renault Clio", "Toyota Corolla"), cars(search(0, -1, 50)));
        assertEquals(List.of("Fiat Egea", "Renault Clio", "Toyota Corolla"), cars(search(0, -1, 54)));
    }

    @Test
    public void packagesAndAnotherReturnPlaceChangeThePrice() {
        // to = 1 sends the return to place 1, which adds the drop cost.
        CarRentalInfoActivity info = open(search(0, 1, 70), "Fiat Egea");
        assertEquals("۱,۵۰۰ لیر", text(info, R.id.txt_drop_cost_price));
        // 2880 TL for the days after the pre-payment, 1500 TL drop cost, 720 TL pre-payment
        assertEquals("۵,۱۰۰ لیر", text(info, R.id.txt_all_price_toman));
        ((TabLayout) info.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The package list only exists once its tab is built, so the test waits for it.
        waitUntil(() -> info.findViewById(R.id.recycler_packages) != null);
        // full insurance: 250 TL a day
        row(info.findViewById(R.id.recycler_packages), 1).findViewById(R.id.layout_main).performClick();
        assertEquals("۷۵۰ لیر", text(info, R.id.txt_packages_price));
        // 250 TL × 3 days = 750 TL, and 5100 + 750 = 5850 TL.
        assertEquals("۵,۸۵۰ لیر", text(info, R.id.txt_all_price_toman));
    }

    @Test
    public void theCarInfoScreenSurvivesARotationOnEachTab() {
        CarRentalSearchResultActivity results = search(0, -1, 70);
        row(results.findViewById(R.id.recycler_view), cars(results).indexOf("Fiat Egea")).findViewById(R.id.layout_main).performClick();
        // The info screen is rebuilt from the intent the results screen started, so the test holds
        // its controller and can recreate it.
        ActivityController<CarRentalInfoActivity> info = Robolectric.buildActivity(CarRentalInfoActivity.class, started(results)).setup();
        // Selects tabs 2, 1 and 0 in turn, with a rotation-style recreate after each. The car name
        // must still load at the end.
        for (int tab = 2; tab >= 0; tab--) {
            ((TabLayout) info.get().findViewById(R.id.tab_layout)).getTabAt(tab).select();
            info.recreate();
        }
        waitUntil(() -> info.get().findViewById(R.id.txt_car_name) != null);
        assertEquals("Fiat Egea", text(info.get(), R.id.txt_car_name));
    }

    @Test
    public void aYoungDriverIsOfferedTheYoungDriverPackage() {
        signIn("09120000003", 0);
        CarRentalCustomerActivity customer = renter(open(search(0, -1, 150), "Toyota Corolla"), 22);
        // A renter aged 22 gets a dialog that must be confirmed before the invoice is built.
        inDialog(R.id.btn_positive).performClick();
        CarRentalFactorActivity factor = invoice(customer).get();
        // The young-driver package is the first package row and is already ticked on the invoice.
        View young = row(factor.findViewById(R.id.recycler_packages), 0);
        assertEquals("راننده جوان", ((TextView) young.findViewById(R.id.txt_package_title)).getText().toString());
        assertTrue(((CheckBox) young.findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void walletPaymentIsRefusedWhenTheCreditIsShortAndTheBankCanThenBeChosen() {
        // Credit 1,000,000 toman is below the 1,080,000 toman pre-payment, so the wallet payment
        // must fail.
        CarRentalFactorActivity factor = reserve("09120000004", 1000000, 90);
        pay(factor, true);
        assertEquals("موجودی کیف پول کافی نیست", ((TextView) inDialog(R.id.txt_msg)).getText().toString());
        // The refusal leaves the stored credit untouched.
        assertEquals(1000000, Store.account(MyApplication.getString("token")).credit);
        factor.findViewById(R.id.radio_payment_bank).performClick();
        factor.findViewById(R.id.btn_ok).performClick();
        Intent bank = started(factor);
        // The bank was never told the payment succeeded, so its return address for this payment
        // ends in /failed.
        assertTrue(Bank.returnUri(Bank.paymentId(bank.getDataString())).endsWith("/failed"));
    }

    @Test
    public void aBankPaymentSetPaidIssuesThePersianAndEnglishVouchers() throws Exception {
        signIn("09120000005", 0);
        ActivityController<CarRentalFactorActivity> controller = invoice(renter(open(search(0, -1, 110), "Fiat Egea"), 30));
        CarRentalFactorActivity factor = controller.get();
        pay(factor, false);
        Intent bank = started(factor);
        String id = Bank.paymentId(bank.getDataString());
        // Returning from the bank before setPaid shows the failure dialog. The same return after
        // setPaid issues the voucher, so the order of these calls matters.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(id))));
        assertEquals("پرداخت انجام نشد", ((TextView) inDialog(R.id.txt_title)).getText().toString());
        Bank.setPaid(id);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(id))));
        waitUntil(() -> factor.findViewById(R.id.btn_see_voucher).isShown());
        factor.findViewById(R.id.btn_see_voucher).performClick();
        // The English voucher button opens the PDF viewer with isFa false.
        inDialog(R.id.btn_download_or_see_factor_en).performClick();
        Intent pdf = shadowOf(factor).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertFalse(pdf.getBooleanExtra("isFa", true));
        // Fetches the voucher URL and checks the first four bytes are the PDF signature.
        try (InputStream in = new URL(pdf.getStringExtra("url")).openStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4)));
        }
    }

    @Test
    public void myOrdersListThePaidRentalAndOpenItsDetail() {
        CarRentalFactorActivity factor = reserve("09120000006", 50000000, 130);
        ((EditText) factor.findViewById(R.id.edt_offer)).setText("SAFAR20");
        factor.findViewById(R.id.btn_offer_register).performClick();
        waitUntil(() -> factor.findViewById(R.id.txt_offer_message).isShown());
        String offer = text(factor, R.id.txt_offer_price);
        pay(factor, true);
        waitUntil(() -> factor.findViewById(R.id.btn_see_voucher).isShown());

        ChooseActivity home = home();
        // Opens the drawer, whose first item leads to the profile, and from there to the car
        // rental orders.
        home.findViewById(R.id.layout_menu).performClick();
        row(home.findViewById(R.id.choose_drawer_recycler), 0).findViewById(R.id.drawer_item_primery_root).performClick();
        ProfileActivity profile = next(home, ProfileActivity.class);
        profile.findViewById(R.id.card_my_order_car_rental).performClick();
        CarRentalMyOrderActivity orders = next(profile, CarRentalMyOrderActivity.class);
        waitUntil(() -> ((RecyclerView) orders.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        row(orders.findViewById(R.id.recycler_view), 0).findViewById(R.id.card_main).performClick();
        CarRentalMyOrderDetailActivity detail = next(orders, CarRentalMyOrderDetailActivity.class);
        assertEquals("Fiat Egea", text(detail, R.id.txt_car_name));
        // The detail shows the discount without the currency word, so it is appended before
        // comparing.
        assertEquals(offer, text(detail, R.id.txt_offer) + " تومان");
        PersianCalendar born = new PersianCalendar();
        born.add(Calendar.YEAR, -30);
        // The birth date is formatted as year/month/day in Persian digits. getPersianMonth is
        // zero-based, hence the + 1.
        assertEquals(PersianUtils.toFarsiForText(String.format("%d/%02d/%02d", born.getPersianYear(), born.getPersianMonth() + 1, born.getPersianDay())),
                text(detail, R.id.txt_customer_birth_date));
    }
}
