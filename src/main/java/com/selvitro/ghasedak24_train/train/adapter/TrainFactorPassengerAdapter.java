/*
 * Lists passengers using dialog_last_passenger_list_item rows and shows for each passenger only
 * the fields that have a value. Each value sits in its own layout, and onBindViewHolder sets each
 * layout it handles to visible or gone on every bind because rows are reused. The single code
 * value appears as a passport number for foreign passengers and as a national code otherwise. The
 * passport expiry, passport country and birth date rows are hidden on every bind, and the
 * nationality ISO row is hidden once when the holder is built.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.model.CountryModel;
import com.selvitro.ghasedak24_train.train.model.PassengerModel;

import java.util.ArrayList;
import java.util.List;

public class TrainFactorPassengerAdapter extends RecyclerView.Adapter<TrainFactorPassengerAdapter.Holder> {
    private Context context;
    private List<PassengerModel> passengerModels;
    private List<CountryModel> countryModels;

    public TrainFactorPassengerAdapter(Context context, List<PassengerModel> passengerModels, List<CountryModel> countryModels) {
        this.passengerModels = new ArrayList<>();
        this.context = context;
        // The adapter keeps the caller's list itself rather than a copy, so getItemCount and
        // binding read whatever that list holds at the time.
        this.passengerModels = passengerModels;
        this.countryModels = countryModels;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(
                R.layout.dialog_last_passenger_list_item, parent, false
        );
        return new TrainFactorPassengerAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PassengerModel model = passengerModels.get(position);

        // Gender is an object, and its title is what gets shown.
        if (model.getGender() == null) {
            holder.layoutGender.setVisibility(View.GONE);
        } else {
            holder.layoutGender.setVisibility(View.VISIBLE);
            holder.txtGender.setText(model.getGender().getTitle());
        }

        // The row is hidden only for null or empty text. A string of spaces is still shown.
        if (model.getName() == null || model.getName().isEmpty()) {
            holder.layoutName.setVisibility(View.GONE);
        } else {
            holder.layoutName.setVisibility(View.VISIBLE);
            holder.txtName.setText(model.getName());
        }

        if (model.getLastName() == null || model.getLastName().isEmpty()) {
            holder.layoutLastName.setVisibility(View.GONE);
        } else {
            holder.layoutLastName.setVisibility(View.VISIBLE);
            holder.txtLastName.setText(model.getLastName());
        }

        if (model.getPassengerType() == null) {
            holder.layoutPassengerType.setVisibility(View.GONE);
        } else {
            holder.layoutPassengerType.setVisibility(View.VISIBLE);
            holder.txtPassengerType.setText(model.getPassengerType().getTitle());
        }

        // These three rows are hidden on every bind regardless of the passenger's data.
        holder.layoutPassportExpire.setVisibility(View.GONE);
        holder.layoutPassportCountry.setVisibility(View.GONE);
        holder.layoutBirthDate.setVisibility(View.GONE);

        // At most one of the passport row and the national code row is visible. Each branch first
        // hides the other layout, then shows its own only for a non-empty code. For example, a
        // foreign passenger with code "A123" shows the passport row, while a non-foreign passenger
        // with an empty code shows neither.
        if (model.isForeign()) {
            holder.layoutNationalityCode.setVisibility(View.GONE);

            if (model.getCode() == null || model.getCode().isEmpty()) {
                holder.layoutPassport.setVisibility(View.GONE);
            } else {
                holder.layoutPassport.setVisibility(View.VISIBLE);
                holder.txtPassport.setText(PersianUtils.toFarsiForText(model.getCode()));
            }

        } else {
            holder.layoutPassport.setVisibility(View.GONE);
            if (model.getCode() == null || model.getCode().isEmpty()) {
                holder.layoutNationalityCode.setVisibility(View.GONE);
            } else {
                holder.layoutNationalityCode.setVisibility(View.VISIBLE);
                holder.txtNationalityCode.setText(PersianUtils.toFarsiForText(model.getCode()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return passengerModels.size();
    }

    /**
     * ButterKnife.bind fills these fields through TrainFactorPassengerAdapter$Holder_ViewBinding,
     * so the ids here and in that class must match.
     */
    class Holder extends RecyclerView.ViewHolder {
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

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // onBindViewHolder never changes this layout, so hiding it once here keeps it hidden
            // on every reuse of the holder.
            layoutNationalityIso.setVisibility(View.GONE);
        }
    }
}
