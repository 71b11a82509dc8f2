/*
 * Shows rental packages as checkable rows and keeps each package model's checked flag in step with
 * its checkbox. onBindViewHolder copies the title, daily price, optional description and checked
 * state from the model at the row's position into the holder's views. A tap on the row or the
 * checkbox flips the model's flag, asks the RecyclerView to rebind that row, then reports the
 * position and model to the OnPackageChangeListener given at construction. The model list is kept
 * by reference, so the caller sees the toggled flags directly.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalPackageModel;

import java.util.ArrayList;
import java.util.List;

public class CarRentalPackageAdapter extends RecyclerView.Adapter<CarRentalPackageAdapter.CarRentalPackageHolder> {

    /**
     * The empty list here is replaced by the constructor's argument, so the adapter holds the
     * caller's list object itself, not a copy.
     */
    private List<CarRentalPackageModel> carRentalPackageModels = new ArrayList<>();

    /**
     * Must be non-null whenever rows can be clicked, because the checkbox handler calls it without
     * a check.
     */
    private OnPackageChangeListener onPackageChangeListener;

    public CarRentalPackageAdapter(List<CarRentalPackageModel> carRentalPackageModels, OnPackageChangeListener onPackageChangeListener) {
        this.carRentalPackageModels = carRentalPackageModels;
        this.onPackageChangeListener = onPackageChangeListener;
    }

    @NonNull
    @Override
    public CarRentalPackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_rental_package_item, parent, false);
        return new CarRentalPackageHolder(view);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull CarRentalPackageHolder holder, int position) {
        CarRentalPackageModel carRentalPackageModel = carRentalPackageModels.get(position);
        holder.txtPackageTitle.setText(carRentalPackageModel.getTitleIR());
        // The per-day price is boxed to Double, formatted by Utils.format and passed through
        // PersianUtils.toFarsiForText, then followed by the toman unit label.
        holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(carRentalPackageModel.getPerDayToman()))) + " تومان");
        // A null description hides the view. The else branch must set VISIBLE again, because a
        // recycled holder may still be hidden from an earlier row. An empty but non-null
        // description still shows the view.
        if (carRentalPackageModel.getDescription() == null) {
            holder.txtDescription.setVisibility(View.GONE);
        } else {
            holder.txtDescription.setText(carRentalPackageModel.getDescription());
            holder.txtDescription.setVisibility(View.VISIBLE);
        }
        // Restores the box from the model on every bind, so a recycled holder never shows a
        // previous row's state.
        holder.checkBox.setChecked(carRentalPackageModel.isChecked());
    }

    @Override
    public int getItemCount() {
        return carRentalPackageModels.size();
    }

    class CarRentalPackageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_package_title)
        TextView txtPackageTitle;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.check_box)
        AppCompatCheckBox checkBox;
        @BindView(R.id.layout_main)
        ConstraintLayout layoutMain;

        public CarRentalPackageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A click anywhere on the row is routed through the checkbox, so both paths share the
            // one toggle handler below.
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.performClick();
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is not tied to a current item, for example
                    // after removal or while updates are pending. Returning early avoids indexing
                    // the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The model flag is inverted, so false becomes true. notifyItemChanged then
                    // rebinds the row, and that sets the checkbox from the model again.
                    carRentalPackageModels.get(position).setChecked(!carRentalPackageModels.get(position).isChecked());
                    notifyItemChanged(position);
                    // The listener receives the model after its flag has already changed.
                    onPackageChangeListener.onChange(position, carRentalPackageModels.get(position));
                }
            });
        }
    }

    /**
     * Receives the adapter position and the toggled model each time a package row or its checkbox
     * is clicked.
     */
    public interface OnPackageChangeListener {
        void onChange(int position, CarRentalPackageModel carRentalPackageModel);
    }
}
