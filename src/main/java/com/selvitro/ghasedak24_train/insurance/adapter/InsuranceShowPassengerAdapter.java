/*
 * Shows a list of insurance passengers in a `RecyclerView`, one row per model, and reports a tap
 * on a row to the caller's callback. The passenger list, the country list and the callback all
 * come in through the constructor and are kept by reference. Later changes to those lists are
 * therefore seen by the adapter. Binding fills each row from one model: the gender title comes
 * from `Gender.findByCode`, and the country name from a scan of the country list. The id number,
 * passport and birth date pass through `PersianUtils.toFarsiForText` before display.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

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
import com.selvitro.ghasedak24_train.insurance.enumration.Gender;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerModel;
import com.selvitro.ghasedak24_train.main.model.CountryModel;

import java.util.ArrayList;
import java.util.List;

public class InsuranceShowPassengerAdapter extends RecyclerView.Adapter<InsuranceShowPassengerAdapter.Holder> {

    private Context context;
    /**
     * The empty default is always replaced by the constructor's list, which `getItemCount` and
     * binding read directly.
     */
    private List<InsurancePassengerModel> insurancePassengerModels = new ArrayList<>();
    private OnItemClicked onItemClicked;
    /**
     * Maps a passenger's nationality code to a display name. It must be non-null, because every
     * bind iterates over it.
     */
    private List<CountryModel> countryModels;

    public InsuranceShowPassengerAdapter(Context context, List<InsurancePassengerModel> insurancePassengerModels, List<CountryModel> countryModels, OnItemClicked onItemClicked) {
        this.context = context;
        this.insurancePassengerModels = insurancePassengerModels;
        this.countryModels = countryModels;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // `attachToRoot` is false because `RecyclerView` attaches the row itself. The parent is
        // still passed so the row gets the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_show_passenger_list_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InsurancePassengerModel insurancePassengerModel = insurancePassengerModels.get(position);
        // The stored code is matched against each `Gender` code. For example, "male" gives `MALE`,
        // and that constant's title is shown. An unknown or null code makes `findByCode` return
        // null.
        Gender gender = Gender.findByCode(insurancePassengerModel.getGender());
        if (gender != null) {
            holder.txtGender.setText(gender.getTitle());
        } else {
            // Clearing is needed because holders are recycled; without it, a row could keep the
            // previous passenger's gender.
            holder.txtGender.setText("");
        }
        holder.txtName.setText(insurancePassengerModel.getFirstname_en());
        holder.txtLastName.setText(insurancePassengerModel.getLastname_en());


        // Linear scan where the first country whose code equals the passenger's `nationality_iso`
        // wins. When none matches, the empty string is shown, which also clears recycled text.
        // Each country code must be non-null, since `equals` is called on it.
        String countryName = "";
        for (CountryModel countryModel : countryModels) {
            if (countryModel.getCode().equals(insurancePassengerModel.getNationality_iso())) {
                countryName = countryModel.getName();
                break;
            }
        }
        holder.txtNationalityIso.setText(countryName);


        holder.txtNationalityCode.setText(PersianUtils.toFarsiForText(insurancePassengerModel.getNational_id()));
        holder.txtPassport.setText(PersianUtils.toFarsiForText(insurancePassengerModel.getPassport_no()));
        holder.txtBirthDate.setText(PersianUtils.toFarsiForText(insurancePassengerModel.getBirth_date()));


    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the caller must notify the adapter
        // after changing that list.
        return insurancePassengerModels.size();
    }

    /**
     * Receives the tapped passenger model itself, not its position.
     */
    public interface OnItemClicked {
        void onClicked(InsurancePassengerModel item);
    }

    /**
     * A non-static inner class, so the click listener can reach the adapter's list and callback.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_gender)
        TextView txtGender;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_last_name)
        TextView txtLastName;
        @BindView(R.id.txt_nationality_iso)
        TextView txtNationalityIso;
        @BindView(R.id.txt_nationality_code)
        TextView txtNationalityCode;
        @BindView(R.id.txt_passport)
        TextView txtPassport;
        @BindView(R.id.layout_main)
        LinearLayout layoutMain;
        @BindView(R.id.txt_birth_date)
        TextView txtBirthDate;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding. It must run before
            // `layoutMain` is used on the next line.
            ButterKnife.bind(this, itemView);
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the current list. It is
                    // `NO_POSITION` while the item is being removed or the data is changing, and
                    // returning early avoids `get(-1)`.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemClicked.onClicked(insurancePassengerModels.get(position));
                }
            });

        }
    }

}
