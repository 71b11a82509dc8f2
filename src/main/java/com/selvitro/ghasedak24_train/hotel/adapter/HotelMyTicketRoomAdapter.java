/*
 * Shows each room of a hotel booking in a RecyclerView, one row per HotelMyTicketDetailModel.Room
 * at the same index. Rows are inflated from a Context, and onBindViewHolder writes counts, title,
 * prices and a joined list of services into the holder's views. Numbers go through String.valueOf
 * or Utils.format before PersianUtils.toFarsiForText. The room list is kept by reference from the
 * caller.
 */
package com.selvitro.ghasedak24_train.hotel.adapter;

import android.content.Context;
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
import com.selvitro.ghasedak24_train.hotel.model.HotelMyTicketDetailModel;

import java.util.ArrayList;
import java.util.List;

public class HotelMyTicketRoomAdapter extends RecyclerView.Adapter<HotelMyTicketRoomAdapter.HotelMyTicketRoomHolder> {
    private Context context;
    private List<HotelMyTicketDetailModel.Room> rooms = new ArrayList<>();

    public HotelMyTicketRoomAdapter(Context context, List<HotelMyTicketDetailModel.Room> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    @NonNull
    @Override
    public HotelMyTicketRoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_my_ticket_room_list_item, parent, false);
        return new HotelMyTicketRoomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotelMyTicketRoomHolder holder, int position) {
        HotelMyTicketDetailModel.Room room = rooms.get(position);

        holder.txt_bed_count.setText(PersianUtils.toFarsiForText(String.valueOf(room.getBed_count())));
        holder.txt_count.setText(PersianUtils.toFarsiForText(String.valueOf(room.getCount())));
        holder.txt_room_name.setText(room.getTitle());
        // Prices are wrapped in Double.valueOf and passed to Utils.format. The extra-bed lines
        // below add their fixed Persian suffixes after that conversion, so the suffix text is
        // never passed to toFarsiForText.
        holder.txt_total_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(room.getTotal_price()))));
        holder.txt_extra_bed_count.setText(PersianUtils.toFarsiForText(String.valueOf(room.getExtra_bed()))+" عدد");
        holder.txt_extra_bed_price.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(room.getExtra_bed_price())))+" ت");

        // Joins the services with a comma and a space, with none after the last one. For A, B and
        // C the result is "A, B, C", and a single service gives just its name. An empty list gives
        // the empty string, which still clears any text a recycled row held.
        String services = "";

        for (int i = 0; i < room.getServices().size(); i++) {
            if (i<room.getServices().size()-1) {
                services+=room.getServices().get(i)+", ";
            } else {
                services+=room.getServices().get(i);
            }
        }

        holder.txt_services.setText(services);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class HotelMyTicketRoomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_bed_count)
        TextView txt_bed_count;
        @BindView(R.id.txt_count)
        TextView txt_count;
        @BindView(R.id.txt_room_name)
        TextView txt_room_name;
        @BindView(R.id.txt_total_price)
        TextView txt_total_price;
        @BindView(R.id.txt_extra_bed_count)
        TextView txt_extra_bed_count;
        @BindView(R.id.txt_extra_bed_price)
        TextView txt_extra_bed_price;
        @BindView(R.id.txt_services)
        TextView txt_services;

        public HotelMyTicketRoomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
