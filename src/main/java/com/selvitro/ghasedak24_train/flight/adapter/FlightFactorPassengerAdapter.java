/*
 * Lists passengers in a RecyclerView, one row per FlightPassengerModel. Each row shows a field
 * only when the model has a value for it. isForeign() decides which set of fields applies: foreign
 * passengers get passport, passport-country and foreign birth-date rows, and the others get a
 * national code and a birth date. A passport country code is shown as the name of the matching
 * CountryModel from the list given to the constructor.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.content.Context;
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
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.flight.model.FlightPassengerModel;
import com.selvitro.ghasedak24_train.main.model.CountryModel;

import java.util.ArrayList;
import java.util.List;

public class FlightFactorPassengerAdapter extends RecyclerView.Adapter<FlightFactorPassengerAdapter.Holder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list. Rows and the item count are
     * read from it directly.
     */
    private List<FlightPassengerModel> flightPassengerModels = new ArrayList<>();
    /**
     * A lookup table from country code to country name. It is iterated for every foreign passenger
     * that has a passport country, so it must not be null whenever such a passenger is listed.
     */
    private List<CountryModel> countryModels;

    public FlightFactorPassengerAdapter(Context context, List<FlightPassengerModel> flightPassengerModels, List<CountryModel> countryModels) {
        this.context = context;
        this.flightPassengerModels = flightPassengerModels;
        this.countryModels = countryModels;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_last_passenger_list_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final FlightPassengerModel model = flightPassengerModels.get(position);
        // Gender and passenger type are objects, so only null hides their rows. The string fields
        // below are hidden when they are null or empty.
        if (model.getGender() == null){
            holder.layoutGender.setVisibility(View.GONE);
        }else{
            holder.layoutGender.setVisibility(View.VISIBLE);
            holder.txtGender.setText(model.getGender().getTitle());
        }
        if (model.getName() != null && !model.getName().isEmpty()){
            holder.layoutName.setVisibility(View.VISIBLE);
            holder.txtName.setText(model.getName());
        }else{
            holder.layoutName.setVisibility(View.GONE);
        }
        if (model.getLastName() != null && !model.getLastName().isEmpty()){
            holder.layoutLastName.setVisibility(View.VISIBLE);
            holder.txtLastName.setText(model.getLastName());
        }else{
            holder.layoutLastName.setVisibility(View.GONE);
        }
        if (model.getFlightPassengerType() == null){
            holder.layoutPassengerType.setVisibility(View.GONE);
        }else{
            holder.layoutPassengerType.setVisibility(View.VISIBLE);
            holder.txtPassengerType.setText(model.getFlightPassengerType().getTitle());
        }
        // Foreign passengers never show the national-code row. Their dates are formatted with
        // getDateInCorrectFormatMiladi, while the domestic birth date uses
        // getDateInCorrectFormatShamsi.
        if (model.isForeign()){
            holder.layoutNationalityCode.setVisibility(View.GONE);

            if (model.getPassportExpireDate() != null && !model.getPassportExpireDate().isEmpty()){
                holder.layoutPassportExpire.setVisibility(View.VISIBLE);
                holder.txtPassportExpire.setText(Utils.getDateInCorrectFormatMiladi(model.getPassportExpireDate()));
            }else{
                holder.layoutPassportExpire.setVisibility(View.GONE);
            }
            if (model.getPassportCountry() != null && !model.getPassportCountry().isEmpty()){
                holder.layoutPassportCountry.setVisibility(View.VISIBLE);
                // The raw code is set first, then replaced by the name of the first country whose
                // code equals it. If no entry matches, for example a code missing from
                // countryModels, the row keeps showing the raw code.
                holder.txtPassportCountry.setText(model.getPassportCountry());

                for (CountryModel countryModel : countryModels){
                    if (countryModel.getCode().equals(model.getPassportCountry())){
                        holder.txtPassportCountry.setText(countryModel.getName());
                        break;
                    }
                }
            }else{
                holder.layoutPassportCountry.setVisibility(View.GONE);
            }
            if (model.getForeignBirthDate() != null && !model.getForeignBirthDate().isEmpty()){
                holder.layoutBirthDate.setVisibility(View.VISIBLE);
                holder.txtBirthDate.setText(Utils.getDateInCorrectFormatMiladi(model.getForeignBirthDate()));
            }else{
                holder.layoutBirthDate.setVisibility(View.GONE);
            }
            if (model.getPassport() != null && !model.getPassport().isEmpty()){
                holder.layoutPassport.setVisibility(View.VISIBLE);
                holder.txtPassport.setText(PersianUtils.toFarsiForText(model.getPassport()));
            }else{
                holder.layoutPassport.setVisibility(View.GONE);
            }
        }else{
            // Domestic passengers hide all three passport rows. Every row each branch leaves
            // untouched is set explicitly, so a reused holder never keeps a foreign passenger's
            // fields.
            holder.layoutPassportExpire.setVisibility(View.GONE);
            holder.layoutPassport.setVisibility(View.GONE);
            holder.layoutPassportCountry.setVisibility(View.GONE);

            // Both branches fill the same birth-date views. Here the value comes from getBirthDate
            // instead of getForeignBirthDate.
            if (model.getBirthDate() != null && !model.getBirthDate().isEmpty()){
                holder.layoutBirthDate.setVisibility(View.VISIBLE);
                holder.txtBirthDate.setText(Utils.getDateInCorrectFormatShamsi(model.getBirthDate()));
            }else{
                holder.layoutBirthDate.setVisibility(View.GONE);
            }
            if (model.getNationalCode() != null && !model.getNationalCode().isEmpty()){
                holder.layoutNationalityCode.setVisibility(View.VISIBLE);
                holder.txtNationalityCode.setText(PersianUtils.toFarsiForText(model.getNationalCode()));
            }else{
                holder.layoutNationalityCode.setVisibility(View.GONE);
            }

        }




    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list, so it tracks any change made to that list.
        return flightPassengerModels.size();
    }

    /**
     * Holds one row's value views and row containers. ButterKnife.bind fills them through
     * FlightFactorPassengerAdapter$Holder_ViewBinding.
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

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // onBindViewHolder never touches the nationality ISO row, so hiding it once here keeps
            // it hidden for every passenger, including in reused holders.
            layoutNationalityIso.setVisibility(View.GONE);
        }
    }

}
