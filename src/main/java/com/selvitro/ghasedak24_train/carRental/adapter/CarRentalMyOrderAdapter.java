/*
 * Lists the user's car rental orders as cards showing a photo, the car title, the rental length in
 * days and the amount paid. The tapped order is passed to an OnCarRentalOrderClick callback. The
 * adapter reads straight from the list it was given, so whoever owns that list must notify the
 * adapter after changing it.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalMyOrderModel;

import java.util.List;

public class CarRentalMyOrderAdapter extends RecyclerView.Adapter<CarRentalMyOrderAdapter.CarRentalMyOrderHolder> {

    private final List<CarRentalMyOrderModel> orders;
    private final OnCarRentalOrderClick onCarRentalOrderClick;
    private Context context;

    public CarRentalMyOrderAdapter(Context context, List<CarRentalMyOrderModel> orders, OnCarRentalOrderClick onCarRentalOrderClick) {
        this.context = context;
        // The list is kept by reference, not copied, so rows and click handlers reflect the
        // caller's list as it currently stands.
        this.orders = orders;
        this.onCarRentalOrderClick = onCarRentalOrderClick;
    }

    @NonNull
    @Override
    public CarRentalMyOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_rental_my_order_item, parent, false);
        return new CarRentalMyOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarRentalMyOrderHolder holder, int position) {
        CarRentalMyOrderModel model = orders.get(position);
        // The order model itself supplies a single photo URL, unlike the search adapter, which
        // picks from an array.
        Glide.with(context).load(Uri.parse(model.getPhotosUrl())).into(holder.imgLogo);
        holder.txtSourceName.setText(model.getCar().getCarInfo().getTitle());
        // getDay is passed to toFarsiForText directly and followed by a fixed word for days.
        holder.txtDays.setText(PersianUtils.toFarsiForText(model.getDay()) + " روز");
        // The shown amount adds the total price and the delivery amount in int arithmetic, then
        // divides by 10 with integer division before formatting, so the last digit is dropped. For
        // example, 1,500,005 plus 200,000 gives 1,700,005, which is shown as 170,000.
        int paymentPrice = model.getTotalPrice() + model.getDeliveryAmountRial();
        holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(paymentPrice / 10))));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class CarRentalMyOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_main)
        CardView cardMain;
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.txt_source_name)
        TextView txtSourceName;
        @BindView(R.id.txt_days)
        TextView txtDays;
        @BindView(R.id.txt_price)
        TextView txtPrice;

        public CarRentalMyOrderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is looked up at click time and ignored while it is NO_POSITION, so a
            // tap during a removal or refresh does nothing.
            cardMain.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onCarRentalOrderClick.onClick(orders.get(position));
                }
            });
        }
    }

    public interface OnCarRentalOrderClick {
        void onClick(CarRentalMyOrderModel orderModel);
    }
}
