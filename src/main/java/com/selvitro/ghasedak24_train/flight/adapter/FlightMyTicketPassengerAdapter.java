/*
 * Lists the passengers of a booked flight, one row each, showing the name, gender and
 * passenger-type icons, the fare for that type, and whichever identity details are present. The
 * three fares arrive as strings at construction and are shared by every row. onBindViewHolder
 * picks a fare by the passenger's type, parses it with Double.valueOf, formats it with
 * Utils.format and converts its digits with PersianUtils.toFarsiForText. Each optional detail sets
 * its layout's visibility on every bind, both shown and hidden, because rows are recycled between
 * passengers.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.flight.enumration.Gender;
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketPassengerModel;
import com.selvitro.ghasedak24_train.main.enumration.PassengerType;

import java.util.ArrayList;
import java.util.List;

public class FlightMyTicketPassengerAdapter extends RecyclerView.Adapter<FlightMyTicketPassengerAdapter.FlightMyTicketPassengerHolder> {

    private Context context;

    /**
     * The constructor replaces this with the caller's list without copying it, so later changes to
     * that list show up in getItemCount.
     */
    private List<FlightMyTicketPassengerModel> flightMyTicketPassengerModelList = new ArrayList<>();

    /**
     * Fares are stored as strings and parsed on each bind; a null or non-numeric value makes
     * Double.valueOf throw when a row of that type is bound.
     */
    private String adultPrice;

    private String childPrice;

    private String infantPrice;

    public FlightMyTicketPassengerAdapter(Context context, List<FlightMyTicketPassengerModel> flightMyTicketPassengerModelList, String adultPrice, String childPrice, String infantPrice) {
        this.context = context;
        this.flightMyTicketPassengerModelList = flightMyTicketPassengerModelList;
        this.adultPrice = adultPrice;
        this.infantPrice = infantPrice;
        this.childPrice = childPrice;
    }

    @NonNull
    @Override
    public FlightMyTicketPassengerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.flight_my_ticket_passenger_list_item, parent, false);
        return new FlightMyTicketPassengerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlightMyTicketPassengerHolder holder, int position) {
        FlightMyTicketPassengerModel model = flightMyTicketPassengerModelList.get(position);
        // String concatenation turns a null name part into the text "null", e.g. a missing last
        // name shows "Ali null".
        holder.txt_name.setText(model.getFirstname() + " " + model.getLastname());

        // Only the MALE and FEMALE cases change img_gender, so any other constant leaves the icon,
        // background and tint from the row's previous binding.
        switch (Gender.findByCode(model.getGender()))
        {
            case MALE:
                holder.img_gender.setImageDrawable(
                        context
                                .getResources()
                                .getDrawable(R.drawable.ic_male)
                );
                holder.img_gender.setBackground(
                        context
                                .getResources()
                                .getDrawable(R.drawable.gender_male_background)
                );
                // SRC_IN keeps the icon's shape from its alpha and paints it entirely in the
                // gender colour, so the drawable's own colours do not show.
                holder.img_gender.setColorFilter(
                        ContextCompat.getColor(context, R.color.gender_male),
                        android.graphics.PorterDuff.Mode.SRC_IN
                );
                break;
            case FEMALE:
                holder.img_gender.setImageDrawable(
                        context
                                .getResources()
                                .getDrawable(R.drawable.ic_female)
                );
                holder.img_gender.setBackground(
                        context
                                .getResources()
                                .getDrawable(R.drawable.gender_female_background)
                );
                holder.img_gender.setColorFilter(
                        ContextCompat.getColor(context, R.color.gender_female),
                        android.graphics.PorterDuff.Mode.SRC_IN
                );
                break;
        }

        // img starts null so that a type matching none of the cases clears the type icon;
        // txt_price, however, keeps its earlier text in that case.
        Drawable img = null;
        switch (PassengerType.findByCode(model.getType()))
        {
            case ADULT:
                img = context
                        .getResources()
                        .getDrawable(R.drawable.ic_adult);
                // The fare string is parsed to a double before formatting, e.g. "1250000" becomes
                // 1250000.0, and the formatted text then has its digits converted.
                holder.txt_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(adultPrice))));
                break;
            case CHILD:
                img = context
                        .getResources()
                        .getDrawable(R.drawable.ic_child);
                holder.txt_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(childPrice))));
                break;
            case INFANT:
                img = context
                        .getResources()
                        .getDrawable(R.drawable.ic_infant);
                holder.txt_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(infantPrice))));
                break;
        }

        // The type icon is set after the switch so the three cases share one assignment, including
        // the null case.
        holder.img_type.setImageDrawable(img);

        // Only null hides the row; an empty string still shows the layout with blank text. Setting
        // VISIBLE in the other branch undoes a GONE left by a recycled row.
        if (model.getNational_id() == null) {
            holder.layout_national_id.setVisibility(View.GONE);
        } else {
            holder.layout_national_id.setVisibility(View.VISIBLE);
            holder.txt_nationality_code.setText(PersianUtils.toFarsiForText(model.getNational_id()));
        }

        // The passport number follows the same show-or-hide rule, independent of the national id,
        // so a passenger can show both, either or neither.
        if (model.getPassport_no() == null) {
            holder.layout_passport.setVisibility(View.GONE);
        } else {
            holder.layout_passport.setVisibility(View.VISIBLE);
            holder.txt_passport.setText(PersianUtils.toFarsiForText(model.getPassport_no()));
        }

        // The expiry date is checked on its own, so it can appear even when the passport number is
        // null.
        if (model.getPassport_exp() == null) {
            holder.layout_passport_expire.setVisibility(View.GONE);
        } else {
            holder.layout_passport_expire.setVisibility(View.VISIBLE);
            holder.txt_passport_expire.setText(PersianUtils.toFarsiForText(model.getPassport_exp()));
        }

        // GONE rather than INVISIBLE removes the birth date line's space, so the rows below move
        // up.
        if (model.getBirth_date() == null){
            holder.layout_birth_date.setVisibility(View.GONE);
        }else {
            holder.layout_birth_date.setVisibility(View.VISIBLE);
            holder.txt_birth_date.setText(PersianUtils.toFarsiForText(model.getBirth_date()));
        }

        // The issue date uses the same rule as the other optional details; each is converted only
        // when present.
        if (model.getPassport_issue() == null) {
            holder.layout_passport_issue.setVisibility(View.GONE);
        }else {
            holder.layout_passport_issue.setVisibility(View.VISIBLE);
            holder.txt_passport_issue.setText(PersianUtils.toFarsiForText(model.getPassport_issue()));
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list at call time; the adapter keeps no separate
        // size.
        return flightMyTicketPassengerModelList.size();
    }

    /**
     * Only binds views; all filling is done in onBindViewHolder, so the holder keeps no
     * per-passenger state.
     */
    class FlightMyTicketPassengerHolder extends RecyclerView.ViewHolder {

        /**
         * The five layouts wrap the optional detail lines and are the views whose visibility
         * changes, not the TextViews inside them.
         */
        @BindView(R.id.layout_national_id)
        LinearLayout layout_national_id;

        @BindView(R.id.layout_passport)
        LinearLayout layout_passport;

        @BindView(R.id.layout_passport_expire)
        LinearLayout layout_passport_expire;

        @BindView(R.id.layout_passport_issue)
        LinearLayout layout_passport_issue;

        @BindView(R.id.layout_birth_date)
        LinearLayout layout_birth_date;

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

        @BindView(R.id.txt_price)
        TextView txt_price;

        @BindView(R.id.img_type)
        ImageView img_type;

        @BindView(R.id.img_gender)
        ImageView img_gender;

        public FlightMyTicketPassengerHolder(View view) {
            super(view);
            // Binding happens once per inflated row, so later binds reuse these fields without
            // further lookups.
            ButterKnife.bind(this, view);
        }
    }
}
