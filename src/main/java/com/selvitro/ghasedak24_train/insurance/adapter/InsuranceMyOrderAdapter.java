/*
 * Shows the user's insurance orders, one card per InsuranceMyOrderModel, and passes the tapped
 * order to OnDetailClick. onCreateViewHolder inflates a card and its Holder, whose constructor
 * binds the views and adds the click listener. onBindViewHolder fills in the logo, reservation
 * code, insurance name, country and plan title. The constructor's list is held by reference and
 * read both when binding and when a card is tapped.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMyOrderModel;

import java.util.ArrayList;
import java.util.List;

public class InsuranceMyOrderAdapter extends RecyclerView.Adapter<InsuranceMyOrderAdapter.Holder> {
    private Activity activity;
    /**
     * This empty default is overwritten in the constructor.
     */
    private List<InsuranceMyOrderModel> insuranceMyOrderModels = new ArrayList<>();
    private OnDetailClick onDetailClick;

    public InsuranceMyOrderAdapter(Activity activity, List<InsuranceMyOrderModel> insuranceMyOrderModels, OnDetailClick onDetailClick) {
        this.activity = activity;
        this.insuranceMyOrderModels = insuranceMyOrderModels;
        this.onDetailClick = onDetailClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.insurance_my_order_list_item, parent, false);
        Holder h = new Holder(v);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InsuranceMyOrderModel model = insuranceMyOrderModels.get(position);

        // Glide loads the logo into this holder's ImageView. Only the reservation code passes
        // through PersianUtils.toFarsiForText; the other texts are set as given.
        Glide.with(activity).load(Uri.parse(model.getInsurance_img())).into(holder.img_logo);

        holder.txt_reservation_code.setText(PersianUtils.toFarsiForText(model.getInsurance_id()));
        holder.txt_source_name.setText(model.getInsurance_name());
        holder.txt_country.setText(model.getCountry());
        holder.txt_plan.setText(model.getPlan_title());
    }

    @Override
    public int getItemCount() {
        return insuranceMyOrderModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_reservation_code)
        TextView txt_reservation_code;
        @BindView(R.id.txt_source_name)
        TextView txt_source_name;
        @BindView(R.id.txt_country)
        TextView txt_country;
        @BindView(R.id.txt_plan)
        TextView txt_plan;
        @BindView(R.id.img_logo)
        ImageView img_logo;
        @BindView(R.id.card_main)
        CardView card_main;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is added once per holder and reads the adapter position when clicked,
            // so it reports whichever order the card currently shows. NO_POSITION, returned while
            // the row is being removed or its position is pending, ends the click with no
            // callback.
            card_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    onDetailClick.onClick(insuranceMyOrderModels.get(position));
                }
            });
        }
    }

    public interface OnDetailClick {
        void onClick(InsuranceMyOrderModel insuranceMyOrderModel);
    }
}
