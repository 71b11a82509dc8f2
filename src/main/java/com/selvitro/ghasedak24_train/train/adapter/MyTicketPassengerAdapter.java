/*
 * Fills a RecyclerView list with a ticket's passengers, one row per MyTicketPassengerModel.
 * onCreateViewHolder inflates a row and the holder binds its views. onBindViewHolder then sets the
 * row's name, gender icon and passenger-type icon. It takes the departure and return fares for
 * that type from the shared MyTicketDetailModel. It also decides whether the ID and food sections
 * show. Every row uses the same detail model for prices and for whether a return leg exists.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.train.enumaration.Gender;
import com.selvitro.ghasedak24_train.train.enumaration.PassengerType;
import com.selvitro.ghasedak24_train.train.model.MyTicketDetailModel;
import com.selvitro.ghasedak24_train.train.model.MyTicketPassengerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Item count and content come straight from the passenger list supplied in the constructor.
 */
public class MyTicketPassengerAdapter extends RecyclerView.Adapter<MyTicketPassengerAdapter.FlightMyTicketPassengerHolder> {

    private Context context;

    /**
     * The empty ArrayList is replaced in the constructor by the caller's list, which is stored as
     * given. Later changes to that list appear only after the caller notifies the adapter.
     */
    private List<MyTicketPassengerModel> myTicketPassengerModels = new ArrayList<>();
    private MyTicketDetailModel myTicketDetailModel;


    public MyTicketPassengerAdapter(Context context, List<MyTicketPassengerModel> myTicketPassengerModels, MyTicketDetailModel myTicketDetailModel) {
        this.context = context;
        this.myTicketPassengerModels = myTicketPassengerModels;
        this.myTicketDetailModel = myTicketDetailModel;
    }


    @NonNull
    @Override
    public FlightMyTicketPassengerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.my_ticket_passenger_list_item, parent, false);
        return new FlightMyTicketPassengerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlightMyTicketPassengerHolder holder, final int position) {
        MyTicketPassengerModel model = myTicketPassengerModels.get(position);
        holder.txt_name.setText(model.getFirstname() + " " + model.getFamily());

        // Only MALE and FEMALE change the icon. For any other gender the recycled view keeps
        // whatever icon it showed before.
        Gender gender = Gender.findByCode(model.getGender());
        switch (gender) {
            case MALE:
                holder.img_gender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_male));
                holder.img_gender.setBackground(context.getResources().getDrawable(R.drawable.gender_male_background));
                // The SRC_IN filter tints the icon's drawn pixels with the gender colour while
                // keeping the icon's shape.
                holder.img_gender.setColorFilter(ContextCompat.getColor(context, R.color.gender_male), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            case FEMALE:
                holder.img_gender.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female));
                holder.img_gender.setBackground(context.getResources().getDrawable(R.drawable.gender_female_background));
                holder.img_gender.setColorFilter(ContextCompat.getColor(context, R.color.gender_female), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
        }

        // Defaults used when the passenger type matches none of the cases below.
        Drawable drawable = null;
        String price = "";
        String ret_price = "";
        // The type selects both the row icon and which pair of fares (departure and return) is
        // read from the ticket detail.
        PassengerType type = PassengerType.findByCode(model.getType());
        switch (type) {
            case ADULT:
                drawable = context.getResources().getDrawable(R.drawable.ic_adult);
                price = myTicketDetailModel.getDep_adult_price();
                ret_price = myTicketDetailModel.getRet_adult_price();
                break;

            case CHILD:
                drawable = context.getResources().getDrawable(R.drawable.ic_child);
                price = myTicketDetailModel.getDep_child_price();
                ret_price = myTicketDetailModel.getRet_child_price();
                break;

            case INFANT:
                drawable = context.getResources().getDrawable(R.drawable.ic_infant);
                price = myTicketDetailModel.getDep_infant_price();
                ret_price = myTicketDetailModel.getRet_infant_price();
                break;

            // A coupe row uses the coupe fares rather than a per-person fare.
            case COUPE:
                drawable = context.getResources().getDrawable(R.drawable.ic_coupe);
                price = myTicketDetailModel.getDep_coupe_price();
                ret_price = myTicketDetailModel.getRet_coupe_price();
                break;
        }

        holder.img_type.setImageDrawable(drawable);
        // The fare is held as a string. It is parsed to a double, passed through Utils.format and
        // then converted for Farsi text, so "150000" is parsed to 150000.0 before formatting.
        holder.txt_dep_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(price))));

        // A null return date means a one-way ticket. Hiding the Group hides every view it
        // references at once.
        if (myTicketDetailModel.getRet_date() == null)
            holder.group_ret.setVisibility(View.GONE);
        else {
            holder.group_ret.setVisibility(View.VISIBLE);
            // The return fare is parsed only in this branch, so one-way tickets never read
            // ret_price.
            holder.txt_ret_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(ret_price))));
        }

        // Coupe rows always show the food section and never the ID section. Each branch sets
        // visibility both ways because rows are recycled from other passengers.
        if (type == PassengerType.COUPE) {
            holder.layout_ncode.setVisibility(View.GONE);
            holder.layout_food.setVisibility(View.VISIBLE);
            // Unlike regular passengers, a null food name still shows the section, with empty
            // text.
            holder.txt_food.setText(model.getName_food() == null ? "" : PersianUtils.toFarsiForText(model.getName_food()));
        } else {
            // The ID section appears only when the passenger has an ID value.
            if (model.getNcode() == null)
                holder.layout_ncode.setVisibility(View.GONE);
            else {
                holder.layout_ncode.setVisibility(View.VISIBLE);
                holder.txt_ncode.setText(PersianUtils.toFarsiForText(model.getNcode()));
            }

            if (model.getName_food() == null)
                holder.layout_food.setVisibility(View.GONE);
            else {
                holder.layout_food.setVisibility(View.VISIBLE);
                holder.txt_food.setText(PersianUtils.toFarsiForText(model.getName_food()));
            }

            // Foreign passengers get a passport icon beside their ID, and others get a national-ID
            // icon.
            if (model.isIs_foreign())
                holder.img_ncode.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_passport));
            else
                holder.img_ncode.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_national_id));

        }

    }

    @Override
    public int getItemCount() {
        return myTicketPassengerModels.size();
    }

    /**
     * Row holder whose fields are filled by the matching ViewBinding class when ButterKnife.bind
     * runs.
     */
    class FlightMyTicketPassengerHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.group_ret)
        Group group_ret;

        @BindView(R.id.txt_dep_price)
        TextView txt_dep_price;
        @BindView(R.id.txt_ret_price)
        TextView txt_ret_price;

        public FlightMyTicketPassengerHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must happen in the constructor so every field is set before onBindViewHolder
            // reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
