/*
 * Lists the packages of one car rental order. Each row has a title, an optional description, a
 * price with a fixed lira suffix, and a divider under every row except the last. The package list
 * is held by reference, so its owner must notify the adapter after changing it.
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
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalMyOrderModel;

import java.util.List;

public class CarRentalOrderPackageAdapter extends RecyclerView.Adapter<CarRentalOrderPackageAdapter.CarRentalOrderPackageHolder> {
    private List<CarRentalMyOrderModel.CarRentalMyOrderPackage> carRentalPackageModels;

    public CarRentalOrderPackageAdapter(List<CarRentalMyOrderModel.CarRentalMyOrderPackage> carRentalPackageModels) {
        this.carRentalPackageModels = carRentalPackageModels;
    }

    @NonNull
    @Override
    public CarRentalOrderPackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_rental_my_order_package_item, parent, false);
        return new CarRentalOrderPackageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarRentalOrderPackageHolder holder, int position) {
        CarRentalMyOrderModel.CarRentalMyOrderPackage package_ = carRentalPackageModels.get(position);
        holder.txtTitle.setText(package_.getTitleIR());
        // Rows are recycled, so visibility is set both ways. A null description would throw here,
        // so the model must supply at least an empty string.
        if (package_.getDescription().isEmpty())
            holder.txtDescription.setVisibility(View.GONE);
        else {
            holder.txtDescription.setVisibility(View.VISIBLE);
            holder.txtDescription.setText(package_.getDescription());
        }
        // The amount always comes from getTotalTL and carries a fixed label, regardless of any
        // currency choice made elsewhere.
        holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(package_.getTotalTL()))) + " لیر");
        // Shows the divider on every row but the last: with three packages, positions 0 and 1 show
        // it and position 2 hides it. Both branches are needed because a recycled holder keeps its
        // old visibility.
        if (position < carRentalPackageModels.size() - 1)
            holder.line.setVisibility(View.VISIBLE);
        else
            holder.line.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return carRentalPackageModels.size();
    }

    class CarRentalOrderPackageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.line)
        View line;

        public CarRentalOrderPackageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
