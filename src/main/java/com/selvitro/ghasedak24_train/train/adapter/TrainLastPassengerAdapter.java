/*
 * Shows a list of saved passengers in a RecyclerView, one row per model, and reports a tapped row
 * to OnItemClicked with its model and position. onBindViewHolder fills a recycled row field by
 * field. It hides each optional block whose data is null or empty and prefers English names over
 * Persian ones. Identifiers and dates go through PersianUtils.toFarsiForText, and the
 * passport-issue code is looked up in countryModels. The birth-date and passenger-type blocks
 * appear only when isBirthDateShow is set at construction. The holder's click handler reads the
 * same list the adapter binds from, so positions in both stay in step.
 */
package com.selvitro.ghasedak24_train.train.adapter;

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
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.main.model.CountryModel;
import com.selvitro.ghasedak24_train.train.model.TrainLastPassengerModel;

import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

public class TrainLastPassengerAdapter extends RecyclerView.Adapter<TrainLastPassengerAdapter.Holder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Activity activity;
    /**
     * The initializer is replaced by the constructor argument, so the adapter works on the
     * caller's list itself. A null list would make getItemCount throw.
     */
    private List<TrainLastPassengerModel> lastPassengerModels = new ArrayList<>();
    private List<CountryModel> countryModels = new ArrayList<>();
    private OnItemClicked onItemClicked;
    /**
     * Fixed for the adapter's life. When false, every row hides birth date and passenger type
     * whatever the data holds.
     */
    private boolean isBirthDateShow;

    /**
     * onItemClicked must be non-null if rows can be tapped, because the click handler calls it
     * without a check.
     */
    public TrainLastPassengerAdapter(Activity activity, boolean isBirthDateShow, List<TrainLastPassengerModel> lastPassengerModels, List<CountryModel> countryModels, OnItemClicked onItemClicked) {
        this.activity = activity;
        this.isBirthDateShow = isBirthDateShow;
        this.lastPassengerModels = lastPassengerModels;
        this.countryModels = countryModels;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving the RecyclerView to add the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_last_passenger_list_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {

        // i comes from the RecyclerView and must be below getItemCount, which is this same list's
        // size.
        TrainLastPassengerModel lastPassengerModel = lastPassengerModels.get(i);

        // Both branches set visibility, because a recycled holder may still carry the state of an
        // earlier row.
        if (lastPassengerModel.getGender() == null) {
            holder.layoutGender.setVisibility(View.GONE);
        } else {
            holder.layoutGender.setVisibility(View.VISIBLE);
            holder.txtGender.setText(lastPassengerModel.getGender().getTitle());
        }

        // Falls back field by field. With an English name of "" and a Persian name present, the
        // Persian one shows. With both null, the text is set to "" so a recycled row does not keep
        // a stale name. The name block itself is never hidden.
        if (lastPassengerModel.getFirstname_en() != null && !lastPassengerModel.getFirstname_en().isEmpty()) {
            holder.txtName.setText(lastPassengerModel.getFirstname_en());
        } else if (lastPassengerModel.getFirstname_fa() != null) {
            holder.txtName.setText(lastPassengerModel.getFirstname_fa());
        } else {
            holder.txtName.setText("");
        }

        if (lastPassengerModel.getLastname_en() != null && !lastPassengerModel.getLastname_en().isEmpty()) {
            holder.txtLastName.setText(lastPassengerModel.getLastname_en());
        } else if (lastPassengerModel.getLastname_fa() != null) {
            holder.txtLastName.setText(lastPassengerModel.getLastname_fa());
        } else {
            holder.txtLastName.setText("");
        }

        // An empty national id is treated like a missing one, so the block is hidden for both.
        if (lastPassengerModel.getNational_id() == null || lastPassengerModel.getNational_id().isEmpty()) {
            holder.layoutNationalityCode.setVisibility(View.GONE);
        } else {
            holder.layoutNationalityCode.setVisibility(View.VISIBLE);
            holder.txtNationalityCode.setText(PersianUtils.toFarsiForText(lastPassengerModel.getNational_id()));
        }

        if (lastPassengerModel.getPassport_no() == null || lastPassengerModel.getPassport_no().isEmpty()) {
            holder.layoutPassport.setVisibility(View.GONE);
        } else {
            holder.layoutPassport.setVisibility(View.VISIBLE);
            holder.txtPassport.setText(PersianUtils.toFarsiForText(lastPassengerModel.getPassport_no()));
        }

        // The stored expiry string goes through Utils.miladiToShamsi. The resulting PersianDate is
        // formatted by Utils.getDateInCorrectFormatShamsi before the digits are converted.
        if (lastPassengerModel.getPassport_exp() == null || lastPassengerModel.getPassport_exp().isEmpty()) {
            holder.layoutPassportExpire.setVisibility(View.GONE);
        } else {
            holder.layoutPassportExpire.setVisibility(View.VISIBLE);
            PersianDate persianDate = Utils.miladiToShamsi(lastPassengerModel.getPassport_exp());
            holder.txtPassportExpire.setText(PersianUtils.toFarsiForText(Utils.getDateInCorrectFormatShamsi(persianDate)));
        }

        // The block becomes visible for any non-empty code, even one with no entry in
        // countryModels. In that case it shows with blank text.
        if (lastPassengerModel.getPassport_issue() == null || lastPassengerModel.getPassport_issue().isEmpty()) {
            holder.layoutPassportCountry.setVisibility(View.GONE);
        } else {
            holder.layoutPassportCountry.setVisibility(View.VISIBLE);
            // Picks the first country whose code equals passport_issue. Every CountryModel code
            // must be non-null, or equals throws. With no match the text is left empty.
            holder.txtPassportCountry.setText("");
            for (CountryModel countryModel : countryModels) {
                if (countryModel.getCode().equals(lastPassengerModel.getPassport_issue())) {
                    holder.txtPassportCountry.setText(countryModel.getName());
                    break;
                }
            }
        }

        // The type block is tied to this flag too, so both blocks appear or disappear together
        // with it.
        if (isBirthDateShow) {
            if (lastPassengerModel.getBirth_date() == null || lastPassengerModel.getBirth_date().isEmpty()) {
                holder.layoutBirthDate.setVisibility(View.GONE);
            } else {
                holder.layoutBirthDate.setVisibility(View.VISIBLE);
                PersianDate persianDate = Utils.miladiToShamsi(lastPassengerModel.getBirth_date());
                holder.txtBirthDate.setText(PersianUtils.toFarsiForText(Utils.getDateInCorrectFormatShamsi(persianDate)));
            }

            // A null type hides the block. Otherwise the row shows the type's title.
            if (lastPassengerModel.getType() == null) {
                holder.layoutPassengerType.setVisibility(View.GONE);
            } else {
                holder.layoutPassengerType.setVisibility(View.VISIBLE);
                holder.txtPassengerType.setText(lastPassengerModel.getType().getTitle());
            }
        } else {
            holder.layoutBirthDate.setVisibility(View.GONE);
            holder.layoutPassengerType.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Also sets the range of positions that onBindViewHolder and the click handler may read.
        return lastPassengerModels.size();
    }

    /**
     * Inner rather than static, so the click listener can reach the adapter's list and callback.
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

        @BindView(R.id.layout_main)
        LinearLayout layoutMain;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Must run before layoutMain is used below, because the fields stay null until binding
            // fills them.
            ButterKnife.bind(this, itemView);
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) comes back while the item is removed or pending an update.
                    // The check stops get(-1) from throwing.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reads the model at tap time rather than at bind time, so a moved row reports
                    // its current item.
                    onItemClicked.onClicked(lastPassengerModels.get(position), position);
                }
            });

            // Set only here and never changed in onBindViewHolder, so the nationality ISO block
            // stays hidden in every row, recycled or not.
            layoutNationalityIso.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the tapped passenger together with its adapter position.
     */
    public interface OnItemClicked {
        void onClicked(TrainLastPassengerModel model, int position);
    }
}
