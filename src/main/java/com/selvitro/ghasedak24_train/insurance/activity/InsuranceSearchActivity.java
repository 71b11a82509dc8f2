/*
 * Collects an insurance search (destination country, trip length and passenger counts) through
 * dialogs filled from the app-wide insurance data in MyApplication, then starts the result screen
 * with the filled search model. onCreate binds views, pre-fills the model's birth date list with
 * one placeholder per allowed passenger and sets the warning text. It then builds the toolbar and
 * the click handlers. Each pick is written both into the search model and into the matching text
 * view, which setColor then marks as chosen. The search button reads the passenger total from the
 * shared data model, and onDestroy resets that model's per-age counts to zero.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.insurance.adapter.InsuranceCountPassengerAdapter;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMainDataModel;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerCounterModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceSearchModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InsuranceSearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_country)
    TextView txtCountry;
    @BindView(R.id.layout_country)
    LinearLayout layoutCountry;
    @BindView(R.id.txt_days)
    TextView txtDays;
    @BindView(R.id.layout_days)
    LinearLayout layoutDays;
    @BindView(R.id.txt_passenger)
    TextView txtPassenger;
    @BindView(R.id.layout_passenger)
    LinearLayout layoutPassenger;

    @BindView(R.id.insurance_warning)
    TextView insuranceWarning;
    @BindView(R.id.Should_bought_multiple_visa_warning)
    LinearLayout ShouldBoughtMultipleVisaWarning;

    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;

    /**
     * Marks a birth date slot with no date chosen; slots are compared against it with equals.
     */
    public static String emptyForDates = "";

    private InsuranceSearchModel insuranceSearchModel = new InsuranceSearchModel();

    /**
     * Per-passenger views indexed like the birth date list; showDates looks up child views in it
     * by that same position.
     */
    private List<View> datesView = new ArrayList<>();

    /**
     * Multiplier for generated view ids: the birth date text for zero-based passenger i has id (i
     * + 1) * BASE + 1. For example, that is 100001 for the first passenger and 300001 for the
     * third.
     */
    private int BASE = 100000;

    /**
     * Upper bound on passengers, and also the number of placeholder birth date slots added in
     * onCreate.
     */
    private int maxPassengers = 9;

    /**
     * Kept so the country dialog can be handed back to listWithSearchDialog the next time the
     * country row is tapped.
     */
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_search);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(InsuranceSearchActivity.this);

        // Appends nine placeholders so every passenger index up to the maximum has a slot before
        // any date is set; writing the list back ensures the model holds it.
        List<String> dates = insuranceSearchModel.getPassengersDate();
        for (int i = 0; i < maxPassengers; i++) {
            dates.add(emptyForDates);
        }
        insuranceSearchModel.setPassengersDate(dates);

        // MyApplication.insuranceMainDataModel must already be loaded here; the warning text and
        // every dialog below read from it.
        insuranceWarning.setText(MyApplication.insuranceMainDataModel.getInsuranceWarning());

        initToolbar();
        initViews();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Only the custom view is shown, so the back button and title come from actionbar_back
        // rather than from the default action bar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View customView = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(customView);

        ImageButton btn_back = customView.findViewById(R.id.btn_back);
        TextView txt_title = customView.findViewById(R.id.txt_title);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txt_title.setText("بیمه مسافرتی");
    }

    private void initViews() {
        addView();

        layoutCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each country goes in twice, once with its Persian name and once with its English
                // name under the same id, with all Persian entries first. A search in either
                // script finds it, and either row selects the same destination.
                List<Dialogs.ListModel> items = new ArrayList<>();
                List<Dialogs.ListModel> item_en = new ArrayList<>();

                for (InsuranceMainDataModel.CountryModel countryModel : MyApplication.insuranceMainDataModel.getCountries()) {
                    items.add(new Dialogs.ListModel(countryModel.getId(), countryModel.getName_fa()));
                    item_en.add(new Dialogs.ListModel(countryModel.getId(), countryModel.getName_en()));
                }

                items.addAll(item_en);

                dialog = dialogs.listWithSearchDialog(dialog, items, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String value) {
                        // The stored name is whichever label was tapped, so it may be the Persian
                        // or the English form.
                        insuranceSearchModel.setDestinationId(id);
                        insuranceSearchModel.setDestinationName(value);
                        txtCountry.setText(value);
                        setColor(txtCountry);
                    }
                });
            }
        });

        layoutDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Dialogs.ListModel> items = new ArrayList<>();

                for (InsuranceMainDataModel.BaseModel baseModel : MyApplication.insuranceMainDataModel.getDays()) {
                    items.add(new Dialogs.ListModel(baseModel.getId(), baseModel.getText()));
                }

                dialogs.listDialog("مدت سفر", items, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String value) {
                        // The dialog returns only id and label, so the multiple-visa flag is read
                        // back from the day option whose id matches. It stays false when none
                        // matches, and if several match, the last one wins.
                        boolean should_bought_multiple_visa = false;
                        for (InsuranceMainDataModel.BaseModel basemodel : MyApplication.insuranceMainDataModel.getDays()) {
                            if (basemodel.getId() == id) {
                                should_bought_multiple_visa = basemodel.isShould_bought_multiple_visa();
                            }
                        }
                        insuranceSearchModel.setTravelDays(id);
                        insuranceSearchModel.setTravelDaysName(value);
                        insuranceSearchModel.setShould_bought_multiple_visa(should_bought_multiple_visa);
                        txtDays.setText(value);
                        setColor(txtDays);
                        // The warning is shown or hidden on every pick, so switching to a trip
                        // length without the flag hides it again.
                        if (should_bought_multiple_visa) {
                            ShouldBoughtMultipleVisaWarning.setVisibility(View.VISIBLE);
                        } else {
                            ShouldBoughtMultipleVisaWarning.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        layoutPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogs.listChoosePassenger("مسافران", MyApplication.insuranceMainDataModel.getPassengerAges(), true, new InsuranceCountPassengerAdapter.OnItemClicked() {
                    @Override
                    public void onClicked(List<InsurancePassengerCounterModel> insurancePassengerModels) {
                        // Sums the counts over all age groups; for example, two in one group and
                        // one in another shows 3. The total is only displayed here and is not
                        // written into the search model.
                        int passengerCount = 0;
                        for (InsurancePassengerCounterModel insurancePassengerModel : insurancePassengerModels) {
                            passengerCount += insurancePassengerModel.getCount();
                        }
                        txtPassenger.setText(PersianUtils.toFarsiForText(String.valueOf(passengerCount)) + " مسافر");
                        setColor(txtPassenger);
                    }
                });
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Destination, trip length and at least one passenger are required. Only the first
                // missing one is reported.
                if (insuranceSearchModel.getDestinationId() == null) {
                    Toast.makeText(InsuranceSearchActivity.this, "کشور مقصد را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (insuranceSearchModel.getTravelDays() == null) {
                    Toast.makeText(InsuranceSearchActivity.this, "مدت سفر را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The passenger requirement is checked against the shared data model's count
                // rather than any field of this activity.
                if (MyApplication.insuranceMainDataModel.getPassengerAgesCount() == 0) {
                    Toast.makeText(InsuranceSearchActivity.this, "تعداد مسافران را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }

                for (String dateStr : insuranceSearchModel.getPassengersDate()) {
                    dateStr.equals(emptyForDates);
                }

                // The whole search model travels to the result screen under the extra key search,
                // which that screen must read back with the same key.
                Intent intent = new Intent(InsuranceSearchActivity.this, InsuranceSearchResultActivity.class);
                intent.putExtra("search", insuranceSearchModel);
                startActivity(intent);
            }
        });
    }

    private void setColor(TextView textView) {
        // Gives a field that now holds a choice the selected color and the app's bold typeface.
        textView.setTextColor(getResources().getColor(R.color.selected_txt_color));
        textView.setTypeface(MyApplication.typefaceBold);
    }

    private void addView() {
        getNumberInText(datesView.size() + 1);
    }

    private void showDates() {
        // Only slots holding a real date are written; placeholder slots keep whatever text their
        // view already has. This assumes datesView has a view at every index whose slot holds a
        // date.
        for (int i = 0; i < insuranceSearchModel.getPassengersDate().size(); i++) {
            if (!insuranceSearchModel.getPassengersDate().get(i).equals(emptyForDates)) {
                TextView txtBirthDay = (TextView) datesView.get(i).findViewById(((i + 1) * BASE) + 1);

                txtBirthDay.setText(PersianUtils.toFarsiForText(insuranceSearchModel.getPassengersDate().get(i)));

                setColor(txtBirthDay);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Rebuilds each age group with its id and title but a count of 0, so the shared model does
        // not carry this screen's passenger counts into the next search.
        ArrayList<InsurancePassengerCounterModel> list = new ArrayList<>();
        for (InsurancePassengerCounterModel insurancePassengerCounterModel : MyApplication.insuranceMainDataModel.getPassengerAges()) {
            list.add(new InsurancePassengerCounterModel(insurancePassengerCounterModel.getId(), insurancePassengerCounterModel.getTitle(), 0));
        }
        // Clearing before setting drops the old entries with their counts instead of keeping them
        // alongside the reset ones.
        MyApplication.insuranceMainDataModel.clearPassengerAges();
        MyApplication.insuranceMainDataModel.setPassengerAges(list);
    }

    /**
     * Maps 1 through 9 to the Persian ordinal words first through ninth, and any other count to an
     * empty string.
     */
    private String getNumberInText(int count) {
        String number = "";
        switch (count) {
            case 1:
                number = "اول";
                break;
            case 2:
                number = "دوم";
                break;
            case 3:
                number = "سوم";
                break;
            case 4:
                number = "چهارم";
                break;
            case 5:
                number = "پنجم";
                break;
            case 6:
                number = "ششم";
                break;
            case 7:
                number = "هفتم";
                break;
            case 8:
                number = "هشتم";
                break;
            case 9:
                number = "نهم";
                break;
        }
        return number;
    }
}
