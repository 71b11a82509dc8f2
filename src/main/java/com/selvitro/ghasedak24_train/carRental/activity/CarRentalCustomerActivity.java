/*
 * Collects the renter's personal details for a chosen rental car, checks them, and submits a
 * reservation. onCreate reads the search, car, package list, search id and currency label from the
 * launching Intent, then initViews wires the form. When CarRentalSearchActivity holds a static
 * customer model, each edit is mirrored into it and the form is pre-filled from it, so entered
 * values outlive this screen. The OK button copies and validates every field, compares the
 * driver's age with the car's minimum unless the YNG package is checked, and calls reserve.
 * reserve posts the booking and on success opens CarRentalFactorActivity with the returned rsid.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalPackageModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalSearchModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import saman.zamani.persiandate.PersianDate;

/**
 * Screen that binds the customer form with ButterKnife and works on
 * CarRentalSearchActivity.carRentalCustomerModel rather than on its own copy of the customer data.
 */
public class CarRentalCustomerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.edt_last_name)
    EditText edtLastName;
    @BindView(R.id.layout_last_name)
    LinearLayout layoutLastName;
    @BindView(R.id.edt_national_id)
    EditText edtNationalId;
    @BindView(R.id.layout_national_id)
    LinearLayout layoutNationalId;
    @BindView(R.id.edt_passport)
    EditText edtPassport;
    @BindView(R.id.layout_passport)
    LinearLayout layoutPassport;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.txt_birth_date)
    TextView txtBirthDate;
    @BindView(R.id.layout_birth_date)
    LinearLayout layoutBirthDate;
    @BindView(R.id.edt_city)
    EditText edtCity;
    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.layout_email)
    LinearLayout layoutEmail;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_address_turkey)
    EditText edtAddressTurkey;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    /**
     * Search criteria from the previous screen; this class only forwards it to
     * CarRentalFactorActivity after a successful reservation.
     */
    private CarRentalSearchModel carRentalSearchModel;
    /**
     * The chosen car. Its CarInfo min_driver_age is the limit checked on OK, and the object is
     * sent with the reservation and forwarded.
     */
    private CarRentalModel carRentalModel;
    /**
     * Packages offered for the car, with their checked state. The YNG entry decides whether the
     * age check runs, the age dialog may tick it, and the list is then sent to reserve and
     * forwarded.
     */
    private List<CarRentalPackageModel> carRentalPackageModels;
    /**
     * Search id sent with the reservation request and passed on to the next screen.
     */
    private String searchId;
    /**
     * Passed through unchanged to the next screen. onCreate overwrites the empty default with the
     * Intent extra, which is null when the extra is absent.
     */
    private String currency_label = "";

    /**
     * One Dialog reference shared by the age prompt and the progress dialog. reserve replaces it
     * with the progress dialog, and both response callbacks dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_customer);
        // Binding must come before initToolbar and initViews, because both use the @BindView
        // fields.
        ButterKnife.bind(this);

        // The extras are read before initViews because the OK handler built there reads
        // carRentalModel, carRentalPackageModels and searchId.
        carRentalSearchModel = (CarRentalSearchModel) getIntent().getSerializableExtra("search");
        carRentalModel = (CarRentalModel) getIntent().getSerializableExtra("car_rental");
        carRentalPackageModels = (List<CarRentalPackageModel>) getIntent().getSerializableExtra("car_rental_packages");
        searchId = getIntent().getStringExtra("car_rental_search_id");
        currency_label = getIntent().getStringExtra("currency_label");

        initToolbar();

        initViews();
    }

    private void initViews() {
        // For a logged-in user the phone comes from shared preferences, shown in Farsi digits and
        // locked. This runs before the phone watcher is attached, so it does not write to the
        // customer model. The later pre-fill skips the phone field because it is no longer empty.
        if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
            edtPhone.setText(PersianUtils.toFarsiForText(MyApplication.getSharedPreferences().getString("phone", "")));
            edtPhone.setEnabled(false);
        }

        // Both name fields get the Latin-only filter. When the filter rewrites the text, the
        // watchers fire again, so the mirrored name ends up as the filtered text.
        edtName.addTextChangedListener(englishOnlyTextWatcher);

        edtLastName.addTextChangedListener(englishOnlyTextWatcher);


        // Mirroring and pre-fill happen only when the shared customer model exists. Without it the
        // form starts empty, but the date picker and OK handlers below still use the model.
        if (CarRentalSearchActivity.carRentalCustomerModel != null) {

            Log.e("carRentalCustomerModel", CarRentalSearchActivity.carRentalCustomerModel + " | " + CarRentalSearchActivity.carRentalCustomerModel.getName());

            // Each mirroring watcher copies the whole current text into the matching model setter
            // as typed, untrimmed and without digit conversion. Trimming and conversion happen
            // only when OK is pressed.
            edtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    CarRentalSearchActivity.carRentalCustomerModel.setName(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtLastName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    CarRentalSearchActivity.carRentalCustomerModel.setLastName(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtNationalId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    CarRentalSearchActivity.carRentalCustomerModel.setNationalId(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtPassport.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    CarRentalSearchActivity.carRentalCustomerModel.setPassport(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    CarRentalSearchActivity.carRentalCustomerModel.setCity(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    CarRentalSearchActivity.carRentalCustomerModel.setAddressOfIran(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtAddressTurkey.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    CarRentalSearchActivity.carRentalCustomerModel.setAddressOfTurkey(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    CarRentalSearchActivity.carRentalCustomerModel.setEmail(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    CarRentalSearchActivity.carRentalCustomerModel.setPhone(charSequence.toString());

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            // The watchers are already attached, so each setText here also writes its value back
            // into the model. A model field that was null therefore becomes "" after pre-fill.
            edtName.setText(CarRentalSearchActivity.carRentalCustomerModel.getName() != null ? CarRentalSearchActivity.carRentalCustomerModel.getName() : "");
            edtLastName.setText(CarRentalSearchActivity.carRentalCustomerModel.getLastName() != null ? CarRentalSearchActivity.carRentalCustomerModel.getLastName() : "");
            edtNationalId.setText(CarRentalSearchActivity.carRentalCustomerModel.getNationalId() != null ? CarRentalSearchActivity.carRentalCustomerModel.getNationalId() : "");
            edtPassport.setText(CarRentalSearchActivity.carRentalCustomerModel.getPassport() != null ? CarRentalSearchActivity.carRentalCustomerModel.getPassport() : "");
            // The phone is pre-filled only when empty, so a phone set from the login preferences
            // above is kept.
            if (edtPhone.getText().toString().isEmpty())
                edtPhone.setText(CarRentalSearchActivity.carRentalCustomerModel.getPhone() != null ? CarRentalSearchActivity.carRentalCustomerModel.getPhone() : "");

            // The birth date goes into a TextView with no watcher. Its model value changes only
            // through the picker callback or the copy made on OK.
            txtBirthDate.setText(CarRentalSearchActivity.carRentalCustomerModel.getBirthDate() != null ? CarRentalSearchActivity.carRentalCustomerModel.getBirthDate() : "");

            edtCity.setText(CarRentalSearchActivity.carRentalCustomerModel.getCity() != null ? CarRentalSearchActivity.carRentalCustomerModel.getCity() : "");
            edtAddress.setText(CarRentalSearchActivity.carRentalCustomerModel.getAddressOfIran() != null ? CarRentalSearchActivity.carRentalCustomerModel.getAddressOfIran() : "");
            edtAddressTurkey.setText(CarRentalSearchActivity.carRentalCustomerModel.getAddressOfTurkey() != null ? CarRentalSearchActivity.carRentalCustomerModel.getAddressOfTurkey() : "");
            edtEmail.setText(CarRentalSearchActivity.carRentalCustomerModel.getEmail() != null ? CarRentalSearchActivity.carRentalCustomerModel.getEmail() : "");
        }

        layoutBirthDate.setOnClickListener(view -> {
            // The picker opens on today unless a birth date is stored. The stored form is
            // year-month-day with a 1-based month, so the month is reduced by one for
            // PersianCalendar; a stored month of 6 opens the picker at index 5.
            PersianCalendar initDate = new PersianCalendar();
            if (CarRentalSearchActivity.carRentalCustomerModel.getBirthDate() != null) {
                String[] date = CarRentalSearchActivity.carRentalCustomerModel.getBirthDate().split("-");
                initDate.setPersianDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            }

            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    (view1, year, monthOfYear, dayOfMonth) -> {
                        // The label shows Farsi digits, while the model gets Latin digits with the
                        // month shifted back to 1-based. On OK the label is converted back, so
                        // both forms split on "-" the same way.
                        txtBirthDate.setText(PersianUtils.toFarsiForText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                        txtBirthDate.setTextColor(getResources().getColor(R.color.md_black_1000));

                        CarRentalSearchActivity.carRentalCustomerModel.setBirthDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    },
                    initDate.getPersianYear(),
                    initDate.getPersianMonth(),
                    initDate.getPersianDay()
            );

            // Dates after today cannot be picked.
            datePickerDialog.setMaxDate(new PersianCalendar());

            // The picker is shown through the framework fragment manager, not the support one.
            datePickerDialog.show(getFragmentManager(), "DatepickerdialogEN");
        });

        btnOk.setOnClickListener(view -> {

            // Every field is copied trimmed and digit-converted into the shared model before any
            // check. This overwrites the raw values the watchers mirrored, so the model holds the
            // cleaned values even when validation stops early.
            CarRentalSearchActivity.carRentalCustomerModel.setName(PersianUtils.toEnglishForText(edtName.getText().toString().trim()));
            CarRentalSearchActivity.carRentalCustomerModel.setLastName(PersianUtils.toEnglishForText(edtLastName.getText().toString().trim()));
            CarRentalSearchActivity.carRentalCustomerModel.setNationalId(PersianUtils.toEnglishForText(edtNationalId.getText().toString().trim()));
            CarRentalSearchActivity.carRentalCustomerModel.setPassport(PersianUtils.toEnglishForText(edtPassport.getText().toString().trim()));
            CarRentalSearchActivity.carRentalCustomerModel.setPhone(PersianUtils.toEnglishForText(edtPhone.getText().toString().trim()));
            CarRentalSearchActivity.carRentalCustomerModel.setCity(PersianUtils.toEnglishForText(edtCity.getText().toString().trim()));
            CarRentalSearchActivity.carRentalCustomerModel.setAddressOfIran(PersianUtils.toEnglishForText(edtAddress.getText().toString().trim()));
            CarRentalSearchActivity.carRentalCustomerModel.setAddressOfTurkey(PersianUtils.toEnglishForText(edtAddressTurkey.getText().toString().trim()));
            CarRentalSearchActivity.carRentalCustomerModel.setEmail(PersianUtils.toEnglishForText(edtEmail.getText().toString().trim()));

            // The checks run in a fixed order. The first empty or invalid field shows a toast
            // naming it and returns, so each tap gives at most one message.
            if (CarRentalSearchActivity.carRentalCustomerModel.getName().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, "نام خود را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            if (CarRentalSearchActivity.carRentalCustomerModel.getLastName().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, "نام خانوادگی را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            if (CarRentalSearchActivity.carRentalCustomerModel.getNationalId().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, " کد ملی یا کیملیک را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            if (CarRentalSearchActivity.carRentalCustomerModel.getPassport().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, " پاسپورت را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            if (CarRentalSearchActivity.carRentalCustomerModel.getPhone().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, "تلفن همراه را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }
            // The format check runs only after the phone is known to be non-empty; the email check
            // below works the same way.
            if (!Utils.isMobileNumber(CarRentalSearchActivity.carRentalCustomerModel.getPhone())) {
                Toast.makeText(CarRentalCustomerActivity.this, "تلفن همراه بدرستی وارد نشده است ", Toast.LENGTH_SHORT).show();
                return;
            }

            if (CarRentalSearchActivity.carRentalCustomerModel.getCity().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, "شهر محل سکونت را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            if (CarRentalSearchActivity.carRentalCustomerModel.getEmail().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, "ایمیل خود را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Utils.isValidEmailAddress(CarRentalSearchActivity.carRentalCustomerModel.getEmail())) {
                Toast.makeText(CarRentalCustomerActivity.this, "ایمیل بدرستی وارد نشده است", Toast.LENGTH_SHORT).show();
                return;
            }

            if (CarRentalSearchActivity.carRentalCustomerModel.getAddressOfIran().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, "آدرس (ایران) را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            if (CarRentalSearchActivity.carRentalCustomerModel.getAddressOfTurkey().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, "آدرس (ترکیه) را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            // The birth date is read back from the label and converted to Latin digits, giving the
            // year-month-day form that the age calculation splits on "-".
            CarRentalSearchActivity.carRentalCustomerModel.setBirthDate(PersianUtils.toEnglishForText(txtBirthDate.getText().toString().trim()));
            if (CarRentalSearchActivity.carRentalCustomerModel.getBirthDate().isEmpty()) {
                Toast.makeText(CarRentalCustomerActivity.this, "تاریخ تولد را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            // Scans all packages. If several have code YNG, the last one's checked state wins; if
            // none does, the flag stays false.
            boolean isYoungDriver = false;
            for (CarRentalPackageModel carRentalPackageModel : carRentalPackageModels) {
                if (carRentalPackageModel.getPackageCode().equals("YNG")) {

                    isYoungDriver = carRentalPackageModel.isChecked();

                }
            }

            // Age is computed only when YNG is not checked. Otherwise it stays 0, and the
            // short-circuit in the next check skips the minimum-age test.
            int age = 0;
            if (!isYoungDriver) {
                String[] birthDate = CarRentalSearchActivity.carRentalCustomerModel.getBirthDate().split("-");

                PersianDate birthDatePrDate = new PersianDate();
                // setShMonth receives the stored 1-based month directly, with no minus-one
                // adjustment as the picker needs.
                birthDatePrDate.setShYear(Integer.parseInt(birthDate[0]));
                birthDatePrDate.setShMonth(Integer.parseInt(birthDate[1]));
                birthDatePrDate.setShDay(Integer.parseInt(birthDate[2]));

                age = calcAge(birthDatePrDate, new PersianDate());
            }

            // Underage without YNG shows a two-button prompt. The positive button ticks every YNG
            // package in the shared list and then reserves. The negative button changes nothing
            // and leaves the user on the form.
            if (!isYoungDriver && age < carRentalModel.getCarInfo().getMin_driver_age()) {
                dialogs.twoButtonDialog(dialog, "سن راننده باید از حداقل سن تعیین شده برای خودرو بیشتر باشد. در صورت تمایل میتوانید با فعال کردن راننده جوان از بین امکانات بیشتر از این مرحله عبور نمایید.", "فعال کردن", "انصراف", new Dialogs.OnTwoButtonClicked() {
                    @Override
                    public void onBtnPositive() {

                        for (CarRentalPackageModel carRentalPackageModel : carRentalPackageModels) {
                            if (carRentalPackageModel.getPackageCode().equals("YNG")) {

                                carRentalPackageModel.setChecked(true);

                            }
                        }

                        reserve();

                    }

                    @Override
                    public void onBtnNegative() {

                    }
                });
            } else {

                // The age is acceptable, or the YNG package is already checked, so the booking
                // goes ahead directly.
                reserve();
            }

        });

    }

    // Age in full years between the two dates, using their Gregorian values
    private int calcAge(PersianDate birthDate, PersianDate today) {
        // Starts from the year difference and subtracts one when today falls before the birthday
        // in the current year. For example, a difference of 24 with the same month, today's day 9
        // and birth day 10, gives 23.
        int age = today.getGrgYear() - birthDate.getGrgYear();

        // An earlier month always subtracts one. The same month subtracts only when today's day is
        // smaller, so on the birthday itself the full difference counts.
        if (today.getGrgMonth() <= birthDate.getGrgMonth()) {
            if (today.getGrgMonth() == birthDate.getGrgMonth()) {
                if (today.getGrgDay() < birthDate.getGrgDay()) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;
    }

    // Removes every character that is not a Latin letter or space
    TextWatcher englishOnlyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Collects every allowed character in order: Latin letters and the plain space.
            // Everything else, including digits and Persian letters, is dropped.
            Pattern ps = Pattern.compile("[A-Za-z ]", Pattern.MULTILINE);
            Matcher ms = ps.matcher(editable.toString());
            int length = editable.toString().length();
            StringBuilder accum = new StringBuilder();

            while (ms.find()) {
                accum.append(ms.group(0));
            }

            // The text is rewritten only when something was dropped. For example, "Ab1 c" (5
            // chars) becomes "Ab c" (4). The rewrite fires this watcher again, but then the
            // lengths match, so the recursion stops after one extra pass.
            if (length != accum.toString().length()) {
                editable.clear();
                editable.append(accum.toString());

                // Throttles the warning: after one toast, further removals stay silent for 3000 ms
                // until the posted runnable sets the flag again.
                if (flagError) {
                    Toast.makeText(CarRentalCustomerActivity.this, "فقط حروف لاتین مجاز است", Toast.LENGTH_SHORT).show();
                    flagError = false;

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            flagError = true;
                        }
                    }, 3000);

                }

            }
        }

    };
    /**
     * True while the Latin-only warning may be shown. It is cleared when a toast appears and
     * restored by the delayed runnable.
     */
    private boolean flagError = true;

    /**
     * Shows the progress dialog and sends the shared customer model, car, search id and package
     * list to the reservation API. On failure, both retry paths call this method again, which
     * replaces the dialog with a new progress dialog.
     */
    private void reserve() {
        dialog = dialogs.progressDialog(dialog);
        apiHelperCarRental.reserve(CarRentalSearchActivity.carRentalCustomerModel, carRentalModel, searchId, carRentalPackageModels, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Log.e("reserve", new String(response) + " |");

                dialog.dismiss();
                // The response body is parsed as a JSON object and its rsid field is read as a
                // string. That reservation id is the only value taken from the reply.
                String rsid = new JsonParser().parse(new String(response)).getAsJsonObject().get("rsid").getAsString();

                // The next screen receives everything this one received, plus the customer model
                // and the rsid. carRentalPackageModels is cast to Serializable so it can be passed
                // as an extra, and it carries any YNG change made by the age dialog.
                Intent intent = new Intent(CarRentalCustomerActivity.this, CarRentalFactorActivity.class);
                intent.putExtra("search", carRentalSearchModel);
                intent.putExtra("car_rental", carRentalModel);
                intent.putExtra("car_rental_packages", (Serializable) carRentalPackageModels);
                intent.putExtra("customer", CarRentalSearchActivity.carRentalCustomerModel);
                intent.putExtra("car_rental_search_id", searchId);
                intent.putExtra("rsid", rsid);
                intent.putExtra("currency_label", currency_label);
                startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A null error body is logged as empty text next to the status code. The progress
                // dialog is then dismissed before the error handler shows its own UI.
                Log.e("reserve", (errorResponse != null ? new String(errorResponse) : "") + " | " + statusCode);

                dialog.dismiss();
                // ApiErrorHandler decides what to show from the status code and body. Either of
                // its retry callbacks runs the whole reservation again with the current model and
                // packages.
                ApiErrorHandler.apiErrorHandler(CarRentalCustomerActivity.this, statusCode, errorResponse, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        reserve();
                    }

                    @Override
                    public void onFourcRetry() {
                        reserve();
                    }
                });
            }
        });
    }

    /**
     * Replaces the default action bar content with a custom layout. Setting only
     * DISPLAY_SHOW_CUSTOM hides the standard title and home views, so the back button and title
     * come from that layout.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        View view_actionbar = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view_actionbar);

        ImageButton btn_back = view_actionbar.findViewById(R.id.btn_back);
        TextView txt_title = view_actionbar.findViewById(R.id.txt_title);

        // The custom back button behaves like the system back key.
        btn_back.setOnClickListener(view -> onBackPressed());

        txt_title.setText("اطلاعات تحویل گیرنده");
    }
}
