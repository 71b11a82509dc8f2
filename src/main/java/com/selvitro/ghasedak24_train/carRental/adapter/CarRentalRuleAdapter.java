/*
 * Lists rule strings one per row, each shown in the single text view of an inflated rules item.
 * Each string is passed through PersianUtils.toFarsiForText before display.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;

import java.util.List;

public class CarRentalRuleAdapter extends RecyclerView.Adapter<CarRentalRuleAdapter.CarRentalRuleHolder> {

    /**
     * Held by reference and must be non-null, because getItemCount reads its size directly.
     */
    private List<String> rules;

    public CarRentalRuleAdapter(List<String> rules) {
        this.rules = rules;
    }

    @NonNull
    @Override
    public CarRentalRuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item's layout params resolve against the
        // RecyclerView, while leaving the actual attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_rental_rules_item, parent, false);
        return new CarRentalRuleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarRentalRuleHolder holder, int position) {
        holder.text_1.setText(PersianUtils.toFarsiForText(rules.get(position)));
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    class CarRentalRuleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_1)
        TextView text_1;

        public CarRentalRuleHolder(@NonNull View itemView) {
            super(itemView);
            // Fills text_1 from itemView. This must happen before the holder is first bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
