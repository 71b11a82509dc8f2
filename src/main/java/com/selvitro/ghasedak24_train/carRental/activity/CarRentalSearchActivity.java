/*
 * Builds a car-rental search form in which the user picks a pickup location, date and time, an
 * optional separate drop-off location, and a drop-off date and time. Each picker callback writes
 * its choice into carRentalSearchModel, updates the matching label, and then calls
 * textColorHandler, which restyles all six labels from the model's null or non-null fields. The
 * search button checks the model in a fixed order and, once every required field is set, starts
 * CarRentalSearchResultActivity with the model under the "search" extra. The static
 * carRentalCustomerModel lives for as long as this screen does: onStart creates it when it is
 * null, and onDestroy clears it.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalAirportModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalCustomerModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalSearchModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.ArrayList;
import java.util.List;

public class CarRentalSearchActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.layout_origin) ConstraintLayout layoutOrigin;
    @BindView(R.id.layout_origin_date) ConstraintLayout layoutOriginDate;
    @BindView(R.id.layout_origin_time) ConstraintLayout layoutOriginTime;
    @BindView(R.id.layout_destination) ConstraintLayout layoutDestination;
    @BindView(R.id.layout_destination_date) ConstraintLayout layoutDestinationDate;
    @BindView(R.id.layout_destination_time) ConstraintLayout layoutDestinationTime;
    @BindView(R.id.txt_origin) TextView txtOrigin;
    @BindView(R.id.txt_origin_date) TextView txtOriginDate;
    @BindView(R.id.txt_origin_time) TextView txtOriginTime;
    @BindView(R.id.txt_destination) TextView txtDestination;
    @BindView(R.id.txt_destination_date) TextView txtDestinationDate;
    @BindView(R.id.txt_destination_time) TextView txtDestinationTime;
    @BindView(R.id.switch_destination) Switch switchDestination;
    @BindView(R.id.btn_search) AppCompatButton btnSearch;
    /**
     * Static, so it outlives this instance and is shared by every class that reads it. onStart
     * fills it only when it is null, so returning from another screen keeps the same object.
     */
    public static CarRentalCustomerModel carRentalCustomerModel;
    private Dialog dialog;
    /**
     * A null field here means "not chosen yet". Validation in the search button and the bold or
     * normal styling in textColorHandler both rely on that.
     */
    private CarRentalSearchModel carRentalSearchModel = new CarRentalSearchModel();


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so this null check keeps an existing
        // customer model instead of replacing it.
        if (carRentalCustomerModel == null)
            carRentalCustomerModel = new CarRentalCustomerModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_search);
        // Binding has to happen before initToolbar and initViews, because both use the @BindView
        // fields.
        ButterKnife.bind(this);
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Showing only the custom view hides the default title. The inflated actionbar_back layout
        // supplies the back button and the title text instead.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);
        ImageButton imgBtnBack = view.findViewById(R.id.btn_back);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        imgBtnBack.setOnClickListener(v -> onBackPressed());
        txtTitle.setText("اجاره خودرو ترکیه");
    }

    private void initViews() {
        switchDestination.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the switch only reveals the drop-off row; the model changes when a
                // location is later picked from it.
                if (isChecked)
                    layoutDestination.setVisibility(View.VISIBLE);
                else {
                    // On uncheck, the destination id and name are cleared along with the label.
                    // Otherwise a location chosen earlier and then hidden would still be sent with
                    // the search and styled as selected.
                    layoutDestination.setVisibility(View.GONE);
                    carRentalSearchModel.setDestinationId(null);
                    carRentalSearchModel.setDestinationName(null);
                    txtDestination.setText("انتخاب محل تحویل خودرو");
                    textColorHandler();
                }
            }
        });
        layoutOrigin.setOnClickListener(v -> {
            // The list is rebuilt from MyApplication.carRentalAirportModels on every tap. The
            // callback receives the chosen entry's id, name and code.
            dialog = dialogs.carRentalListWithSearchDialog(getAirportsListModel(), true, model -> {
                carRentalSearchModel.setOriginId(model.getId());
                carRentalSearchModel.setOriginName(model.getItemName());
                // The label shows the name followed by the code, but the model keeps only the id
                // and the name.
                txtOrigin.setText(model.getItemName() + " " + model.getCode());
                textColorHandler();
            });
        });
        layoutOriginDate.setOnClickListener(v -> {
            PersianCalendar persianCalendar = new PersianCalendar();
            // The picker opens on the previously chosen pickup date, if there is one, and
            // otherwise on the fresh calendar's date.
            if (carRentalSearchModel.getOriginDate() != null) {
                String[] date = carRentalSearchModel.getOriginDate().split("-");
                // Stored dates use a 1-based month, while setPersianDate takes a 0-based one,
                // hence the minus 1. For example, "1402-1-5" becomes setPersianDate(1402, 0, 5).
                persianCalendar.setPersianDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            }
            com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                // The picker's monthOfYear is 0-based, so 1 is added. The result has no zero
                // padding: year 1402, monthOfYear 0 and day 5 give "1402-1-5", and that is the
                // format every split("-") parse in this class expects.
                txtOriginDate.setText(PersianUtils.toFarsiForText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                carRentalSearchModel.setOriginDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                // Clear the return date if it now falls before the pickup date
                if (carRentalSearchModel.getDestinationDate() != null) {
                    PersianCalendar originDate = new PersianCalendar();
                    String[] date = carRentalSearchModel.getOriginDate().split("-");
                    originDate.setPersianDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));

                    PersianCalendar destinationDate = new PersianCalendar();
                    String[] date2 = carRentalSearchModel.getDestinationDate().split("-");
                    destinationDate.setPersianDate(Integer.parseInt(date2[0]), Integer.parseInt(date2[1]) - 1, Integer.parseInt(date2[2]));
                    // Only a drop-off strictly earlier than the new pickup is cleared, so equal
                    // days are kept. With the pickup moved to 1402-3-10, a drop-off of 1402-3-9 is
                    // reset, while 1402-3-10 stays.
                    if (destinationDate.compareTo(originDate) < 0) {
                        carRentalSearchModel.setDestinationDate(null);
                        txtDestinationDate.setText("تاریخ تحویل");
                    }
                }
                // This runs after any clearing above, so a reset drop-off date goes back to the
                // normal style in the same pass.
                textColorHandler();
            }, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
            // The pickup range runs from the calendar's date when the dialog opens up to one year
            // after it.
            datePickerDialog.setMinDate(new PersianCalendar());
            PersianCalendar maxDate = new PersianCalendar();
            maxDate.add(PersianCalendar.YEAR, 1);
            datePickerDialog.setMaxDate(maxDate);
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        });
        layoutOriginTime.setOnClickListener(v -> {
            dialogs.listDialog("ساعت دریافت", getTimeList(), true, (position, text) -> {
                // Each time label starts with a five-character clock time such as the one at index
                // 0. Only those five characters, in the label's own digits, are stored, without
                // the trailing period-of-day word. The full label is still shown.
                carRentalSearchModel.setOriginTime(text.substring(0, 5));
                txtOriginTime.setText(text);
                textColorHandler();
            });
        });
        layoutDestination.setOnClickListener(v -> {
            dialog = dialogs.carRentalListWithSearchDialog(getAirportsListModel(), true, model -> {
                carRentalSearchModel.setDestinationId(model.getId());
                carRentalSearchModel.setDestinationName(model.getItemName());
                txtDestination.setText(model.getItemName() + " " + model.getCode());
                textColorHandler();
            });
        });
        layoutDestinationDate.setOnClickListener(v -> {
            // The drop-off picker opens on the earlier drop-off choice, falling back to the pickup
            // date and then to the fresh calendar's date.
            PersianCalendar persianCalendar = new PersianCalendar();
            if (carRentalSearchModel.getDestinationDate() != null) {
                String[] date = carRentalSearchModel.getDestinationDate().split("-");
                persianCalendar.setPersianDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            } else if (carRentalSearchModel.getOriginDate() != null){
                String[] date = carRentalSearchModel.getOriginDate().split("-");
                persianCalendar.setPersianDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            }
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                txtDestinationDate.setText(PersianUtils.toFarsiForText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                carRentalSearchModel.setDestinationDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                textColorHandler();
            }, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
            // The lower bound is the pickup date when one is set, so a same-day return is allowed;
            // without a pickup date it is the fresh calendar's date. Changing the pickup later is
            // handled by the clearing step in the pickup callback.
            PersianCalendar minDate = new PersianCalendar();
            if (carRentalSearchModel.getOriginDate() != null) {
                String[] date = carRentalSearchModel.getOriginDate().split("-");
                minDate.setPersianDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            }
            datePickerDialog.setMinDate(minDate);
            PersianCalendar maxDate = new PersianCalendar();
            maxDate.add(PersianCalendar.YEAR, 1);
            datePickerDialog.setMaxDate(maxDate);
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        });
        layoutDestinationTime.setOnClickListener(v -> {
            dialogs.listDialog("ساعت تحویل", getTimeList(), true, (position, text) -> {
                carRentalSearchModel.setDestinationTime(text.substring(0, 5));
                txtDestinationTime.setText(text);
                textColorHandler();
            });
        });
        // Checks run in this order and stop at the first missing value with a short toast: pickup
        // location, then drop-off location (only while the switch is on), pickup date, pickup
        // time, drop-off date and drop-off time. The drop-off date and time are required even when
        // the switch is off.
        btnSearch.setOnClickListener(v -> {
            if (carRentalSearchModel.getOriginId() == null) {
                Toast.makeText(this, "محل دریافت خودرو را انتخاب کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            if (switchDestination.isChecked() && carRentalSearchModel.getDestinationId() == null) {
                Toast.makeText(this, "محل تحویل خودرو را انتخاب کنید", Toast.LENGTH_SHORT).show();
                return;
            }

            if (carRentalSearchModel.getOriginDate() == null) {
                Toast.makeText(this, "تاریخ دریافت خودرو را مشخص نمایید", Toast.LENGTH_SHORT).show();
                return;
            }
            if (carRentalSearchModel.getOriginTime() == null) {
                Toast.makeText(this, "ساعت دریافت خودرو را مشخص نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            if (carRentalSearchModel.getDestinationDate() == null) {
                Toast.makeText(this, "تاریخ تحویل خودرو را مشخص نمایید", Toast.LENGTH_SHORT).show();
                return;
            }
            if (carRentalSearchModel.getDestinationTime() == null) {
                Toast.makeText(this, "ساعت تحویل خودرو را مشخص نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(CarRentalSearchActivity.this, CarRentalSearchResultActivity.class);
            // Intent.putExtra accepts a non-primitive object only through its Serializable or
            // Parcelable overloads, so CarRentalSearchModel must implement one of them for this
            // line to compile.
            intent.putExtra("search", carRentalSearchModel);
            startActivity(intent);
        });
    }

    /**
     * Maps each airport to a dialog entry of id, Persian name and code, keeping the global list's
     * order. An empty global list yields an empty dialog list.
     */
    private List<Dialogs.CarRentalListModel> getAirportsListModel() {
        List<Dialogs.CarRentalListModel> models = new ArrayList<>();
        for (CarRentalAirportModel airportModel : MyApplication.carRentalAirportModels) {
            models.add(new Dialogs.CarRentalListModel(airportModel.getId(), airportModel.getPersianName(), airportModel.getCode()));
        }
        return models;
    }

    /**
     * Returns 48 half-hour slots covering a full day. Each entry's position equals its index, from
     * 0 to 47, and each label begins with the five-character time that the time callbacks cut out.
     */
    private List<Dialogs.ListModel> getTimeList() {
        List<Dialogs.ListModel> listModels = new ArrayList<>();
        listModels.add(new Dialogs.ListModel(0, "۰۰:۰۰ بامداد"));
        listModels.add(new Dialogs.ListModel(1, "۰۰:۳۰ بامداد"));
        listModels.add(new Dialogs.ListModel(2, "۰۱:۰۰ بامداد"));
        listModels.add(new Dialogs.ListModel(3, "۰۱:۳۰ بامداد"));
        listModels.add(new Dialogs.ListModel(4, "۰۲:۰۰ بامداد"));
        listModels.add(new Dialogs.ListModel(5, "۰۲:۳۰ بامداد"));
        listModels.add(new Dialogs.ListModel(6, "۰۳:۰۰ بامداد"));
        listModels.add(new Dialogs.ListModel(7, "۰۳:۳۰ بامداد"));
        listModels.add(new Dialogs.ListModel(8, "۰۴:۰۰ بامداد"));
        listModels.add(new Dialogs.ListModel(9, "۰۴:۳۰ بامداد"));
        listModels.add(new Dialogs.ListModel(10, "۰۵:۰۰ بامداد"));
        listModels.add(new Dialogs.ListModel(11, "۰۵:۳۰ بامداد"));
        listModels.add(new Dialogs.ListModel(12, "۰۶:۰۰ بامداد"));
        listModels.add(new Dialogs.ListModel(13, "۰۶:۳۰ بامداد"));
        listModels.add(new Dialogs.ListModel(14, "۰۷:۰۰ صبح"));
        listModels.add(new Dialogs.ListModel(15, "۰۷:۳۰ صبح"));
        listModels.add(new Dialogs.ListModel(16, "۰۸:۰۰ صبح"));
        listModels.add(new Dialogs.ListModel(17, "۰۸:۳۰ صبح"));
        listModels.add(new Dialogs.ListModel(18, "۰۹:۰۰ صبح"));
        listModels.add(new Dialogs.ListModel(19, "۰۹:۳۰ صبح"));
        listModels.add(new Dialogs.ListModel(20, "۱۰:۰۰ صبح"));
        listModels.add(new Dialogs.ListModel(21, "۱۰:۳۰ صبح"));
        listModels.add(new Dialogs.ListModel(22, "۱۱:۰۰ صبح"));
        listModels.add(new Dialogs.ListModel(23, "۱۱:۳۰ صبح"));
        listModels.add(new Dialogs.ListModel(24, "۱۲:۰۰ ظهر"));
        listModels.add(new Dialogs.ListModel(25, "۱۲:۳۰ ظهر"));
        listModels.add(new Dialogs.ListModel(26, "۱۳:۰۰ بعد از ظهر"));
        listModels.add(new Dialogs.ListModel(27, "۱۳:۳۰ بعد از ظهر"));
        listModels.add(new Dialogs.ListModel(28, "۱۴:۰۰ بعد از ظهر"));
        listModels.add(new Dialogs.ListModel(29, "۱۴:۳۰ بعد از ظهر"));
        listModels.add(new Dialogs.ListModel(30, "۱۵:۰۰ بعد از ظهر"));
        listModels.add(new Dialogs.ListModel(31, "۱۵:۳۰ بعد از ظهر"));
        listModels.add(new Dialogs.ListModel(32, "۱۶:۰۰ بعد از ظهر"));
        listModels.add(new Dialogs.ListModel(33, "۱۶:۳۰ بعد از ظهر"));
        listModels.add(new Dialogs.ListModel(34, "۱۷:۰۰ عصر"));
        listModels.add(new Dialogs.ListModel(35, "۱۷:۳۰ عصر"));
        listModels.add(new Dialogs.ListModel(36, "۱۸:۰۰ عصر"));
        listModels.add(new Dialogs.ListModel(37, "۱۸:۳۰ عصر"));
        listModels.add(new Dialogs.ListModel(38, "۱۹:۰۰ عصر"));
        listModels.add(new Dialogs.ListModel(39, "۱۹:۳۰ عصر"));
        listModels.add(new Dialogs.ListModel(40, "۲۰:۰۰ شب"));
        listModels.add(new Dialogs.ListModel(41, "۲۰:۳۰ شب"));
        listModels.add(new Dialogs.ListModel(42, "۲۱:۰۰ شب"));
        listModels.add(new Dialogs.ListModel(43, "۲۱:۳۰ شب"));
        listModels.add(new Dialogs.ListModel(44, "۲۲:۰۰ شب"));
        listModels.add(new Dialogs.ListModel(45, "۲۲:۳۰ شب"));
        listModels.add(new Dialogs.ListModel(46, "۲۳:۰۰ شب"));
        listModels.add(new Dialogs.ListModel(47, "۲۳:۳۰ شب"));
        return listModels;
    }

    /**
     * All six labels are re-evaluated on every call, so a callback that changes one field, or
     * clears another as the switch and pickup-date handlers do, leaves every label styled to match
     * the model.
     */
    private void textColorHandler() {
        if (carRentalSearchModel.getOriginId() != null)
            setColor(txtOrigin);
        else
            setColorPrimary(txtOrigin);

        if (carRentalSearchModel.getDestinationId() != null)
            setColor(txtDestination);
        else
            setColorPrimary(txtDestination);

        if (carRentalSearchModel.getOriginDate() != null)
            setColor(txtOriginDate);
        else
            setColorPrimary(txtOriginDate);

        if (carRentalSearchModel.getOriginTime() != null)
            setColor(txtOriginTime);
        else
            setColorPrimary(txtOriginTime);

        if (carRentalSearchModel.getDestinationDate() != null)
            setColor(txtDestinationDate);
        else
            setColorPrimary(txtDestinationDate);

        if (carRentalSearchModel.getDestinationTime() != null)
            setColor(txtDestinationTime);
        else
            setColorPrimary(txtDestinationTime);
    }

    /**
     * The selected style pairs the selected_txt_color resource with MyApplication's bold typeface.
     */
    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.selected_txt_color));
        textView.setTypeface(MyApplication.typefaceBold);
    }

    /**
     * Undoes setColor by restoring normal_txt_color and the regular shared typeface.
     */
    private void setColorPrimary(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.normal_txt_color));
        textView.setTypeface(MyApplication.typeface);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static here lets the next onStart of a new instance create a fresh customer
        // model instead of reusing the previous one.
        carRentalCustomerModel = null;
    }
}
