/*
 * Walks the insurance purchase flow under Robolectric: the search form, plan results, passenger
 * and buyer entry, the invoice with discount and wallet or bank payment, and the my-orders
 * screens. Small helpers drive the UI. `row` forces a RecyclerView to lay out so off-screen rows
 * have views. `form`, `search`, `passenger` and `invoice` chain into one another, so each test can
 * start from the invoice stage. Results are checked both on screen and in the stub server's
 * `Store`, where orders and account credit live. Credit amounts in `Store` are ten times the
 * amounts shown on screen: 8,100,000 there appears as 810,000.
 */
package com.selvitro.ghasedak24_train.insurance;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.ghasedak24_train.AppTest;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceAddPassengerActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceCustomerActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceFactorActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceMyOrderActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceMyOrderDetailActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceSearchActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceSearchResultActivity;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.PdfViewActivity;
import com.selvitro.ghasedak24_train.main.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Bank;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsuranceTest extends AppTest {

    /**
     * Returns the item view at an adapter position. It first waits until the adapter has that many
     * items, then forces a measure and layout pass, because a RecyclerView has no view holder for
     * a position it has not laid out.
     */
    private static View row(RecyclerView recycler, int position) {
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        // The width is fixed at 1080 and the height is allowed up to 8000, so every row in these
        // short lists gets laid out and bound, not only the first screenful.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity screen, int list, int position) {
        return row((RecyclerView) screen.findViewById(list), position);
    }

    /**
     * Depth-first search of the view tree for the first `NumberPicker`; it returns null when there
     * is none.
     */
    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker)
            return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker picker = firstPicker(((ViewGroup) view).getChildAt(i));
            if (picker != null)
                return picker;
        }
        return null;
    }

    /** Home, insurance card, Turkey for 15 days; taps + on the age groups' counters (the adult's 1 from initData stays). */
    private static InsuranceSearchActivity form(int... addPerGroup) {
        // Each argument is a count for the age group at that index. Positive values tap increase
        // that many times, negative values tap decrease, and zero leaves the group alone.
        ChooseActivity home = home();
        home.findViewById(R.id.card_insurance).performClick();
        InsuranceSearchActivity form = next(home, InsuranceSearchActivity.class);
        form.findViewById(R.id.layout_country).performClick();
        pick("ترکیه");
        form.findViewById(R.id.layout_days).performClick();
        pick("تا ۱۵ روز");
        form.findViewById(R.id.layout_passenger).performClick();
        RecyclerView counters = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_passengers);
        // For example, `form(1)` taps increase once on group 0, giving two passengers. `form(0,
        // -1)` taps decrease once on group 1, which removes the preset one and leaves zero.
        for (int group = 0; group < addPerGroup.length; group++)
            for (int i = 0; i < Math.abs(addPerGroup[group]); i++)
                row(counters, group).findViewById(addPerGroup[group] > 0 ? R.id.passenger_count_increase : R.id.passenger_count_decrease).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dismiss).performClick();
        return form;
    }

    /** A child (group 1) and an adult (group 2). */
    private static InsuranceSearchResultActivity search() {
        InsuranceSearchActivity form = form(1);
        // The one added passenger plus the preset one gives the two-passenger label.
        assertEquals("۲ مسافر", text(form.getWindow().getDecorView(), R.id.txt_passenger));
        form.findViewById(R.id.btn_search).performClick();
        return next(form, InsuranceSearchResultActivity.class);
    }

    private static void passenger(InsuranceAddPassengerActivity form, int position, int birthYear, String name, String nationalId) {
        View row = row(form, R.id.recycler_passengers, position);
        // The dialog showing before the tap is remembered so the wait below accepts only a newly
        // opened `AlertDialog`, not a stale one.
        Dialog before = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.txt_birth_date).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        // The value is written into the first picker found in the date dialog before confirming.
        firstPicker(date.getWindow().getDecorView()).setValue(birthYear);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The birth date is filled in asynchronously after confirming, so the test waits before
        // touching the next fields.
        waitUntil(() -> !text(row, R.id.txt_birth_date).isEmpty());
        row.findViewById(R.id.layout_gender).performClick();
        pick("آقا");
        ((EditText) row.findViewById(R.id.edt_name)).setText(name);
        ((EditText) row.findViewById(R.id.edt_last_name)).setText("Ahmadi");
        row.findViewById(R.id.layoutVisaType).performClick();
        pick("تک ورودی");
        row.findViewById(R.id.layout_nationality).performClick();
        pick("ایران");
        ((EditText) row.findViewById(R.id.edt_nationality_code)).setText(nationalId);
        ((EditText) row.findViewById(R.id.edt_passport)).setText("P" + nationalId);
    }

    /** Search, the first plan (basic, 101), a child born in 1398 and an adult born in 1370, the buyer, reserve: the invoice. */
    private static ActivityController<InsuranceFactorActivity> invoice() {
        InsuranceSearchResultActivity results = search();
        row(results, R.id.recycler_view, 0).findViewById(R.id.layout_main).performClick();
        InsuranceAddPassengerActivity form = next(results, InsuranceAddPassengerActivity.class);
        passenger(form, 0, 1398, "Sara", "0023456787");
        passenger(form, 1, 1370, "Ali", "1234567891");
        form.findViewById(R.id.btn_continue).performClick();
        InsuranceCustomerActivity buyer = next(form, InsuranceCustomerActivity.class);
        ((EditText) buyer.findViewById(R.id.edt_name)).setText("Ali Ahmadi");
        EditText phone = buyer.findViewById(R.id.edt_phone);
        // The phone is typed only when the field is editable.
        if (phone.isEnabled())
            phone.setText("09121111111");
        buyer.findViewById(R.id.btn_reserve).performClick();
        // The controller is returned rather than the activity, so tests can pause, resume or
        // deliver new intents to the invoice.
        return Robolectric.buildActivity(InsuranceFactorActivity.class, started(buyer)).setup();
    }

    /**
     * The invoice's intent carries the reservation id under `rsid`, which is the key into the stub
     * `Store`.
     */
    private static Store.Order order(InsuranceFactorActivity invoice) {
        return Store.order(invoice.getIntent().getStringExtra("rsid"));
    }

    @Test
    public void aRowReusedForAnotherPassengerShowsThatPassenger() {
        InsuranceSearchResultActivity results = search();
        row(results, R.id.recycler_view, 0).findViewById(R.id.layout_main).performClick();
        InsuranceAddPassengerActivity form = next(results, InsuranceAddPassengerActivity.class);
        passenger(form, 0, 1398, "Sara", "0023456787");
        RecyclerView rows = form.findViewById(R.id.recycler_passengers);
        View first = row(rows, 0);
        // Rebinding the first row's holder to position 1, the still-empty second passenger,
        // simulates RecyclerView recycling. Sara's name and gender must not remain in the reused
        // views.
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(first), 1);
        assertEquals("", ((EditText) first.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("", text(first, R.id.txt_gender));
    }

    @Test
    public void searchPricesThePlansForEachPassengersAgeGroup() {
        InsuranceSearchResultActivity results = search();
        // The results load asynchronously; three plans are expected before sorting.
        waitUntil(() -> text(results.getWindow().getDecorView(), R.id.txt_result_count).equals("۳ نتیجه"));
        results.findViewById(R.id.layout_sort).performClick();
        // After sorting by cheapest, row 0 must be the cheapest plan.
        pick("ارزانترین");
        View cheapest = row(results, R.id.recycler_view, 0);
        assertEquals("طرح اقتصادی", text(cheapest, R.id.txt_title));
        // The card shows 300,000, the same price as the first passenger in the detail dialog
        // below.
        assertEquals("۳۰۰,۰۰۰ تومان", text(cheapest, R.id.txt_price));
        cheapest.findViewById(R.id.layout_detail).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        RecyclerView prices = detail.findViewById(R.id.recycler_passengers);
        // The two passengers are priced differently by age group, 300,000 and 390,000, under the
        // same plan.
        assertEquals("۳۰۰,۰۰۰ تومان", text(row(prices, 0), R.id.txt_price));
        assertEquals("۳۹۰,۰۰۰ تومان", text(row(prices, 1), R.id.txt_price));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_covers)).getAdapter().getItemCount());
    }

    @Test
    public void searchWithNoPassengerCountedAsksForThem() {
        // This removes the only preset passenger, so the count is zero.
        InsuranceSearchActivity form = form(0, -1);
        form.findViewById(R.id.btn_search).performClick();
        assertEquals("تعداد مسافران را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        // A null next-started activity shows the search never navigated.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void reserveRecordsTheOrderPricedByEachBirthDate() {
        InsuranceFactorActivity invoice = invoice().get();
        Store.Order order = order(invoice);
        // Each passenger is priced by birth date: 3,600,000 for the child born in 1398 and
        // 4,500,000 for the adult born in 1370, stored as 8,100,000.
        assertEquals(3600000 + 4500000, order.price);
        assertFalse(order.paid);
        // The invoice shows a tenth of the stored total: 8,100,000 / 10 = 810,000.
        assertEquals("۸۱۰,۰۰۰", text(invoice.getWindow().getDecorView(), R.id.txt_final_price));
        // The first passenger's line is likewise 3,600,000 / 10 = 360,000.
        assertEquals("۳۶۰,۰۰۰ تومان", text(row(invoice, R.id.recycler_view_passengers_price, 0), R.id.txt_price));
    }

    @Test
    public void walletPaymentIsRefusedWhenTheCreditIsShort() {
        // Signing in with 8,100,000 credit exactly covers the stored price, so the wallet option
        // becomes enabled.
        String token = signIn("09122222222", 8100000);
        InsuranceFactorActivity invoice = invoice().get();
        View wallet = invoice.findViewById(R.id.radio_payment_wallet);
        waitUntil(wallet::isEnabled);
        Store.Account account = Store.account(token);
        // Credit is taken after the invoice has decided the wallet is usable, so the buy button
        // itself must recheck the balance.
        Store.takeCredit(account, 1000000, "خرید دیگر");
        wallet.performClick();
        invoice.findViewById(R.id.layout_terms_checkBox).performClick();
        invoice.findViewById(R.id.btn_buy).performClick();
        waitUntil(() -> "موجودی کیف پول کافی نیست".equals(ShadowToast.getTextOfLatestToast()));
        // 8,100,000 − 1,000,000 = 7,100,000, which is below the price. The refusal leaves the
        // credit untouched and the order unpaid.
        assertEquals(7100000, account.credit);
        assertFalse(order(invoice).paid);
        assertEquals(View.GONE, invoice.findViewById(R.id.layout_after_buy).getVisibility());
    }

    @Test
    public void aDiscountThatBringsThePriceWithinTheCreditKeepsTheWalletAfterAResume() {
        Store.Account account = Store.account(signIn("09122222223", 7000000));
        ActivityController<InsuranceFactorActivity> controller = invoice();
        InsuranceFactorActivity invoice = controller.get();
        View wallet = invoice.findViewById(R.id.radio_payment_wallet);
        // The wallet label shows the credit as 700,000 (7,000,000 / 10).
        waitUntil(() -> text(invoice, R.id.radio_payment_wallet).contains("700,000"));
        // 700,000 is below the 810,000 price, so the wallet starts disabled.
        assertFalse(wallet.isEnabled());
        ((EditText) invoice.findViewById(R.id.edt_offer)).setText("SAFAR20");
        invoice.findViewById(R.id.btn_offer_register).performClick();
        // A 20% discount brings the price to 648,000, which fits within 700,000, so the wallet
        // turns on.
        waitUntil(wallet::isEnabled);
        Store.takeCredit(account, 100000, "خرید دیگر");
        // The pause and resume force the invoice to reread the credit, now 6,900,000 after the
        // deduction.
        controller.pause().resume();
        // 690,000 is still at least the discounted 648,000. The wallet must stay enabled, which
        // shows the discount was kept across the resume.
        waitUntil(() -> text(invoice, R.id.radio_payment_wallet).contains("690,000"));
        assertTrue(wallet.isEnabled());
    }

    @Test
    public void bankPaymentSetPaidByTheTestIssuesThePolicies() {
        ActivityController<InsuranceFactorActivity> controller = invoice();
        InsuranceFactorActivity invoice = controller.get();
        invoice.findViewById(R.id.layout_terms_checkBox).performClick();
        invoice.findViewById(R.id.btn_buy).performClick();
        // The bank payment id is taken from the data URI of the intent the buy button started.
        String payment = Bank.paymentId(started(invoice).getDataString());
        // Returning from the bank while the payment is still unpaid must produce the failure
        // dialog and leave the order unpaid.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(payment))));
        assertEquals("پرداخت ناموفق", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg));
        assertFalse(order(invoice).paid);
        Bank.setPaid(payment);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(Bank.returnUri(payment))));
        // After the paid return, the dialog's button is pressed to reach the issued policies.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_1).performClick();
        // Row 1 is the second passenger, whose policy must carry the name entered for that
        // passenger.
        View policy = row(invoice, R.id.recycler_passengers_pdf, 1);
        assertEquals("Ali Ahmadi", text(policy, R.id.txt_name));
        policy.findViewById(R.id.btn_show_ticket).performClick();
        Intent show = started(invoice);
        assertEquals(PdfViewActivity.class.getName(), show.getComponent().getClassName());
        // The policy URL ends with the order id and passenger index 1.
        assertTrue(show.getStringExtra("url").endsWith("/stub/insurance/policy/" + order(invoice).id + "/1"));
    }

    @Test
    public void discountedWalletPurchaseShowsInMyOrdersAndItsDetail() {
        // 6,480,000 credit equals the discounted price stored in `Store`, 810,000 × 0.8 × 10.
        String token = signIn("09123333333", 6480000);
        InsuranceFactorActivity invoice = invoice().get();
        View wallet = invoice.findViewById(R.id.radio_payment_wallet);
        waitUntil(() -> text(invoice.getWindow().getDecorView(), R.id.radio_payment_wallet).contains("648,000"));
        // Before the discount, 648,000 is below 810,000, so the wallet is disabled.
        assertFalse(wallet.isEnabled());
        ((EditText) invoice.findViewById(R.id.edt_offer)).setText("SAFAR20");
        invoice.findViewById(R.id.btn_offer_register).performClick();
        waitUntil(wallet::isEnabled);
        wallet.performClick();
        invoice.findViewById(R.id.layout_terms_checkBox).performClick();
        invoice.findViewById(R.id.btn_buy).performClick();
        // The policy rows appear only after the wallet purchase completes, so waiting for row 1
        // waits for the purchase.
        row(invoice, R.id.recycler_passengers_pdf, 1);
        // The wallet pays the whole discounted price, leaving exactly zero.
        assertEquals(0, Store.account(token).credit);

        ChooseActivity home = home();
        // The first drawer item opens the profile screen, where the orders list is reached.
        row(home, R.id.choose_drawer_recycler, 0).findViewById(R.id.drawer_item_primery_root).performClick();
        ProfileActivity profile = next(home, ProfileActivity.class);
        profile.findViewById(R.id.card_my_order_insurance).performClick();
        InsuranceMyOrderActivity orders = next(profile, InsuranceMyOrderActivity.class);
        row(orders, R.id.recycler_view, 0).findViewById(R.id.card_main).performClick();
        InsuranceMyOrderDetailActivity detail = next(orders, InsuranceMyOrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The order detail shows the paid price 648,000.
        waitUntil(() -> text(screen, R.id.txt_price).equals("۶۴۸,۰۰۰"));
        // The discount is the difference: 810,000 − 648,000 = 162,000.
        assertEquals("۱۶۲,۰۰۰", text(screen, R.id.txt_offer));
        assertEquals("طرح پایه", text(screen, R.id.txt_plan));
        assertEquals("تک ورودی", text(screen, R.id.txt_visa_type));
        assertEquals("Sara Ahmadi", text(row(detail, R.id.recycler_passengers, 0), R.id.txt_name));
        // This opens a chooser of passengers; picking the second passenger starts the viewer with
        // the same policy URL as the invoice screen.
        detail.findViewById(R.id.layout_see).performClick();
        pick("Ali Ahmadi");
        assertTrue(started(detail).getStringExtra("url").endsWith("/stub/insurance/policy/" + order(invoice).id + "/1"));
    }
}
