/*
 * Lists the buyers of a hotel booking in a RecyclerView, one row per
 * HotelMyTicketDetailModel.Buyer at the same index. onCreateViewHolder inflates the passenger row,
 * and the holder binds its views. onBindViewHolder then fills in count, name and phone, and
 * chooses which identity document to show. The buyer list is kept by reference, so it is shared
 * with the caller.
 */
package com.selvitro.ghasedak24_train.hotel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.hotel.model.HotelMyTicketDetailModel;

import java.util.ArrayList;
import java.util.List;

public class HotelMyTicketPassengerAdapter extends RecyclerView.Adapter<HotelMyTicketPassengerAdapter.HotelMyTicketPassengerHolder> {
    private Activity activity;
    /**
     * This value is replaced by the constructor argument, so the caller must pass a non-null list.
     */
    private List<HotelMyTicketDetailModel.Buyer> buyers = new ArrayList<>();

    public HotelMyTicketPassengerAdapter(Activity activity, List<HotelMyTicketDetailModel.Buyer> buyers) {
        this.activity = activity;
        this.buyers = buyers;
    }

    @NonNull
    @Override
    public HotelMyTicketPassengerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.hotel_my_ticket_passenger_list_item, parent, false);
        return new HotelMyTicketPassengerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotelMyTicketPassengerHolder holder, int position) {
        HotelMyTicketDetailModel.Buyer buyer = buyers.get(position);

        holder.txt_count.setText(PersianUtils.toFarsiForText(buyer.getCount()));
        holder.txt_name.setText(buyer.getName());
        holder.txt_phone.setText(PersianUtils.toFarsiForText(buyer.getMobile()));

        // An empty national id means the buyer is identified by passport, so the passport icon and
        // passport number are shown. Otherwise the national id icon and value are shown. Both
        // branches set both the icon and the text, because a recycled row still holds whatever the
        // previous buyer left there.
        if (buyer.getNational_id().isEmpty()) {
            holder.img_national_id.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_passport));
            holder.txt_national_id.setText(PersianUtils.toFarsiForText(buyer.getPassport_no()));
        } else {
            holder.img_national_id.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_national_id));
            holder.txt_national_id.setText(PersianUtils.toFarsiForText(buyer.getNational_id()));
        }
    }

    @Override
    public int getItemCount() {
        return buyers.size();
    }

    class HotelMyTicketPassengerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_count)
        TextView txt_count;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_phone)
        TextView txt_phone;
        @BindView(R.id.txt_national_id)
        TextView txt_national_id;
        @BindView(R.id.img_national_id)
        ImageView img_national_id;

        public HotelMyTicketPassengerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
