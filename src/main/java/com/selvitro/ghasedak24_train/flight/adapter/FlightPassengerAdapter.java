/*
 * Shows one editable row per passenger of a flight booking and writes what the user enters
 * straight back into the shared FlightPassengerModel list. onBindViewHolder switches each row
 * between domestic fields (national code, Persian-calendar birth date) and foreign fields
 * (passport, Gregorian birth date, expiry, issuing country). It opens date pickers and list
 * dialogs through Dialogs, and after a birth date changes it calls
 * FlightPassengersActivity.updatePassengersLimits, so the hosting activity has to be that class.
 * An authorized user can fill a row from a saved passenger, and delete taps go to OnItemClicked
 * with the row's current position.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.flight.activity.FlightPassengersActivity;
import com.selvitro.ghasedak24_train.flight.enumration.Gender;
import com.selvitro.ghasedak24_train.flight.model.FlightPassengerModel;
import com.selvitro.ghasedak24_train.flight.model.FlightSearchModel;
import com.selvitro.ghasedak24_train.main.activity.RegisterPhoneActivity;
import com.selvitro.ghasedak24_train.main.model.CountryModel;
import com.selvitro.ghasedak24_train.main.model.PassengerModel;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import saman.zamani.persiandate.PersianDate;

public class FlightPassengerAdapter extends RecyclerView.Adapter<FlightPassengerAdapter.FlightPassengerHolder> {
    private Activity activity;
    private Dialogs dialogs;
    private List<FlightPassengerModel> flightPassengerModels;
    private FlightSearchModel flightSearchModel;
    private FragmentManager supportFragmentManager;
    /**
     * Receives delete taps from each holder. This class never removes entries from
     * flightPassengerModels itself.
     */
    private OnItemClicked onItemClicked;
    /**
     * One watcher instance shared by the name and last-name fields of every row. It keeps only
     * ASCII letters and spaces.
     */
    private TextWatcher textWatcher;
    /**
     * Throttle for the warning toast. True means a toast may show; it is set false when one shows
     * and back to true 3000 ms later, so fast typing gives at most one toast every three seconds.
     */
    private boolean flagError = true;

    public FlightPassengerAdapter(Activity activity, Dialogs dialogs, List<FlightPassengerModel> flightPassengerModels, FlightSearchModel flightSearchModel, FragmentManager supportFragmentManager, OnItemClicked onItemClicked) {
        this.activity = activity;
        this.dialogs = dialogs;
        this.flightPassengerModels = flightPassengerModels;
        this.flightSearchModel = flightSearchModel;
        this.supportFragmentManager = supportFragmentManager;
        this.onItemClicked = onItemClicked;

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Collects each allowed character one match at a time. For example, "Ali2 B"
                // yields A, l, i, space and B, so sb becomes "Ali B": 5 characters against 6.
                Pattern patter = Pattern.compile("[A-Za-z ]", Pattern.MULTILINE);
                Matcher matcher = patter.matcher(editable.toString());
                int count = editable.toString().length();
                StringBuilder sb = new StringBuilder();
                while (matcher.find()) {
                    sb.append(matcher.group(0));
                }
                // The lengths differ only when some character was dropped, so clean input is left
                // untouched. Rewriting the editable fires afterTextChanged again, and that second
                // pass sees clean text and stops.
                if (count != sb.toString().length()) {
                    editable.clear();
                    editable.append(sb.toString());
                    if (flagError) {
                        Toast.makeText(activity, "فقط حروف انگلیسی مجاز است", Toast.LENGTH_SHORT).show();
                        flagError = false;
                        // The Handler uses the looper of the thread that runs text callbacks,
                        // which is the main thread, so the reset also runs there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                flagError = true;
                            }
                        }, 3000);
                    }
                }
            }
        };

    }

    @Override
    public FlightPassengerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is passed only so
        // the row's layout params are resolved.
        View view = LayoutInflater.from(activity).inflate(R.layout.flight_passenger_list_item, parent, false);
        return new FlightPassengerHolder(view);
    }

    @Override
    public void onBindViewHolder(final FlightPassengerHolder holder, final int position) {
        // The listeners below capture this model object, so every edit in the row changes the
        // entry held in the shared list.
        final FlightPassengerModel passengerModel = flightPassengerModels.get(position);
        // Sets visibility and button style from the stored foreign flag before anything else, so a
        // recycled row shows the right block.
        foreignButtonControl(passengerModel.isForeign(), holder.txtForeign, holder.layoutNationalityCode, holder.layoutPassport, holder.layoutForeignData);

        // Row numbers are 1-based and shown in Persian digits, for example position 0 shows as 1.
        holder.txtNumber.setText(PersianUtils.toFarsiForText(String.valueOf(position + 1)));
        // Only rows after the first show the delete control.
        if (position != 0) {
            holder.layoutDelete.setVisibility(View.VISIBLE);
        } else {
            holder.layoutDelete.setVisibility(View.GONE);
        }

        // Adds the letters-only filter to both name fields.
        holder.edtName.addTextChangedListener(textWatcher);
        holder.edtLastName.addTextChangedListener(textWatcher);

        // check foreign button
        holder.txtForeign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the mode clears both birth dates and the passenger type. The domestic
                // birth date is Persian-calendar and the foreign one Gregorian, so the old value
                // cannot carry over. The label then returns to its hint text and hint color.
                passengerModel.setForeign(!passengerModel.isForeign());
                foreignButtonControl(passengerModel.isForeign(), holder.txtForeign, holder.layoutNationalityCode, holder.layoutPassport, holder.layoutForeignData);
                if (passengerModel.isForeign()) {
                    // The warning text embeds PASSPORT_MIN_EXPIRE_DAYS in Persian digits. It is
                    // cleared for domestic passengers.
                    holder.txtPassportExpireAlarm.setText("پاسپورت باید حداقل " + PersianUtils.toFarsiForText(MyApplication.PASSPORT_MIN_EXPIRE_DAYS) + " روز اعتبار داشته باشد");
                } else {
                    holder.txtPassportExpireAlarm.setText("");
                }

                passengerModel.setBirthDate(null, null);
                passengerModel.setForeignBirthDate(null, null);
                passengerModel.setFlightPassengerType("");

                holder.txtBirthDate.setText("انتخاب کنید");
                holder.txtBirthDate.setTextColor(activity.getResources().getColor(R.color.hint_txt_color));
            }
        });

        // click on birth date field
        holder.layoutBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Foreign passengers pick a Gregorian date in the wdullaer picker; everyone else
                // picks a Persian date.
                if (passengerModel.isForeign()) {
                    Calendar now = Calendar.getInstance();
                    if (passengerModel.getForeignBirthDate() != null) {
                        // Stored dates are year-month-day with a 1-based month, for example
                        // "1990-3-7". Calendar months are 0-based, hence the -1 here and the +1
                        // when saving. With no stored date the picker opens on today.
                        String[] dates = passengerModel.getForeignBirthDate().split("-");
                        now.set(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]) - 1, Integer.valueOf(dates[2]));
                    }
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                    // The label shows Persian digits, while the model keeps ASCII
                                    // digits with unpadded parts.
                                    holder.txtBirthDate.setText(PersianUtils.toFarsiForText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                                    holder.txtBirthDate.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                                    // The date is saved together with the search model, and then
                                    // the activity recomputes its passenger limits.
                                    passengerModel.setForeignBirthDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, flightSearchModel);
                                    ((FlightPassengersActivity) activity).updatePassengersLimits();
                                }
                            },
                            now.get(Calendar.YEAR), // Initial year selection
                            now.get(Calendar.MONTH), // Initial month selection
                            now.get(Calendar.DAY_OF_MONTH) // Inital day selection
                    );
                    dpd.setLocale(new Locale("en_US"));
                    dpd.setAccentColor(activity.getResources().getColor(R.color.colorPrimary));
                    // Caps the selectable date at today, so a birth date cannot lie in the future.
                    dpd.setMaxDate(Calendar.getInstance());
                    dpd.show(supportFragmentManager, "DatepickerdialogEN");

                } else {
                    PersianCalendar now = new PersianCalendar();
                    if (passengerModel.getBirthDate() != null) {
                        String[] dates = passengerModel.getBirthDate().split("-");
                        // PersianCalendar takes a 0-based month as well, matching the -1 used for
                        // the Gregorian picker.
                        now.setPersianDate(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]) - 1, Integer.valueOf(dates[2]));
                    }
                   com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog dpd = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
                            new com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                    holder.txtBirthDate.setText(PersianUtils.toFarsiForText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                                    holder.txtBirthDate.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                                    passengerModel.setBirthDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, flightSearchModel);
                                    ((FlightPassengersActivity) activity).updatePassengersLimits();
                                }
                            },
                            now.getPersianYear(), // Initial year selection
                            now.getPersianMonth(), // Initial month selection
                            now.getPersianDay() // Inital day selection
                    );
                    // Caps the Persian birth date at today.
                    dpd.setMaxDate(new PersianCalendar());
                    // This picker is shown with the activity's platform fragment manager, not the
                    // support manager used by the Gregorian pickers.
                    dpd.show(activity.getFragmentManager(), "Datepickerdialog");
                }
            }
        });

        // click on passport expire date field
        holder.layoutPassportExpireDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens on the stored expiry if there is one, otherwise on today, using the same
                // year-month-day parsing as the birth date.
                Calendar now = Calendar.getInstance();
                if (passengerModel.getPassportExpireDate() != null) {
                    String[] dates = passengerModel.getPassportExpireDate().split("-");
                    now.set(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]) - 1, Integer.valueOf(dates[2]));
                }
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                holder.txtPassportExpireDate.setText(PersianUtils.toFarsiForText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                                holder.txtPassportExpireDate.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                                // Stores the Gregorian expiry unpadded, for example "2026-1-5".
                                passengerModel.setPassportExpireDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        },
                        now.get(Calendar.YEAR), // Initial year selection
                        now.get(Calendar.MONTH), // Initial month selection
                        now.get(Calendar.DAY_OF_MONTH) // Inital day selection
                );
                dpd.setLocale(new Locale("en_US"));
                dpd.setAccentColor(activity.getResources().getColor(R.color.colorPrimary));
                // The earliest selectable expiry is today plus PASSPORT_MIN_EXPIRE_DAYS, parsed
                // from a string with Integer.valueOf. If that value is not numeric, the tap throws
                // NumberFormatException.
                Calendar passportMinExpire = Calendar.getInstance();
                passportMinExpire.add(Calendar.DATE, Integer.valueOf(MyApplication.PASSPORT_MIN_EXPIRE_DAYS));
                dpd.setMinDate(passportMinExpire);
                dpd.show(supportFragmentManager, "test");
            }
        });

        //click on passport country field
        holder.layoutPassportCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each list id is an index into MyApplication.countryModels, so the chosen id maps
                // back to that country's code. The list must not change between building the
                // dialog and handling the choice.
                final List<CountryModel> countryModels = MyApplication.countryModels;
                List<Dialogs.ListModel> countriesList = new ArrayList<>();
                for (int i = 0; i < countryModels.size(); i++) {
                    countriesList.add(new Dialogs.ListModel(i, countryModels.get(i).getName()));
                }
                dialogs.listWithSearchDialog(new Dialog(activity), countriesList, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        holder.txtPassportCountry.setText(title);
                        holder.txtPassportCountry.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                        passengerModel.setPassportCountry(countryModels.get(id).getCode());
                    }
                });
            }
        });

        // click on gender field
        holder.layoutGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<Dialogs.ListModel> genderList = new ArrayList<>();
                // The ids offered come from the flight Gender enum, but the choice is resolved
                // with the main Gender.findById, so both enums must use the same id values.
                for (Gender p : Gender.values()) {
                    genderList.add(new Dialogs.ListModel(p.getId(), p.getTitle()));
                }
                dialogs.listDialog("جنسیت", genderList, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        holder.txtGender.setText(title);
                        holder.txtGender.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                        passengerModel.setGender(com.selvitro.ghasedak24_train.main.enumration.Gender.findById(id));
                    }
                });
            }
        });

        // Removes the watcher this holder received at its previous bind before adding one tied to
        // the current model. Without this step, a recycled row would keep writing into the
        // previous passenger's model.
        holder.edtName.removeTextChangedListener(holder.nameWatcher);
        holder.edtName.addTextChangedListener(holder.nameWatcher = new MultiTextWatcher(holder.edtName, passengerModel));
        holder.edtLastName.removeTextChangedListener(holder.lastNameWatcher);
        holder.edtLastName.addTextChangedListener(holder.lastNameWatcher = new MultiTextWatcher(holder.edtLastName, passengerModel));
        holder.edtNationalityCode.removeTextChangedListener(holder.nationalityCodeWatcher);
        holder.edtNationalityCode.addTextChangedListener(holder.nationalityCodeWatcher = new MultiTextWatcher(holder.edtNationalityCode, passengerModel));
        holder.edtPassport.removeTextChangedListener(holder.passportWatcher);
        holder.edtPassport.addTextChangedListener(holder.passportWatcher = new MultiTextWatcher(holder.edtPassport, passengerModel));
        // A reused row is filled from this model after its watchers are swapped, so the fill only
        // writes this passenger's own values back.
        holder.edtName.setText(passengerModel.getName());
        holder.edtLastName.setText(passengerModel.getLastName());
        holder.edtNationalityCode.setText(PersianUtils.toFarsiForText(passengerModel.getNationalCode()));
        holder.edtPassport.setText(PersianUtils.toFarsiForText(passengerModel.getPassport()));
        // Gender shows its title, or no text when none is set.
        holder.txtGender.setText(passengerModel.getGender() == null ? null : passengerModel.getGender().getTitle());
        holder.txtBirthDate.setText(PersianUtils.toFarsiForText(passengerModel.isForeign() ? passengerModel.getForeignBirthDate() : passengerModel.getBirthDate()));
        holder.txtPassportExpireDate.setText(PersianUtils.toFarsiForText(passengerModel.getPassportExpireDate()));
        // Cleared first so that a recycled row does not keep another passenger's country when this
        // passenger's code matches none.
        holder.txtPassportCountry.setText(null);
        // Linear search by code; the first match supplies the displayed name.
        for (CountryModel countryModel : MyApplication.countryModels) {
            if (countryModel.getCode().equals(passengerModel.getPassportCountry())) {
                holder.txtPassportCountry.setText(countryModel.getName());
                break;
            }
        }
        holder.txtLastPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved passengers are offered only when shared preferences mark the user as
                // authorized. Otherwise a toast is shown and the registration screen opens.
                if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
                   if (activity instanceof FlightPassengersActivity) {
                          // flagLastPassengers on the activity tells whether lastPassengerModels
                          // are available. When it is false, a toast is shown instead of the
                          // dialog.
                          if (((FlightPassengersActivity) activity).flagLastPassengers) {
                        List<PassengerModel> passengerModels = ((FlightPassengersActivity) activity).lastPassengerModels;
                        dialogs.lastPassengersDialog("انتخاب مسافر", true, passengerModels, true, new Dialogs.OnPassengerChoose() {
                            @Override
                            public void onChoose(PassengerModel passengerModelTmp) {

                                // Copies the chosen saved passenger into this row's model and
                                // views one field at a time. Gender and type are copied only when
                                // the saved passenger has them.
                                if (passengerModelTmp.getGender() != null) {
                                    holder.txtGender.setText(passengerModelTmp.getGender().getTitle());
                                    holder.txtGender.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                                    passengerModel.setGender(passengerModelTmp.getGender());
                                }

                                if (passengerModelTmp.getType() != null) {
                                    passengerModel.setFlightPassengerType(passengerModelTmp.getType().getCode());
                                }

                                passengerModel.setForeign(passengerModelTmp.isForeign());
                                // Applies the saved passenger's foreign flag to the field
                                // visibility before the matching fields are filled.
                                foreignButtonControl(passengerModel.isForeign(), holder.txtForeign, holder.layoutNationalityCode, holder.layoutPassport, holder.layoutForeignData);

                                // Setting the names through the EditTexts fires both the letters
                                // filter and the row's MultiTextWatchers, which store the trimmed
                                // text in the model.
                                holder.edtName.setText(passengerModelTmp.getFirstname_en());
                                holder.edtLastName.setText(passengerModelTmp.getLastname_en());

                                if (passengerModelTmp.isForeign()) {

                                    // The passport text is shown in Persian digits. The passport
                                    // watcher converts it back to English digits when it stores
                                    // the value.
                                    holder.edtPassport.setText(PersianUtils.toFarsiForText(passengerModelTmp.getPassport_no()));

                                    // passport country
                                    if (passengerModelTmp.getPassport_issue() != null) {
                                        // The country is stored only if its code appears in the
                                        // loaded country list; otherwise the label and model stay
                                        // as they were.
                                        for (CountryModel countryModel : MyApplication.countryModels) {
                                            if (countryModel.getCode().equals(passengerModelTmp.getPassport_issue())) {
                                                holder.txtPassportCountry.setText(countryModel.getName());
                                                holder.txtPassportCountry.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                                                passengerModel.setPassportCountry(passengerModelTmp.getPassport_issue());
                                                break;
                                            }
                                        }
                                    }

                                    // passport expire date
                                    if (passengerModelTmp.getPassport_exp() != null) {
                                        // Utils.miladiToShamsi can return null, in which case the
                                        // expiry is skipped. Otherwise the model keeps the
                                        // Gregorian year-month-day from the returned PersianDate,
                                        // unpadded.
                                        PersianDate passportExpire = Utils.miladiToShamsi(passengerModelTmp.getPassport_exp());
                                        if (passportExpire != null) {
                                            holder.txtPassportExpireDate.setText(Utils.getDateInCorrectFormatMiladi(passportExpire));
                                            holder.txtPassportExpireDate.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                                            passengerModel.setPassportExpireDate(passportExpire.getGrgYear() + "-" + passportExpire.getGrgMonth() + "-" + passportExpire.getGrgDay());
                                        }
                                    }


                                    // Saved birth dates may carry a " 00:00:00" suffix, which is
                                    // removed before splitting. For example, "1990-03-07 00:00:00"
                                    // gives 1990, 03 and 07.
                                    String[] dates = passengerModelTmp.getBirth_date().replace(" 00:00:00", "").split("-");
                                    PersianCalendar now = new PersianCalendar();
                                    // Fields set through Calendar.set are Gregorian. For a foreign
                                    // passenger the date is read back in the same Gregorian
                                    // fields.
                                    now.set(Calendar.YEAR,Integer.valueOf(dates[0]));
                                    now.set(Calendar.MONTH,Integer.valueOf(dates[1])-1);
                                    now.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dates[2]));

                                    // formatDate pads the label to two-digit month and day, for
                                    // example 1990-3-7 is shown as 1990-03-07, while the model
                                    // gets the unpadded form.
                                    String birthDate = formatDate(now.get(Calendar.YEAR) + "-" + (Integer.valueOf(now.get(Calendar.MONTH))+1) + "-" + now.get(Calendar.DAY_OF_MONTH),"-");
                                    holder.txtBirthDate.setText(birthDate);
                                    holder.txtBirthDate.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                                    passengerModel.setForeignBirthDate(now.get(Calendar.YEAR) + "-" + (Integer.valueOf(now.get(Calendar.MONTH))+1) + "-" + now.get(Calendar.DAY_OF_MONTH), flightSearchModel);

                                } else {
                                    // Domestic passengers get the national id instead of the
                                    // passport fields.
                                    holder.edtNationalityCode.setText(PersianUtils.toFarsiForText(passengerModelTmp.getNational_id()));

                                    String[] dates = passengerModelTmp.getBirth_date().replace(" 00:00:00", "").split("-");
                                    PersianCalendar now = new PersianCalendar();
                                    now.set(Calendar.YEAR,Integer.valueOf(dates[0]));
                                    now.set(Calendar.MONTH,Integer.valueOf(dates[1])-1);
                                    now.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dates[2]));

                                    // The same Gregorian input is read back through the Persian
                                    // getters. getPersianMonth is 0-based, hence the +1 before the
                                    // date is displayed and stored.
                                    String birthDate = formatDate(now.getPersianYear() + "-" + (Integer.valueOf(now.getPersianMonth())+1) + "-" + now.getPersianDay(),"-");
                                    holder.txtBirthDate.setText(birthDate);
                                    holder.txtBirthDate.setTextColor(activity.getResources().getColor(R.color.md_black_1000));
                                    passengerModel.setBirthDate(now.getPersianYear() + "-" + (Integer.valueOf(now.getPersianMonth())+1) + "-" + now.getPersianDay(), flightSearchModel);
                                }

                                ((FlightPassengersActivity) activity).updatePassengersLimits();
                            }
                        });
                    } else {
                        Toast.makeText(activity, "لیست مسافران دریافت نشد مجددا تلاش نمایید", Toast.LENGTH_SHORT).show();
                    }
                   }
                } else {
                    Toast.makeText(activity, "ثبت نام نمایید", Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, RegisterPhoneActivity.class));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return flightPassengerModels.size();
    }

    /**
     * Exactly one of the national-code block and the passport block is visible. Foreign mode also
     * shows the foreign data block and marks the button with the clicked background and white
     * text.
     */
    private void foreignButtonControl(boolean isForeign, TextView txtForeign, ViewGroup layoutNationalityCode, ViewGroup layoutPassport, ViewGroup layoutForeignData) {
        if (isForeign) {
            layoutNationalityCode.setVisibility(View.GONE);
            layoutPassport.setVisibility(View.VISIBLE);
            layoutForeignData.setVisibility(View.VISIBLE);

            txtForeign.setBackground(activity.getResources().getDrawable(R.drawable.coupe_background_clicked));
            txtForeign.setTextColor(activity.getResources().getColor(R.color.md_white_1000));
        } else {
            layoutPassport.setVisibility(View.GONE);
            layoutForeignData.setVisibility(View.GONE);
            layoutNationalityCode.setVisibility(View.VISIBLE);

            txtForeign.setBackground(activity.getResources().getDrawable(R.drawable.coupe_background));
            txtForeign.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Always splits on "-" and rejoins the parts with delimiter, padding month and day to two
     * digits and leaving the year as it is. For example, ("2001-4-12", "/") gives "2001/04/12".
     * The input needs at least three parts, or indexing throws.
     */
    private String formatDate(String date, String delimiter){

        String[] list = date.split("-");
        String d = list[0] + delimiter;
        if(list[1].length() == 1){
            d += "0" + list[1] + delimiter;
        }else{
            d += list[1] + delimiter;
        }
        if(list[2].length() == 1){
            d += "0" + list[2];
        }else{
            d += list[2];
        }
        return d;
    }

    /**
     * Sends each edit to the model setter chosen by the EditText's id. National code and passport
     * are converted to English digits; names are stored trimmed, exactly as typed. The model is
     * fixed when the watcher is created, which is why onBindViewHolder replaces the watchers on
     * each bind.
     */
    private class MultiTextWatcher implements TextWatcher {

        private EditText editText;
        private FlightPassengerModel passengerModel;

        MultiTextWatcher(EditText editText, FlightPassengerModel passengerModel) {
            this.editText = editText;
            this.passengerModel = passengerModel;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An id not listed below changes nothing.
            switch (editText.getId()) {
                case R.id.edt_nationality_code:
                    passengerModel.setNationalCode(PersianUtils.toEnglishForText(editText.getText().toString().trim()));
                    break;
                case R.id.edt_passport:
                    passengerModel.setPassport(PersianUtils.toEnglishForText(editText.getText().toString().trim()));
                    break;
                case R.id.edt_name:
                    passengerModel.setName(editText.getText().toString().trim());
                    break;
                case R.id.edt_last_name:
                    passengerModel.setLastName(editText.getText().toString().trim());
                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Reports a delete tap with the row's adapter position at the moment of the tap.
     */
    public interface OnItemClicked {
        void onDelete(int position);
    }

    /**
     * Holds a row's views and the four text watchers currently attached to its fields.
     */
    class FlightPassengerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_number)
        TextView txtNumber;
        @BindView(R.id.txt_last_passenger)
        TextView txtLastPassenger;
        @BindView(R.id.txt_foreign)
        TextView txtForeign;
        @BindView(R.id.edt_nationality_code)
        EditText edtNationalityCode;
        @BindView(R.id.layout_nationality_code)
        LinearLayout layoutNationalityCode;
        @BindView(R.id.edt_passport)
        EditText edtPassport;
        @BindView(R.id.layout_passport)
        LinearLayout layoutPassport;
        @BindView(R.id.edt_name)
        EditText edtName;
        @BindView(R.id.layout_name)
        LinearLayout layoutName;
        @BindView(R.id.edt_last_name)
        EditText edtLastName;
        @BindView(R.id.layout_last_name)
        LinearLayout layoutLastName;
        @BindView(R.id.txt_gender)
        TextView txtGender;
        @BindView(R.id.layout_gender)
        LinearLayout layoutGender;
        @BindView(R.id.txt_birth_date)
        TextView txtBirthDate;
        @BindView(R.id.layout_birth_date)
        LinearLayout layoutBirthDate;
        @BindView(R.id.txt_passport_expire_date)
        TextView txtPassportExpireDate;
        @BindView(R.id.layout_passport_expire_date)
        LinearLayout layoutPassportExpireDate;
        @BindView(R.id.txt_passport_country)
        TextView txtPassportCountry;
        @BindView(R.id.layout_passport_country)
        LinearLayout layoutPassportCountry;
        @BindView(R.id.layout_foreign_data)
        LinearLayout layoutForeignData;
        @BindView(R.id.txt_passport_expire_alarm)
        TextView txtPassportExpireAlarm;
        @BindView(R.id.txt_delete)
        TextView txtDelete;
        @BindView(R.id.layout_delete)
        LinearLayout layoutDelete;

        /**
         * The watchers attached at the most recent bind, kept so the next bind can remove them.
         * They are null before the first bind.
         */
        MultiTextWatcher nameWatcher;
        MultiTextWatcher lastNameWatcher;
        MultiTextWatcher nationalityCodeWatcher;
        MultiTextWatcher passportWatcher;

        public FlightPassengerHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);

            // The delete listener is set once per holder and reads the position only when tapped,
            // so it stays correct after rows move without rebinding.
            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out. Such a tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemClicked.onDelete(position);
                }
            });

        }

    }

}
