/*
 * Shows the passengers of an insurance order as RecyclerView rows, one row for each model in the
 * list passed to the constructor. onCreateViewHolder inflates a row layout and wraps it in a
 * Holder, whose constructor fills its view fields through ButterKnife. onBindViewHolder then
 * writes the passenger's name, gender icon and optional identity fields into those views. Each
 * optional field shows or hides its whole layout on every bind, so the same holder can be reused
 * for another passenger.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.flight.enumration.Gender;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMyOrderDetailModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMyOrderPassengerModel;

import java.util.ArrayList;
import java.util.List;

public class InsuranceMyOrderPassengerAdapter extends RecyclerView.Adapter<InsuranceMyOrderPassengerAdapter.Holder> {

    /**
     * The constructor replaces this empty list with the caller's list by reference, so later
     * changes to that list reach the rows only when the adapter is notified; a null list would
     * make getItemCount throw.
     */
    private List<InsuranceMyOrderPassengerModel> insuranceMyOrderPassengerModels = new ArrayList<>();
    private Context context;
    private InsuranceMyOrderDetailModel insuranceMyOrderDetailModel;


    public InsuranceMyOrderPassengerAdapter(Context context, List<InsuranceMyOrderPassengerModel> insuranceMyOrderPassengerModels, InsuranceMyOrderDetailModel insuranceMyOrderDetailModel) {
        this.context = context;
        this.insuranceMyOrderPassengerModels = insuranceMyOrderPassengerModels;
        this.insuranceMyOrderDetailModel = insuranceMyOrderDetailModel;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the parent
        // but leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_my_order_passenger_list_item, parent, false);
        return new InsuranceMyOrderPassengerAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // position indexes the list directly, so the list must still hold that index when rows are
        // bound.
        final InsuranceMyOrderPassengerModel insuranceMyOrderPassengerModel = insuranceMyOrderPassengerModels.get(position);
        holder.txt_name.setText(insuranceMyOrderPassengerModel.getFirstname() + " " + insuranceMyOrderPassengerModel.getLastname());
        // A gender that matches neither case leaves the icon, background and tint unchanged from
        // whatever this reused holder last showed.
        Gender gender = Gender.findByCode(insuranceMyOrderPassengerModel.getGender());
        switch (gender) {
            case MALE:
                holder.img_gender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_male));
                holder.img_gender.setBackground(context.getResources().getDrawable(R.drawable.gender_male_background));
                // SRC_IN paints the gender colour only where the icon is opaque, so the icon keeps
                // its shape and takes on the colour.
                holder.img_gender.setColorFilter(ContextCompat.getColor(context, R.color.gender_male), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            case FEMALE:
                holder.img_gender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female));
                holder.img_gender.setBackground(context.getResources().getDrawable(R.drawable.gender_female_background));
                holder.img_gender.setColorFilter(ContextCompat.getColor(context, R.color.gender_female), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
        }

        // Every optional block sets visibility in both branches because holders are reused:
        // without the VISIBLE branch, a layout hidden for one passenger would stay hidden for the
        // next. Only null hides a layout; an empty string still shows it with empty text.
        if (insuranceMyOrderPassengerModel.getNational_id() == null) {
            holder.layout_national_id.setVisibility(View.GONE);
        } else {
            holder.layout_national_id.setVisibility(View.VISIBLE);
            holder.txt_nationality_code.setText(PersianUtils.toFarsiForText(insuranceMyOrderPassengerModel.getNational_id()));
        }
        if (insuranceMyOrderPassengerModel.getPassport_no() == null) {
            holder.layout_passport.setVisibility(View.GONE);
        } else {
            holder.layout_passport.setVisibility(View.VISIBLE);
            holder.txt_passport.setText(PersianUtils.toFarsiForText(insuranceMyOrderPassengerModel.getPassport_no()));
        }
        if (insuranceMyOrderPassengerModel.getBirth_date() == null) {
            holder.layout_birth_date.setVisibility(View.GONE);
        } else {
            holder.layout_birth_date.setVisibility(View.VISIBLE);
            holder.txt_birth_date.setText(PersianUtils.toFarsiForText(insuranceMyOrderPassengerModel.getBirth_date()));
        }
        // The nationality ISO value is shown in the passport-issue layout and text view.
        if (insuranceMyOrderPassengerModel.getNationality_iso() == null) {
            holder.layout_passport_issue.setVisibility(View.GONE);
        } else {
            holder.layout_passport_issue.setVisibility(View.VISIBLE);
            holder.txt_passport_issue.setText(PersianUtils.toFarsiForText(insuranceMyOrderPassengerModel.getNationality_iso()));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return insuranceMyOrderPassengerModels.size();
    }

    /**
     * The generated binding class fills these fields when ButterKnife.bind runs and writes to them
     * directly, so they cannot be private. txt_price is bound here but is not set in
     * onBindViewHolder.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_birth_date)
        TextView txt_birth_date;
        @BindView(R.id.txt_nationality_code)
        TextView txt_nationality_code;
        @BindView(R.id.txt_passport)
        TextView txt_passport;
        @BindView(R.id.txt_passport_issue)
        TextView txt_passport_issue;
        @BindView(R.id.txt_price)
        TextView txt_price;
        @BindView(R.id.img_gender)
        ImageView img_gender;
        @BindView(R.id.layout_birth_date)
        LinearLayout layout_birth_date;
        @BindView(R.id.layout_national_id)
        LinearLayout layout_national_id;
        @BindView(R.id.layout_passport)
        LinearLayout layout_passport;
        @BindView(R.id.layout_passport_issue)
        LinearLayout layout_passport_issue;

        public Holder(View itemView) {
            super(itemView);

            // Binding has to happen here, before onBindViewHolder reads any field; the Unbinder
            // that bind returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
