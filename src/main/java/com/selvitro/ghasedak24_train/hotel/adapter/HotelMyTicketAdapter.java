/*
 * Shows a user's booked hotel tickets as a RecyclerView list and passes taps on a row to a
 * listener supplied by the caller. onCreateViewHolder inflates one row per holder, and
 * onBindViewHolder fills it from the HotelMyTicketModel at the same index. When the row's card is
 * clicked, the holder looks that model up again by its current adapter position and passes it to
 * OnDetailClick. The list passed in is stored by reference, so the adapter and its caller share
 * the same list.
 */
package com.selvitro.ghasedak24_train.hotel.adapter;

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
import com.selvitro.ghasedak24_train.hotel.model.HotelMyTicketModel;

import java.util.ArrayList;
import java.util.List;

public class HotelMyTicketAdapter extends RecyclerView.Adapter<HotelMyTicketAdapter.HotelMyTicketHolder> {
    private Activity activity;
    /**
     * The empty list is only a starting value, because the constructor always replaces it with the
     * caller's list. That list must not be null, since getItemCount reads its size.
     */
    private List<HotelMyTicketModel> hotelMyTicketModelList = new ArrayList<>();
    private OnDetailClick onDetailClick;

    public HotelMyTicketAdapter(Activity activity, List<HotelMyTicketModel> hotelMyTicketModelList, OnDetailClick listener) {
        this.activity = activity;
        this.hotelMyTicketModelList = hotelMyTicketModelList;
        onDetailClick = listener;
    }

    @NonNull
    @Override
    public HotelMyTicketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.hotel_my_ticket_list_item, parent, false);
        return new HotelMyTicketHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotelMyTicketHolder holder, int position) {
        HotelMyTicketModel model = hotelMyTicketModelList.get(position);

        Glide.with(activity).load(Uri.parse(model.getImage())).into(holder.img_logo);
        holder.txt_reservation_code.setText(PersianUtils.toFarsiForText(model.getReservation_id()));
        holder.txt_source_name.setText(model.getHotel_name());
        holder.txt_city.setText(model.getCity());

        // Only the text before the first space is shown. A value with no space is kept whole, and
        // a value starting with a space leaves an empty first part.
        String[] str_dep_date = model.getDep_date().split(" ");

        holder.txt_date.setText(PersianUtils.toFarsiForText(str_dep_date[0]));

        String[] str_ret_date = model.getRet_date().split(" ");

        holder.txt_date_exit.setText(PersianUtils.toFarsiForText(str_ret_date[0]));
    }

    @Override
    public int getItemCount() {
        return hotelMyTicketModelList.size();
    }

    /**
     * The class is not static so that the click handler can reach the adapter's list and listener.
     */
    class HotelMyTicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_reservation_code)
        TextView txt_reservation_code;
        @BindView(R.id.txt_source_name)
        TextView txt_source_name;
        @BindView(R.id.txt_city)
        TextView txt_city;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_date_exit)
        TextView txt_date_exit;
        @BindView(R.id.img_logo)
        ImageView img_logo;
        @BindView(R.id.card_main)
        CardView card_main;

        public HotelMyTicketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            card_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it follows rows that moved or were removed after binding. NO_POSITION comes
                    // back while the row is detached or waiting for an update, and such clicks are
                    // ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onDetailClick.onClick(hotelMyTicketModelList.get(position));
                }
            });
        }
    }

    public interface OnDetailClick {
        void onClick(HotelMyTicketModel model);
    }
}
