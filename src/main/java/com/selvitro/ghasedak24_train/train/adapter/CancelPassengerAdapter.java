/*
 * Shows the passengers of a booked ticket as checkable rows and records on each passenger model
 * whether it is ticked for cancellation. onBindViewHolder draws name, gender, passenger type, and
 * the ID and food lines, then reads the cancel status for the departure or return leg chosen at
 * construction. That status decides whether the checkbox can be ticked. Ticks are written straight
 * into the MyTicketPassengerModel objects in the list held by the adapter, so whoever owns that
 * list reads the choices back from the models.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import com.selvitro.ghasedak24_train.main.model.CancelStatus;
import com.selvitro.ghasedak24_train.train.enumaration.Gender;
import com.selvitro.ghasedak24_train.train.enumaration.PassengerType;
import com.selvitro.ghasedak24_train.train.model.MyTicketPassengerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the list, the context and the leg flag; all selection state lives on the models.
 */
public class CancelPassengerAdapter extends RecyclerView.Adapter<CancelPassengerAdapter.CancelPassengerHolder> {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument, which is stored by reference without
     * being copied.
     */
    private List<MyTicketPassengerModel> myTicketPassengerModels = new ArrayList<>();
    private boolean isDeparture;

    /**
     * isDeparture true reads getDep_cancel for every row, false reads getRet_cancel. The list must
     * not be null, because getItemCount calls size on it.
     */
    public CancelPassengerAdapter(Context context, List<MyTicketPassengerModel> myTicketPassengerModels, boolean isDeparture) {
        this.context = context;
        this.myTicketPassengerModels = myTicketPassengerModels;
        this.isDeparture = isDeparture;
    }


    @NonNull
    @Override
    public CancelPassengerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // Passes attachToRoot false because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(context).inflate(R.layout.cancel_passenger_list_item, viewGroup, false);
        return new CancelPassengerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CancelPassengerHolder holder, int position) {
        MyTicketPassengerModel myTicketPassengerModel = myTicketPassengerModels.get(position);
        holder.txt_name.setText(myTicketPassengerModel.getFirstname() + " " + myTicketPassengerModel.getFamily());
        Gender gender = Gender.findByCode(myTicketPassengerModel.getGender());
        switch (gender) {
            case MALE:
                holder.img_gender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_male));
                holder.img_gender.setBackground(context.getResources().getDrawable(R.drawable.gender_male_background));
                holder.img_gender.setColorFilter(ContextCompat.getColor(context, R.color.gender_male), PorterDuff.Mode.SRC_IN);
                break;
            case FEMALE:
                holder.img_gender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female));
                holder.img_gender.setBackground(context.getResources().getDrawable(R.drawable.gender_female_background));
                holder.img_gender.setColorFilter(ContextCompat.getColor(context, R.color.gender_female), PorterDuff.Mode.SRC_IN);
                break;
        }

        // Stays null for a type that matches none of the cases, which clears the icon instead of
        // keeping a recycled one.
        Drawable img = null;
        PassengerType passengerType = PassengerType.findByCode(myTicketPassengerModel.getType());
        switch (passengerType) {
            case ADULT:
                img = context.getResources().getDrawable(R.drawable.ic_adult);
                break;
            case CHILD:
                img = context.getResources().getDrawable(R.drawable.ic_child);
                break;
            case INFANT:
                img = context.getResources().getDrawable(R.drawable.ic_infant);
                break;
            case COUPE:
                img = context.getResources().getDrawable(R.drawable.ic_coupe);
                break;
        }
        holder.img_type.setImageDrawable(img);

        // A coupe row always hides the national-code line and always shows the food line, filled
        // from its own model. Other rows show each line only when its value is non-null.
        if (passengerType == PassengerType.COUPE) {
            holder.layout_ncode.setVisibility(View.GONE);
            holder.layout_food.setVisibility(View.VISIBLE);
            holder.txt_food.setText(myTicketPassengerModel.getName_food() == null ? null
                    : PersianUtils.toFarsiForText(myTicketPassengerModel.getName_food()));
        } else {


            if (myTicketPassengerModel.getNcode() == null) {
                holder.layout_ncode.setVisibility(View.GONE);
            } else {
                holder.layout_ncode.setVisibility(View.VISIBLE);
                holder.txt_ncode.setText(PersianUtils.toFarsiForText(myTicketPassengerModel.getNcode()));
            }
            if (myTicketPassengerModel.getName_food() == null) {
                holder.layout_food.setVisibility(View.GONE);
            } else {
                holder.layout_food.setVisibility(View.VISIBLE);
                holder.txt_food.setText(PersianUtils.toFarsiForText(myTicketPassengerModel.getName_food()));
            }
            // Only non-coupe rows set this icon, since coupe rows hide the ID line entirely.
            if (myTicketPassengerModel.isIs_foreign()) {
                holder.img_ncode.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_passport));
            } else {
                holder.img_ncode.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_national_id));
            }
        }
        // The status must be non-null, because its title and color are read right away.
        CancelStatus cancelStatus;
        if (isDeparture) {
            cancelStatus = myTicketPassengerModel.getDep_cancel();
        } else {
            cancelStatus = myTicketPassengerModel.getRet_cancel();
        }
        holder.txt_status.setText(cancelStatus.getTitle());
        holder.txt_status.setTextColor(context.getResources().getColor(cancelStatus.getColorResourceId()));
        // Removed before setChecked so that restoring this model's stored tick does not fire a
        // listener left from a previous bind. That listener would otherwise write the value into
        // another passenger's model.
        holder.chk_passenger.setOnCheckedChangeListener(null);
        holder.chk_passenger.setChecked(myTicketPassengerModel.isCancelChecked());
        // Only NOT_REQUESTED and REJECTED passengers can be ticked. Any other status disables both
        // the box and the row tap, leaves no check listener, and still shows the model's stored
        // tick.
        if (cancelStatus == CancelStatus.NOT_REQUESTED || cancelStatus == CancelStatus.REJECTED) {
            holder.chk_passenger.setEnabled(true);
            holder.chk_passenger.setOnCheckedChangeListener((buttonView, isChecked) ->
                    myTicketPassengerModel.setCancelChecked(isChecked));
            // Tapping anywhere on the row calls performClick, which toggles the box and runs the
            // listener set above.
            holder.layout_main.setOnClickListener(view -> holder.chk_passenger.performClick());
        } else {
            holder.chk_passenger.setEnabled(false);
            holder.layout_main.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return myTicketPassengerModels.size();
    }


    /**
     * Inner, not static, so its constructor's listener can reach the adapter's list.
     */
    class CancelPassengerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_ncode)
        TextView txt_ncode;
        @BindView(R.id.txt_food)
        TextView txt_food;
        @BindView(R.id.img_type)
        ImageView img_type;
        @BindView(R.id.img_gender)
        ImageView img_gender;
        @BindView(R.id.img_ncode)
        ImageView img_ncode;
        @BindView(R.id.layout_ncode)
        LinearLayout layout_ncode;
        @BindView(R.id.layout_food)
        LinearLayout layout_food;
        @BindView(R.id.chk_passenger)
        CheckBox chk_passenger;
        @BindView(R.id.layout_main)
        ConstraintLayout layout_main;
        @BindView(R.id.txt_status)
        TextView txt_status;

        public CancelPassengerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These listeners last only until the first bind. onBindViewHolder always clears the
            // check listener and then either replaces both listeners or clears the row tap.
            chk_passenger.setOnCheckedChangeListener((buttonView, isChecked) ->
                    myTicketPassengerModels.get(getAdapterPosition()).setCancelChecked(isChecked));

            layout_main.setOnClickListener(view -> chk_passenger.performClick());
        }

    }
}
