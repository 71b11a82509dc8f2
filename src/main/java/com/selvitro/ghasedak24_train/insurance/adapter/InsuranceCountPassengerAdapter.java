/*
 * Lists passenger categories, each with a count that the user raises or lowers with two buttons,
 * and reports the whole list after every change. onBindViewHolder writes the title and count and
 * installs both button listeners. Each listener changes the bound model directly, refreshes the
 * count text, then calls OnItemClicked.onClicked with the full list. The adapter keeps the
 * caller's list by reference, so the caller sees the changed counts in the same list it passed in.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerCounterModel;

import java.util.List;

public class InsuranceCountPassengerAdapter extends RecyclerView.Adapter<InsuranceCountPassengerAdapter.Holder> {
    private List<InsurancePassengerCounterModel> insuranceModels;
    private Context context;
    private OnItemClicked onItemClicked;

    public InsuranceCountPassengerAdapter(Activity context, List<InsurancePassengerCounterModel> insuranceModels, OnItemClicked onItemClicked) {
        this.context = context;
        this.insuranceModels = insuranceModels;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_list_choose_passenger_item, parent, false);
        Holder h = new Holder(v);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InsurancePassengerCounterModel model = insuranceModels.get(position);


        holder.passengerCountTitle.setText(PersianUtils.toFarsiForText(model.getTitle()));
        holder.passengerCountNumber.setText(PersianUtils.toFarsiForText(String.valueOf(model.getCount())));

        // These listeners are set on every bind and capture this row's model, so a recycled holder
        // replaces the previous row's listeners. Decreasing stops at 0: at count 0 nothing
        // changes, yet the text is rewritten and the callback still fires.
        holder.passengerCountDecrease.setOnClickListener(view -> {
            if (model.getCount() > 0) {
                model.setCount(model.getCount() - 1);
            }

            holder.passengerCountNumber.setText(PersianUtils.toFarsiForText(String.valueOf(model.getCount())));
            onItemClicked.onClicked(insuranceModels);
        });

        holder.passengerCountIncrease.setOnClickListener(view -> {
            // Increasing stops at 12, so a count of 12 stays 12 while the callback still runs.
            // Together with the check above, a count that starts between 0 and 12 stays in that
            // range.
            if (model.getCount() < 12) {
                model.setCount(model.getCount() + 1);
            }

            holder.passengerCountNumber.setText(PersianUtils.toFarsiForText(String.valueOf(model.getCount())));
            onItemClicked.onClicked(insuranceModels);
        });
    }

    @Override
    public int getItemCount() {
        return insuranceModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.passenger_count_title)
        TextView passengerCountTitle;

        @BindView(R.id.passenger_count_decrease)
        ImageButton passengerCountDecrease;

        @BindView(R.id.passenger_count_number)
        TextView passengerCountNumber;

        @BindView(R.id.passenger_count_increase)
        ImageButton passengerCountIncrease;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClicked {
        void onClicked(List<InsurancePassengerCounterModel> counterModels);
    }
}
