/*
 * Fills a list of saved passengers, one row per PassengerModel, and reports which row the user
 * tapped. onBindViewHolder runs once per visible row, shows or hides each labelled section by
 * whether its value exists, and turns country codes into names from the country list. It writes
 * passport expiry and birth dates as zero-padded year-month-day strings through formatDate. A
 * single flag hides the birth date and passenger type sections. Holder reads the shared passenger
 * list on click, so taps and binds both use the positions of the list the caller supplied.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.model.CountryModel;
import com.selvitro.ghasedak24_train.main.model.PassengerModel;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LastPassengerAdapter extends RecyclerView.Adapter<LastPassengerAdapter.Holder> {

    private Activity activity;
    /**
     * The empty default is replaced in the constructor by the caller's list, which is kept by
     * reference, not copied. Changes the caller makes appear after the adapter is notified.
     */
    private List<PassengerModel> lastPassengerModels = new ArrayList<>();
    /**
     * When false, the birth date and passenger type sections stay hidden for every row, whatever
     * the model holds.
     */
    private boolean isBirthDateShow;
    private OnItemClicked onItemClicked;
    /**
     * Lookup table for nationality and passport-issue codes. Each bind scans it in order and uses
     * the first code that matches exactly.
     */
    private List<CountryModel> countryModels = new ArrayList<>();

    public LastPassengerAdapter(Activity activity, boolean isBirthDateShow, List<PassengerModel> lastPassengerModels, List<CountryModel> countryModels, OnItemClicked onItemClicked) {
        this.activity = activity;
        this.isBirthDateShow = isBirthDateShow;
        this.lastPassengerModels = lastPassengerModels;
        this.countryModels = countryModels;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout parameters but not attached, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_last_passenger_list_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        PassengerModel passengerModel = lastPassengerModels.get(position);

        // Every section sets its visibility in both branches, because a recycled holder keeps the
        // state left by the passenger it showed before.
        if (passengerModel.getGender() == null) {
            holder.layoutGender.setVisibility(View.GONE);
        } else {
            holder.layoutGender.setVisibility(View.VISIBLE);
            holder.txtGender.setText(passengerModel.getGender().getTitle());
        }

        // The English name wins only when it is non-empty. Otherwise the Persian name is used,
        // even if it is empty, and when both are null the text is cleared. For example, en "" and
        // fa "Ali" shows "Ali".
        if (passengerModel.getFirstname_en() != null && !passengerModel.getFirstname_en().isEmpty()) {
            holder.txtName.setText(passengerModel.getFirstname_en());
        } else if (passengerModel.getFirstname_fa() != null) {
            holder.txtName.setText(passengerModel.getFirstname_fa());
        } else {
            holder.txtName.setText("");
        }

        if (passengerModel.getLastname_en() != null && !passengerModel.getLastname_en().isEmpty()) {
            holder.txtLastName.setText(passengerModel.getLastname_en());
        } else if (passengerModel.getLastname_fa() != null) {
            holder.txtLastName.setText(passengerModel.getLastname_fa());
        } else {
            holder.txtLastName.setText("");
        }

        if (passengerModel.getNationality_iso() != null && !passengerModel.getNationality_iso().isEmpty()) {
            holder.layoutNationalityIso.setVisibility(View.VISIBLE);
            // The text is cleared before the search, so when no country code matches, the section
            // is visible but blank rather than showing a recycled row's country.
            holder.txtNationalityIso.setText("");
            for (CountryModel countryModel : countryModels) {
                if (countryModel.getCode().equals(passengerModel.getNationality_iso())) {
                    holder.txtNationalityIso.setText(countryModel.getName());
                    break;
                }
            }
        } else {
            holder.layoutNationalityIso.setVisibility(View.GONE);
        }

        if (passengerModel.getNational_id() != null && !passengerModel.getNational_id().isEmpty()) {
            holder.layoutNationalityCode.setVisibility(View.VISIBLE);
            holder.txtNationalityCode.setText(PersianUtils.toFarsiForText(passengerModel.getNational_id()));
        } else {
            holder.layoutNationalityCode.setVisibility(View.GONE);
        }

        if (passengerModel.getPassport_no() != null && !passengerModel.getPassport_no().isEmpty()) {
            holder.layoutPassport.setVisibility(View.VISIBLE);
            holder.txtPassport.setText(PersianUtils.toFarsiForText(passengerModel.getPassport_no()));
        } else {
            holder.layoutPassport.setVisibility(View.GONE);
        }

        if (passengerModel.getPassport_exp() != null && !passengerModel.getPassport_exp().isEmpty()) {
            holder.layoutPassportExpire.setVisibility(View.VISIBLE);
            // The stored value is expected as "yyyy-m-d", with an optional " 00:00:00" suffix that
            // is stripped. Fewer than three dash parts, or a part that is not a number, throws
            // here.
            String passportExpire = passengerModel.getPassport_exp().replace(" 00:00:00", "");
            String[] passportExpireSplit = passportExpire.split("-");
            PersianCalendar calendar = new PersianCalendar();
            // The parts are set as ordinary calendar fields and the same fields are read back, so
            // the expiry date shows as given, only padded. For example, "2027-3-5 00:00:00"
            // becomes "2027-03-05". MONTH counts from zero, so 1 is subtracted when setting and
            // added again when reading.
            calendar.set(Calendar.YEAR, Integer.valueOf(passportExpireSplit[0]));
            calendar.set(Calendar.MONTH, Integer.valueOf(passportExpireSplit[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(passportExpireSplit[2]));
            holder.txtPassportExpire.setText(formatDate(calendar.get(PersianCalendar.YEAR) + "-" +
                    (calendar.get(PersianCalendar.MONTH) + Integer.valueOf(1)) + "-" +
                    calendar.get(PersianCalendar.DAY_OF_MONTH), "-"));
        } else {
            holder.layoutPassportExpire.setVisibility(View.GONE);
        }

        if (passengerModel.getPassport_issue() != null && !passengerModel.getPassport_issue().isEmpty()) {
            holder.layoutPassportCountry.setVisibility(View.VISIBLE);
            for (CountryModel countryModel : countryModels) {
                if (countryModel.getCode().equals(passengerModel.getPassport_issue())) {
                    holder.txtPassportCountry.setText(countryModel.getName());
                    break;
                }
            }
        } else {
            holder.layoutPassportCountry.setVisibility(View.GONE);
        }

        // This flag gates both the birth date and passenger type sections, and the else branch
        // hides both.
        if (isBirthDateShow) {
            if (passengerModel.getBirth_date() != null && !passengerModel.getBirth_date().isEmpty()) {
                holder.layoutBirthDate.setVisibility(View.VISIBLE);
                String birthDate = passengerModel.getBirth_date().replace(" 00:00:00", "");
                String[] birthDateSplit = birthDate.split("-");
                PersianCalendar calendar = new PersianCalendar();
                calendar.set(Calendar.YEAR, Integer.valueOf(birthDateSplit[0]));
                calendar.set(Calendar.MONTH, Integer.valueOf(birthDateSplit[1]) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(birthDateSplit[2]));

                // Foreign passengers see the date in the calendar it was stored in. Others see
                // getPersianYear/Month/Day of the same instant, with 1 added to the month as for
                // MONTH, all padded by formatDate.
                if (passengerModel.isForeign()) {
                    holder.txtBirthDate.setText(formatDate(calendar.get(PersianCalendar.YEAR) + "-" +
                            (calendar.get(PersianCalendar.MONTH) + Integer.valueOf(1)) + "-" +
                            calendar.get(PersianCalendar.DAY_OF_MONTH), "-"));
                } else {
                    holder.txtBirthDate.setText(formatDate(calendar.getPersianYear() + "-" +
                            (calendar.getPersianMonth() + Integer.valueOf(1)) + "-" +
                            calendar.getPersianDay(), "-"));
                }
            } else {
                holder.layoutBirthDate.setVisibility(View.GONE);
            }
            if (passengerModel.getType() == null) {
                holder.layoutPassengerType.setVisibility(View.GONE);
            } else {
                holder.layoutPassengerType.setVisibility(View.VISIBLE);
                holder.txtPassengerType.setText(passengerModel.getType().getTitle());
            }
        } else {
            holder.layoutBirthDate.setVisibility(View.GONE);
            holder.layoutPassengerType.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the date on "-", keeps the first part as it is, and left-pads the second and third
     * parts to two digits. It joins the three with the separator, so "1402-3-7" with "-" gives
     * "1402-03-07". Input with fewer than three parts throws ArrayIndexOutOfBoundsException. The
     * year is never padded.
     */
    private String formatDate(String date, String separator) {
        String newDate = "";
        String[] splitBirthdate = date.split("-");
        newDate = newDate + splitBirthdate[0] + separator;

        if (splitBirthdate[1].length() == 1) {
            newDate = newDate + "0" + splitBirthdate[1];
        } else {
            newDate = newDate + splitBirthdate[1];
        }
        newDate = newDate + separator;

        if (splitBirthdate[2].length() == 1) {
            newDate = newDate + "0" + splitBirthdate[2];
        } else {
            newDate = newDate + splitBirthdate[2];
        }
        return newDate;
    }

    @Override
    public int getItemCount() {
        return lastPassengerModels.size();
    }

    /**
     * Holder is an inner, non-static class so its click listener can read the adapter's passenger
     * list and callback directly.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_main)
        LinearLayout layoutMain;

        @BindView(R.id.txt_gender)
        TextView txtGender;
        @BindView(R.id.layout_gender)
        LinearLayout layoutGender;

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.layout_name)
        LinearLayout layoutName;

        @BindView(R.id.txt_last_name)
        TextView txtLastName;
        @BindView(R.id.layout_last_name)
        LinearLayout layoutLastName;

        @BindView(R.id.txt_nationality_iso)
        TextView txtNationalityIso;
        @BindView(R.id.layout_nationality_iso)
        LinearLayout layoutNationalityIso;

        @BindView(R.id.txt_nationality_code)
        TextView txtNationalityCode;
        @BindView(R.id.layout_nationality_code)
        LinearLayout layoutNationalityCode;

        @BindView(R.id.txt_passport)
        TextView txtPassport;
        @BindView(R.id.layout_passport)
        LinearLayout layoutPassport;

        @BindView(R.id.txt_passport_expire)
        TextView txtPassportExpire;
        @BindView(R.id.layout_passport_expire)
        LinearLayout layoutPassportExpire;

        @BindView(R.id.txt_passport_country)
        TextView txtPassportCountry;
        @BindView(R.id.layout_passport_country)
        LinearLayout layoutPassportCountry;

        @BindView(R.id.txt_birth_date)
        TextView txtBirthDate;
        @BindView(R.id.layout_birth_date)
        LinearLayout layoutBirthDate;

        @BindView(R.id.txt_passenger_type)
        TextView txtPassengerType;
        @BindView(R.id.layout_passenger_type)
        LinearLayout layoutPassengerType;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Binding fills every @BindView field, so layoutMain is non-null by the next
            // statement.
            ButterKnife.bind(this, itemView);

            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured when binding, so a row that
                    // has moved since it was bound reports its current index. NO_POSITION means
                    // the row is being removed or the adapter data is pending, and the click is
                    // ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The callback gets the model and its index in the adapter's list.
                    onItemClicked.onClicked(lastPassengerModels.get(position), position);
                }
            });
        }
    }

    /**
     * Implemented by the caller to receive the chosen passenger and its position.
     */
    public interface OnItemClicked {
        void onClicked(PassengerModel passengerModel, int position);
    }
}
