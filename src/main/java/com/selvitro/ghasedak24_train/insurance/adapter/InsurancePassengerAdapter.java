/*
 * Shows one editable form row per insurance passenger in a RecyclerView and writes each edit
 * straight into the matching InsurancePassengerModel object from the list it was given. Binding a
 * row first moves that row's per-field MultiTextWatchers onto the new model. It then fills the
 * views from the model and sets click handlers for gender, nationality, visa type, the
 * saved-passenger picker and the birth-date picker, each of which updates both the model and the
 * row's views. A single TextWatcher shared by all rows limits the name fields to Latin letters and
 * spaces, and a shared flag spaces out its warning toast.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceAddPassengerActivity;
import com.selvitro.ghasedak24_train.insurance.enumration.Gender;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMainDataModel;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerModel;
import com.selvitro.ghasedak24_train.main.activity.RegisterPhoneActivity;
import com.selvitro.ghasedak24_train.main.model.CountryModel;
import com.selvitro.ghasedak24_train.main.model.PassengerModel;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InsurancePassengerAdapter extends RecyclerView.Adapter<InsurancePassengerAdapter.Holder> {

    private Activity context;
    private List<InsurancePassengerModel> insurancePassengerModels;
    private Dialogs dialogs;
    private TextWatcher textWatcher;
    /**
     * Shared by every row. While it is false the Latin-only warning is suppressed, and it is set
     * back to true 3 seconds after each warning, so at most one toast shows per 3 seconds across
     * all name fields.
     */
    private boolean flagError = true;
    /**
     * When true, the visa picker offers only the visa type at index 1 of the app-wide list instead
     * of all of them.
     */
    private boolean isShould_bought_multiple_visa;


    public InsurancePassengerAdapter(Activity context, Dialogs dialogs, List<InsurancePassengerModel> insurancePassengerModels, boolean isShould_bought_multiple_visa) {
        this.context = context;
        this.dialogs = dialogs;
        this.insurancePassengerModels = insurancePassengerModels;
        this.isShould_bought_multiple_visa = isShould_bought_multiple_visa;

        // One watcher instance serves every name field in every row. It keeps no per-field state
        // beyond flagError.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Keeps only Latin letters and spaces; warns at most once every 3 seconds
                Pattern ps = Pattern.compile("[A-Za-z ]", Pattern.MULTILINE);
                // Collects each allowed character in order. For example, "Ali2 B" matches A, l, i,
                // space and B, so a1 is 6 and a2 is 5.
                Matcher ms = ps.matcher(s.toString());

                int a1 = s.toString().length();
                StringBuilder s1 = new StringBuilder();
                while (ms.find()) {
                    s1.append(ms.group(0));
                }
                int a2 = s1.toString().length();

                // Rewriting the Editable inside afterTextChanged calls the watchers again. On that
                // pass the text already matches, a1 equals a2, and the recursion stops. The row's
                // MultiTextWatcher then records the filtered text.
                if (a1 != a2) {
                    s.clear();
                    s.append(s1.toString());

                    if (flagError) {
                        Toast.makeText(context, "فقط حروف انگلیسی مجاز است", Toast.LENGTH_SHORT).show();
                        flagError = false;
                        // A Handler built here posts to the current thread's looper, the UI
                        // thread's, so the reset runs on the same thread that reads flagError.
                        Handler handler = new Handler();

                        handler.postDelayed(new Runnable() {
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

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent, because RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_add_passenger_list_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InsurancePassengerAdapter.Holder holder, int position) {
        // The click handlers below capture this model, so each handler writes to the passenger
        // that this row showed when it was bound.
        final InsurancePassengerModel model = insurancePassengerModels.get(position);
        // Watchers are moved to the new model before any setText below. Otherwise filling the
        // views would fire the old watcher and copy this passenger's values into whichever
        // passenger the reused row showed last.
        attachWatcher(holder.edtName, model);
        attachWatcher(holder.edtLastName, model);
        attachWatcher(holder.edtNationalityCode, model);
        attachWatcher(holder.edtPassport, model);

        // Row numbers start at 1 and use Persian digits, so position 0 shows as "1" in Persian
        // digits. The other views are filled from this model, as a reused row shows another
        // passenger.
        holder.txtNumber.setText(PersianUtils.toFarsiForText(String.valueOf(position + 1)));
        holder.txtBirthDate.setText(PersianUtils.toFarsiForText(model.getBirth_date()));
        holder.edtName.setText(model.getFirstname_en());
        holder.edtLastName.setText(model.getLastname_en());
        // These setText calls fire the new MultiTextWatcher, which writes the trimmed value back
        // to the model. Digits shown in Persian are turned back into English digits there, so the
        // stored id keeps English digits.
        holder.edtNationalityCode.setText(PersianUtils.toFarsiForText(model.getNational_id()));
        holder.edtPassport.setText(PersianUtils.toFarsiForText(model.getPassport_no()));
        holder.txtGender.setText(model.getGender_name());
        holder.txtNationality.setText(model.getNationality_iso_name());
        holder.txtVisaType.setText(model.getVisa_type());
        // Both name fields also get the shared Latin-only filter. The national id and passport
        // fields do not.
        holder.edtName.addTextChangedListener(textWatcher);
        holder.edtLastName.addTextChangedListener(textWatcher);

        holder.layoutGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Dialogs.ListModel> list = new ArrayList<>();
                // Each gender's id becomes the list id. The picked id is mapped back through
                // Gender.findById to the code stored on the model, and the title is what the row
                // shows.
                for (Gender gender : Gender.values()) {
                    list.add(new Dialogs.ListModel(gender.getId(), gender.getTitle()));
                }
                dialogs.listDialog("انتخاب جنسیت", list, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        holder.txtGender.setText(title);
                        holder.txtGender.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                        model.setGender(Gender.findById(id).getCode());
                        model.setGender_name(title);
                    }
                });
            }
        });

        holder.layoutNationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at click time, so the dialog shows whatever countries the app
                // holds when it opens.
                final List<CountryModel> countryModels = MyApplication.countryModels;
                final List<Dialogs.ListModel> countries = new ArrayList<>();
                // The list id is the country's index in countryModels, not its code. The callback
                // uses that index on the same list to fetch the ISO code; for example, picking the
                // third country gives id 2 and countryModels.get(2).getCode().
                for (int i = 0; i < countryModels.size(); i++) {
                    countries.add(new Dialogs.ListModel(i, countryModels.get(i).getName()));
                }


                final Dialog dialog = new Dialog(context);
                dialogs.listWithSearchDialog(dialog, countries, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        model.setNationality_iso(countryModels.get(id).getCode());
                        model.setNationality_iso_name(title);
                        holder.txtNationality.setText(title);
                        holder.txtNationality.setTextColor(context.getResources().getColor(R.color.md_black_1000));

                    }
                });
            }
        });

        List<InsuranceMainDataModel.BaseModel> visaTypeModels = new ArrayList<>();
        // With the flag set, only the visa type at index 1 is offered, so a list of three types
        // shows just the second. Otherwise the shared list itself is used.
        if (isShould_bought_multiple_visa) {
            visaTypeModels.add(MyApplication.insuranceMainDataModel.getVisaTypes().get(1));
        } else
            visaTypeModels = MyApplication.insuranceMainDataModel.getVisaTypes();
        // visaTypeModels may be reassigned above, so it is not effectively final. This copy lets
        // the lambda capture the chosen list.
        List<InsuranceMainDataModel.BaseModel> VisaList = visaTypeModels;
        holder.layoutVisaType.setOnClickListener(v -> {
            List<Dialogs.ListModel> list = new ArrayList<>();
            for (InsuranceMainDataModel.BaseModel baseModel : VisaList) {
                list.add(new Dialogs.ListModel(baseModel.getId(), baseModel.getText()));
            }
            dialogs.listDialog("نوع ویزا", list, true, new Dialogs.OnItemClicked() {
                @Override
                public void onClicked(Integer id, String title) {
                    model.setVisa_type(title);
                    model.setVisa_id(id);
                    holder.txtVisaType.setText(title);
                }
            });
        });

        holder.txtLastPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a user marked authorized in shared preferences can pick a saved passenger.
                // Otherwise the tap shows a toast and opens phone registration. When the host is
                // not InsuranceAddPassengerActivity, the tap does nothing.
                if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
                    if (context instanceof InsuranceAddPassengerActivity) {
                        // The saved passengers are read from the host activity. While its
                        // flagGetLastPassengers is false, a toast asks the user to try again
                        // instead.
                        if (((InsuranceAddPassengerActivity) context).flagGetLastPassengers) {
                            List<PassengerModel> passengerModels = ((InsuranceAddPassengerActivity) context).lastPassengerModels;
                            dialogs.lastPassengersDialog("انتخاب مسافر", false, passengerModels, true, new Dialogs.OnPassengerChoose() {
                                @Override
                                public void onChoose(PassengerModel passenger) {
                                    holder.txtGender.setText(passenger.getGender().getTitle());
                                    holder.txtGender.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                                    model.setGender(passenger.getGender().getCode());
                                    model.setGender_name(passenger.getGender().getTitle());

                                    List<CountryModel> countryModels = MyApplication.countryModels;
                                    // Takes the first country whose code equals the passenger's
                                    // nationality. If none matches, the row keeps its previous
                                    // nationality.
                                    for (CountryModel countryModel : countryModels) {
                                        if (countryModel.getCode().equals(passenger.getNationality_iso())) {
                                            model.setNationality_iso(countryModel.getCode());
                                            model.setNationality_iso_name(countryModel.getName());
                                            holder.txtNationality.setText(countryModel.getName());
                                            holder.txtNationality.setTextColor(context.getResources().getColor(R.color.md_black_1000));
                                            break;
                                        }
                                    }

                                    // These setText calls go through the row's MultiTextWatcher,
                                    // so the model's name, id and passport fields are updated
                                    // there rather than here. The name fields also pass through
                                    // the Latin-only filter.
                                    holder.edtName.setText(passenger.getFirstname_en());
                                    holder.edtLastName.setText(passenger.getLastname_en());
                                    holder.edtNationalityCode.setText(PersianUtils.toFarsiForText(passenger.getNational_id()));
                                    holder.edtPassport.setText(PersianUtils.toFarsiForText(passenger.getPassport_no()));

                                    PersianCalendar persianCalendar = new PersianCalendar();
                                    if (passenger.getBirth_date() != null) {
                                        // Expects year-month-day, with an optional time after a
                                        // space. For example, "1990-05-17 00:00:00" gives
                                        // set(1990, 4, 17), with the month made zero-based. The
                                        // date is read back as Persian year, month and day, the
                                        // month raised by one and left unpadded like the picker's
                                        // output. A null birth date leaves the row's date
                                        // unchanged.
                                        String[] birthDate = passenger.getBirth_date().split("-");
                                        persianCalendar.set(Integer.valueOf(birthDate[0]), Integer.valueOf(birthDate[1]) - 1, Integer.valueOf(birthDate[2].split(" ")[0]));
                                        holder.txtBirthDate.setText(PersianUtils.toFarsiForText(persianCalendar.getPersianYear() + "-" + (persianCalendar.getPersianMonth() + 1) + "-" + persianCalendar.getPersianDay()));
                                        model.setBirth_date(persianCalendar.getPersianYear() + "-" + (persianCalendar.getPersianMonth() + 1) + "-" + persianCalendar.getPersianDay());
                                    }
                                }
                            });
                        } else
                            Toast.makeText(context, "لیست مسافران دریافت نشد مجددا تلاش نمایید", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "ثبت نام نمایید", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, RegisterPhoneActivity.class));
                }
            }
        });

        holder.txtBirthDate.setOnClickListener(v -> {
            // Opens on today's Persian date. The picker's month is zero-based, so year 1370, month
            // 0, day 5 is stored as "1370-1-5" with no zero padding and shown with Persian digits.
            PersianCalendar persianCalendar = new PersianCalendar();
            DatePickerDialog datePickerDialog =
                    DatePickerDialog.newInstance(
                            (dialog, year, monthOfYear, dayOfMonth) -> {
                                holder.txtBirthDate.setText(PersianUtils.toFarsiForText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                                model.setBirth_date(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            },
                            persianCalendar.getPersianYear(),
                            persianCalendar.getPersianMonth(),
                            persianCalendar.getPersianDay()
                    );
            datePickerDialog.show(context.getFragmentManager(), "Datepickerdialog");
        });

    }

    @Override
    public int getItemCount() {
        return insurancePassengerModels.size();
    }

    private void attachWatcher(EditText editText, InsurancePassengerModel model) {
        // The tag holds the watcher added on the previous bind, so a reused EditText carries only
        // one MultiTextWatcher, the one for the current model.
        if (editText.getTag() instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        TextWatcher watcher = new MultiTextWatcher(editText, model);
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * Holds the views of one row. ButterKnife fills the fields through the generated binding
     * class.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_number)
        TextView txtNumber;
        @BindView(R.id.txt_last_passenger)
        TextView txtLastPassenger;
        @BindView(R.id.txt_birth_date)
        TextView txtBirthDate;
        @BindView(R.id.txt_gender)
        TextView txtGender;
        @BindView(R.id.layout_gender)
        LinearLayout layoutGender;
        @BindView(R.id.edt_name)
        EditText edtName;
        @BindView(R.id.layout_name)
        LinearLayout layoutName;
        @BindView(R.id.edt_last_name)
        EditText edtLastName;
        @BindView(R.id.layout_last_name)
        LinearLayout layoutLastName;
        @BindView(R.id.txt_nationality)
        TextView txtNationality;
        @BindView(R.id.txt_visaType)
        TextView txtVisaType;
        @BindView(R.id.layout_nationality)
        LinearLayout layoutNationality;
        @BindView(R.id.layoutVisaType)
        LinearLayout layoutVisaType;
        @BindView(R.id.edt_nationality_code)
        EditText edtNationalityCode;
        @BindView(R.id.layout_nationality_code)
        LinearLayout layoutNationalityCode;
        @BindView(R.id.edt_passport)
        EditText edtPassport;
        @BindView(R.id.layout_passport)
        LinearLayout layoutPassport;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies one field's text into its passenger model on each change, choosing the model field by
     * the EditText's id.
     */
    private class MultiTextWatcher implements TextWatcher {


        private EditText editText;
        private InsurancePassengerModel model;

        public MultiTextWatcher(EditText editText, InsurancePassengerModel model) {
            this.editText = editText;
            this.model = model;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Any other view id is ignored, so this watcher stores nothing when attached to
            // another field.
            switch (editText.getId()) {
                case (R.id.edt_name):
                    model.setFirstname_en(editable.toString().trim());
                    break;
                case (R.id.edt_last_name):
                    model.setLastname_en(editable.toString().trim());
                    break;
                // Digits are turned back into English before storing, because the field shows them
                // in Persian.
                case (R.id.edt_nationality_code):
                    model.setNational_id(PersianUtils.toEnglishForText(editable.toString().trim()));
                    break;
                case (R.id.edt_passport):
                    model.setPassport_no(PersianUtils.toEnglishForText(editable.toString().trim()));
                    break;
            }
        }
    }
}
