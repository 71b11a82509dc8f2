/*
 * Shows the details of one rental car and a running price breakdown, then hands the booking on to
 * the customer-details screen. onCreate reads the search, car, package list, rules, currency
 * label, search id and day count from the launching Intent, then builds the toolbar, photo slider,
 * three tabs and price labels. The packages tab is given a callback that reruns calculateALlPrice,
 * so ticking an extra package updates every total at once. The totals are also recomputed in
 * onResume. Pressing the OK button forwards the same models to CarRentalCustomerActivity.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.carRental.adapter.SliderAdapter;
import com.selvitro.ghasedak24_train.carRental.fragments.CarRentalInfoFragment;
import com.selvitro.ghasedak24_train.carRental.fragments.CarRentalPackagesFragment;
import com.selvitro.ghasedak24_train.carRental.fragments.CarRentalRulesFragment;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalPackageModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalSearchModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.Serializable;
import java.util.List;

public class CarRentalInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_slider)
    SliderView imageSlider;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.btn_ok)
    AppCompatButton btn_ok;
    @BindView(R.id.txt_pre_payment_price)
    TextView txtPrePaymentPrice;
    @BindView(R.id.txt_turkey_price)
    TextView txtTurkeyPrice;
    @BindView(R.id.txt_turkey_price_label)
    TextView txtTurkeyPriceLabel;
    @BindView(R.id.txt_packages_price)
    TextView txtPackagesPrice;
    @BindView(R.id.txt_all_price_toman)
    TextView txtAllPriceToman;
    @BindView(R.id.txt_drop_cost_price)
    TextView txtDropCostPrice;
    @BindView(R.id.txt_price_in_destination)
    TextView txtPriceInDestination;
    /**
     * Suffix appended after every displayed amount; it is overwritten in onCreate by the
     * "currency_label" extra.
     */
    private String currency_label = "";
    /**
     * Day count taken from the Intent; it is used only in the rental-cost label, not in any
     * arithmetic.
     */
    private String total_day = "";

    /**
     * Kept as a field so onResume can refresh its list; it stays null until initTabLayout has run.
     */
    private CarRentalPackagesFragment carRentalPackagesFragment;
    /**
     * The isChecked flag of each entry decides which packages count towards the totals.
     */
    private List<CarRentalPackageModel> carRentalPackageModels;
    private CarRentalModel carRentalModel;
    private CarRentalSearchModel carRentalSearchModel;
    private List<String> carRentalRuleModels;
    private String searchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_info);
        ButterKnife.bind(this);

        // Keys must match the ones the launching screen used. "car_rental" and
        // "car_rental_packages" must be present, because initSlider and calculateALlPrice
        // dereference them without a null check.
        currency_label = getIntent().getStringExtra("currency_label");
        carRentalSearchModel = (CarRentalSearchModel) getIntent().getSerializableExtra("search");
        carRentalModel = (CarRentalModel) getIntent().getSerializableExtra("car_rental");
        carRentalPackageModels = (List<CarRentalPackageModel>) getIntent().getSerializableExtra("car_rental_packages");
        carRentalRuleModels = (List<String>) getIntent().getSerializableExtra("car_rental_rules");
        searchId = getIntent().getStringExtra("car_rental_search_id");
        total_day = getIntent().getStringExtra("total_day");

        initToolbar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the package list and all price labels are
        // redrawn from the models' current state.
        if (carRentalPackagesFragment != null) carRentalPackagesFragment.notifyCarRentalPackageAdapter();
        calculateALlPrice();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View actionView = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(actionView);

        ImageButton backBtn = actionView.findViewById(R.id.btn_back);
        TextView toolbar_title = actionView.findViewById(R.id.txt_title);
        backBtn.setOnClickListener(view -> onBackPressed());
        toolbar_title.setText("اطلاعات خودرو");
    }

    private void initViews() {
        initSlider();
        initTabLayout();
        // Fills the price labels once at start-up, before any package has been toggled.
        calculateALlPrice();

        // Forwards the search, car, currency label, package list (with its checked flags) and
        // search id. The rules list and the day count are not passed on.
        btn_ok.setOnClickListener(view -> {
            Intent intent = new Intent(this, CarRentalCustomerActivity.class);
            intent.putExtra("search", carRentalSearchModel);
            intent.putExtra("car_rental", carRentalModel);
            intent.putExtra("currency_label", currency_label);
            intent.putExtra("car_rental_packages", (Serializable) carRentalPackageModels);
            intent.putExtra("car_rental_search_id", searchId);
            startActivity(intent);
        });
    }

    private void calculateALlPrice() {

        txtDropCostPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) carRentalModel.getDropCostPrice())) + " " + currency_label);

        txtDropCostPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) carRentalModel.getDropCostPrice())) + " " + currency_label);

        // Unchecked packages are skipped, and an empty list leaves the sum at 0. Because this is
        // int arithmetic, a very large sum would wrap silently.
        int allPackages = 0;
        for (CarRentalPackageModel carRentalPackageModel : carRentalPackageModels) {
            if (carRentalPackageModel.isChecked()) {
                carRentalPackageModel.getTotalToman();
                allPackages += carRentalPackageModel.getTotalPrice();
            }
        }

        carRentalModel.getAllDaysToman();
        carRentalModel.getDropCostToman();
        carRentalModel.getPaymentToman();
        // Amount settled at the destination: all-days price plus drop cost plus checked packages.
        // The prepayment is not included here.
        int paymentPriceInDestinationTest = carRentalModel.getAllDaysPrice() + carRentalModel.getDropCostPrice() + allPackages;

//                                      روز های اجاره + هزینه برگشت در صورت درخواست + جمع ایتم های اضافیا
        txtTurkeyPriceLabel.setText("هزینه اجاره ( " + PersianUtils.toFarsiForText(total_day) + " روز )");
        // The rental line adds the prepayment to the all-days price, so it shows the full rental
        // cost rather than only the part still due.
        txtTurkeyPrice.setText(PersianUtils.toFarsiForText(Utils.format(carRentalModel.getAllDaysPrice() + carRentalModel.getPayment())) + " " + currency_label);
        txtPackagesPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) allPackages)) + " " + currency_label);
        // Grand total is the destination amount plus the prepayment.
        txtAllPriceToman.setText(PersianUtils.toFarsiForText(Utils.format((double) (paymentPriceInDestinationTest + carRentalModel.getPayment()))) + " " + currency_label);
        // Shows the prepayment twice, once in toman and once in brackets in the trip currency. The
        // whole string is passed through toFarsiForText, so the bracketed figure gets converted
        // too.
        txtPrePaymentPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(carRentalModel.getPaymentToman())) + " تومان ( " + carRentalModel.getPayment() + " " + currency_label + " )"));
        txtPriceInDestination.setText(PersianUtils.toFarsiForText(Utils.format((double) paymentPriceInDestinationTest)) + " " + currency_label);

    }

    private void initSlider() {
        // Slides come from the car info's photo URLs and auto-advance every 4 seconds.
        imageSlider.setSliderAdapter(new SliderAdapter(this, carRentalModel.getCarInfo().getPhotosUrl()));
        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setScrollTimeInSec(4);
        imageSlider.startAutoCycle();
    }

    /**
     * Creates the three tab fragments once and swaps them into frame_layout as tabs are chosen, so
     * each fragment instance is reused across tab switches.
     */
    private void initTabLayout() {
        changeTabsFont(tabLayout);

        CarRentalInfoFragment carRentalInfoFragment = new CarRentalInfoFragment(carRentalModel);
        // Every package change inside the fragment triggers a full recompute. The position and
        // model arguments are ignored.
        carRentalPackagesFragment = new CarRentalPackagesFragment(carRentalPackageModels, (position, model) -> calculateALlPrice());
        CarRentalRulesFragment carRentalRulesFragment = new CarRentalRulesFragment(carRentalRuleModels);
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Tab positions 0, 1 and 2 map to info, packages and rules; any other position
                // leaves the frame unchanged.
                switch (pos) {
                    case 0:
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.frame_layout, carRentalInfoFragment, "info_fragment");
                        ft.commit();
                        break;
                    case 1:
                        ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.frame_layout, carRentalPackagesFragment, "package_fragment");
                        ft.commit();
                        break;
                    case 2:
                        ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.frame_layout, carRentalRulesFragment, "rules_fragment");
                        ft.commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        };
        // Tab 1 is selected before the listener is attached, so that the later select of tab 0
        // counts as a real change and fires onTabSelected. If tab 0 were already selected, it
        // would only count as a reselect, and no fragment would be loaded. This needs at least two
        // tabs in the layout.
        tabLayout.getTabAt(1).select();
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        tabLayout.getTabAt(0).select();
    }

    /**
     * Sets the app's bold typeface on every TextView found inside each tab view.
     */
    private void changeTabsFont(TabLayout tabLayout) {

        // Assumes the TabLayout's first child is the tab strip and that each tab is a ViewGroup;
        // any other structure fails the casts.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(MyApplication.typefaceBold);
                }
            }
        }
    }
}
