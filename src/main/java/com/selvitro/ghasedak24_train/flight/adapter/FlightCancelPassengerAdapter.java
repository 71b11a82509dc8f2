/*
 * Shows a ticket's passengers in a RecyclerView so the user can choose which ones to cancel. Each
 * row shows the name, gender and passenger-type icons, optional identity and passport fields, the
 * cancel status in its colour, and a checkbox. The checkbox can be ticked only when the status is
 * NOT_REQUESTED or REJECTED, and each tick is written into the passenger model's cancelChecked
 * flag. The adapter keeps the caller's list by reference, so the caller reads the chosen
 * passengers back from those same model objects.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.flight.enumration.Gender;
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketPassengerModel;
import com.selvitro.ghasedak24_train.main.enumration.PassengerType;
import com.selvitro.ghasedak24_train.main.model.CancelStatus;

import java.util.ArrayList;
import java.util.List;

public class FlightCancelPassengerAdapter extends RecyclerView.Adapter<FlightCancelPassengerAdapter.CancelPassengerHolder>{

    /**
     * The constructor replaces this empty list with the caller's list, and rows are read from that
     * list at each bind.
     */
    private List<FlightMyTicketPassengerModel> flightCancelPassengerModels = new ArrayList<>();
    private Context context;
    private boolean onlyShow;

    public FlightCancelPassengerAdapter(Context context, List<FlightMyTicketPassengerModel> flightCancelPassengerModels) {
        this.context = context;
        this.flightCancelPassengerModels = flightCancelPassengerModels;

    }

    @NonNull
    @Override
    public CancelPassengerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so the parent's layout
        // params apply while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.flight_cancel_passenger_list_item,parent,false);
        return new CancelPassengerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CancelPassengerHolder holder, int position) {
        FlightMyTicketPassengerModel model = flightCancelPassengerModels.get(position);

        holder.txt_name.setText(model.getFirstname() + " " + model.getLastname());
        Gender gender = Gender.findByCode(model.getGender());
        // MALE and FEMALE each set an icon, a background and a tint. SRC_IN colours the icon's
        // opaque pixels with the gender colour.
        switch (gender) {
            case MALE:
                holder.img_gender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_male));
                holder.img_gender.setBackground(context.getResources().getDrawable(R.drawable.gender_male_background));
                holder.img_gender.setColorFilter(ContextCompat.getColor(context,R.color.gender_male), PorterDuff.Mode.SRC_IN);
                break;
            case FEMALE:
                holder.img_gender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female));
                holder.img_gender.setBackground(context.getResources().getDrawable(R.drawable.gender_female_background));
                holder.img_gender.setColorFilter(ContextCompat.getColor(context,R.color.gender_female), PorterDuff.Mode.SRC_IN);
                break;
        }
        // The default branch clears the icon so that a reused holder does not keep an earlier
        // passenger's type image.
        PassengerType type = PassengerType.findByCode(model.getType());
        switch (type) {
            case ADULT:
                holder.img_type.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_adult));
                break;
            case CHILD:
                holder.img_type.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_child));
                break;
            case INFANT:
                holder.img_type.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_infant));
                break;
            default:
                holder.img_type.setImageDrawable(null);
                break;
        }

        // Each optional field follows the same pattern. Null hides its whole row. Any other value,
        // including an empty string, shows the row with the value passed through
        // PersianUtils.toFarsiForText. Both branches set the visibility, so a reused holder never
        // keeps an earlier row's shown or hidden state.
        if (model.getNational_id() == null){
            holder.layout_national_id.setVisibility(View.GONE);
        }else {
            holder.layout_national_id.setVisibility(View.VISIBLE);
            holder.txt_nationality_code.setText(PersianUtils.toFarsiForText(model.getNational_id()));
        }

        if (model.getPassport_no() == null){
            holder.layout_passport.setVisibility(View.GONE);
        }else {
            holder.layout_passport.setVisibility(View.VISIBLE);
            holder.txt_passport.setText(PersianUtils.toFarsiForText(model.getPassport_no()));
        }

        if (model.getPassport_exp() == null){
            holder.layout_passport_expire.setVisibility(View.GONE);
        }else {
            holder.layout_passport_expire.setVisibility(View.VISIBLE);
            holder.txt_passport_expire.setText(PersianUtils.toFarsiForText(model.getPassport_exp()));
        }

        if (model.getBirth_date() == null){
            holder.layout_birth_date.setVisibility(View.GONE);
        }else {
            holder.layout_birth_date.setVisibility(View.VISIBLE);
            holder.txt_birth_date.setText(PersianUtils.toFarsiForText(model.getBirth_date()));
        }

        if (model.getPassport_issue() == null){
            holder.layout_passport_issue.setVisibility(View.GONE);
        }else {
            holder.layout_passport_issue.setVisibility(View.VISIBLE);
            holder.txt_passport_issue.setText(PersianUtils.toFarsiForText(model.getPassport_issue()));
        }

        // The title and the colour both come from the CancelStatus. getColorResourceId returns a
        // resource id, which getColor resolves to the actual colour.
        holder.txt_status.setText(model.getStatus_cancel().getTitle());
        holder.txt_status.setTextColor(context.getResources().getColor(model.getStatus_cancel().getColorResourceId()));
        // The tick is shown from this model with no listener attached, so a reused checkbox
        // neither keeps the earlier row's tick nor writes it into a model.
        holder.chk_passenger.setOnCheckedChangeListener(null);
        holder.chk_passenger.setChecked(model.isCancelChecked());
        // Only these two statuses can be changed. The listener writes each toggle into this row's
        // model, and a tap anywhere on the row calls performClick, which toggles the checkbox and
        // so goes through that same listener.
        if (model.getStatus_cancel() == CancelStatus.NOT_REQUESTED || model.getStatus_cancel() == CancelStatus.REJECTED){
            holder.chk_passenger.setEnabled(true);
            holder.chk_passenger.setOnCheckedChangeListener((buttonView, isChecked) -> model.setCancelChecked(isChecked));
            holder.layout_main.setOnClickListener(v -> holder.chk_passenger.performClick());
        }else {
            // A disabled checkbox still shows the model's tick set above, but the user can no
            // longer change it.
            holder.chk_passenger.setEnabled(false);
            // The row tap must be cleared too, not just the checkbox disabled; the checkbox
            // listener was cleared above. Otherwise a recycled holder would still toggle an
            // earlier passenger's box on a row tap.
            holder.layout_main.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's live list, so changes the caller makes to that list
        // show up here.
        return flightCancelPassengerModels.size();
    }

    /**
     * Holds one row's views. The field names and ids must match the binding class that
     * ButterKnife.bind uses to fill them.
     */
    class CancelPassengerHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.txt_passport_expire)
        TextView txt_passport_expire;
        @BindView(R.id.txt_status)
        TextView txt_status;

        @BindView(R.id.img_type)
        ImageView img_type;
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
        @BindView(R.id.layout_passport_expire)
        LinearLayout layout_passport_expire;

        @BindView(R.id.chk_passenger)
        CheckBox chk_passenger;

        @BindView(R.id.layout_main)
        ConstraintLayout layout_main;

        public CancelPassengerHolder(@NonNull View itemView) {
            super(itemView);
            // Fills all the annotated fields at once. It throws if the row layout lacks any of the
            // bound ids.
            ButterKnife.bind(this,itemView);
        }

    }
}
