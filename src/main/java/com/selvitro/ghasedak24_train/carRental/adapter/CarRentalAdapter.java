/*
 * Shows car rental offers as a list of cards, each with a photo, title, seat count and daily
 * price, and reports which offer the user picked. The adapter keeps its own copy of the offer
 * list, which setItems replaces, and an isIRR flag, which changeMoneyType switches. Both trigger a
 * full rebind, so the price text follows the current flag. A tap on either the card or its reserve
 * button hands the offer at that position to the OnCarItemClick callback.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalModel;

import java.util.ArrayList;
import java.util.List;

public class CarRentalAdapter extends RecyclerView.Adapter<CarRentalAdapter.CarHolder> {
    /**
     * The list is filled by addAll, so later changes to the caller's list reach the adapter only
     * through setItems.
     */
    private List<CarRentalModel> carRentalModels = new ArrayList<>();
    private Context context;
    private String currency_label;
    private boolean isIRR;
    private CarRentalAdapter.OnCarItemClick onCarItemClick;

    public CarRentalAdapter(Context context, List<CarRentalModel> carRentalModels, boolean isIRR, String currency_label, OnCarItemClick onCarItemClick) {
        this.context = context;
        this.carRentalModels.addAll(carRentalModels);
        this.isIRR = isIRR;
        this.currency_label = currency_label;
        this.onCarItemClick = onCarItemClick;
    }

    @NonNull
    @Override
    public CarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_rental_list_item, parent, false);
        return new CarHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarHolder holder, int position) {
        CarRentalModel model = carRentalModels.get(position);
        // Only the first photo URL is loaded, so each offer's photo array needs at least one
        // entry.
        Glide.with(context).load(Uri.parse(model.getCarInfo().getPhotosUrl()[0])).into(holder.imgCar);
        holder.txtCarName.setText(model.getCarInfo().getTitle());
        // The seat count and prices are first turned into text and then passed through
        // PersianUtils.toFarsiForText before display.
        holder.txtCapacity.setText(PersianUtils.toFarsiForText(String.valueOf(model.getCarInfo().getSeats())));
        // When isIRR is true, the daily toman amount is shown with a fixed toman suffix and
        // currency_label is ignored. Otherwise the daily price is followed by a space and
        // currency_label.
        if (isIRR) {
            holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(model.getDailyToman()))) + " تومان");
        } else {
            holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(model.getDailyPrice()))) + " " + currency_label);
        }
    }

    @Override
    public int getItemCount() {
        return carRentalModels.size();
    }

    class CarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_main)
        CardView layoutMain;
        @BindView(R.id.txt_car_name)
        TextView txtCarName;
        @BindView(R.id.txt_capacity)
        TextView txtCapacity;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.img_car)
        ImageView imgCar;
        @BindView(R.id.btn_reserve)
        AppCompatButton btnReserve;

        public CarHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap on the card is forwarded to the reserve button, so both go through the single
            // handler below.
            layoutMain.setOnClickListener(v -> btnReserve.performClick());
            btnReserve.setOnClickListener(v -> {
                // The position is read at click time and skipped when it is NO_POSITION, as
                // happens while the row is being removed or the data is being refreshed.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onCarItemClick.onClicked(carRentalModels.get(position));
                }
            });
        }
    }

    public void setItems(List<CarRentalModel> carRentalModel) {
        // The list is cleared and refilled in place rather than swapped, so the click handlers,
        // which read this same list, always see the current items.
        this.carRentalModels.clear();
        this.carRentalModels.addAll(carRentalModel);
        notifyDataSetChanged();
    }

    public void changeMoneyType(boolean isIRR) {
        // Only the flag changes here. The full refresh rebinds every visible row, so the prices
        // switch format at once.
        this.isIRR = isIRR;
        notifyDataSetChanged();
    }

    public interface OnCarItemClick {
        void onClicked(CarRentalModel carRentalModel);
    }
}
