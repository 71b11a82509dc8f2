/*
 * Shows the user's booked flights as a RecyclerView list, one card per model, and hands a tapped
 * card's model to the OnDetailClick callback given at construction. onCreateViewHolder inflates
 * the row layout and the holder binds its views through ButterKnife and hooks the card click.
 * onBindViewHolder then fills those views from the model at that position: the logo is loaded by
 * Glide, and the reservation code, flight number, date and time are passed through
 * PersianUtils.toFarsiForText. The constructor keeps the caller's list itself, so the item count
 * and click lookups read whatever that list holds when they run.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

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
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketModel;

import java.util.ArrayList;
import java.util.List;

public class FlightMyTicketAdapter extends RecyclerView.Adapter<FlightMyTicketAdapter.FlightMyTicketHolder> {

    private Activity activity;

    /**
     * The empty list only matters until the constructor replaces it with the caller's list.
     */
    private List<FlightMyTicketModel> flightMyTicketModels = new ArrayList<>();

    private OnDetailClick onDetailClick;

    public FlightMyTicketAdapter(Activity activity, List<FlightMyTicketModel> flightMyTicketModels, OnDetailClick onDetailClick) {
        this.activity = activity;
        this.flightMyTicketModels = flightMyTicketModels;
        this.onDetailClick = onDetailClick;
    }

    @NonNull
    @Override
    public FlightMyTicketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved.
        View view = LayoutInflater.from(activity).inflate(R.layout.flight_my_ticket_list_item, parent, false);
        return new FlightMyTicketHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlightMyTicketHolder holder, int position) {
        FlightMyTicketModel model = flightMyTicketModels.get(position);
        // Glide.with(activity) ties the image request to the activity's lifecycle, and loading
        // into img_logo replaces any image left from the row's previous position.
        Glide
                .with(activity)
                .load(Uri.parse(model.getLogo()))
                .into(holder.img_logo)
        ;
        holder.txt_reservation_code.setText(PersianUtils.toFarsiForText(model.getReservation_id()));
        holder.txt_airline_name.setText(model.getAirline_name());
        // The flight number is wrapped in parentheses after the digit conversion, so "IR123" shows
        // as "(IR123)" with converted digits.
        holder.txt_flight_number.setText("(" + PersianUtils.toFarsiForText(model.getFlight_no()) + ")");
        holder.txt_go.setText(model.getDeparture_city_name());
        holder.txt_back.setText(model.getArrival_city_name());

        // The date string must hold a date and a time separated by a space, e.g. "1399/05/12
        // 14:30:00" gives "1399/05/12" and "14:30:00"; without a space, dateTime[1] below throws
        // ArrayIndexOutOfBoundsException.
        String[] dateTime = model.getDate().split(" ");
        holder.txt_date.setText(PersianUtils.toFarsiForText(dateTime[0]));

        // Only hours and minutes are kept: "14:30:00" splits into three parts and becomes "14:30",
        // and the time must contain at least one colon.
        String[] time = dateTime[1].split(":");
        String time2 = time[0] + ":" + time[1];
        holder.txt_time.setText(PersianUtils.toFarsiForText(time2));
    }

    @Override
    public int getItemCount() {
        return flightMyTicketModels.size();
    }

    /**
     * The holder is an inner class so its click listener can read the adapter's list and callback
     * directly.
     */
    class FlightMyTicketHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_reservation_code)
        TextView txt_reservation_code;

        @BindView(R.id.txt_airline_name)
        TextView txt_airline_name;

        @BindView(R.id.txt_flight_number)
        TextView txt_flight_number;

        @BindView(R.id.txt_go)
        TextView txt_go;

        @BindView(R.id.txt_back)
        TextView txt_back;

        @BindView(R.id.txt_date)
        TextView txt_date;

        @BindView(R.id.txt_time)
        TextView txt_time;

        @BindView(R.id.img_logo)
        ImageView img_logo;

        @BindView(R.id.card_main)
        CardView card_main;

        public FlightMyTicketHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            card_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not at bind time, so a row that has
                    // moved still reports its current item; NO_POSITION means the item was removed
                    // or is awaiting layout, and the click is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onDetailClick.onClick(flightMyTicketModels.get(position));
                }
            });
        }
    }

    /**
     * Implemented by the caller to receive the model of the card that was tapped.
     */
    public interface OnDetailClick{
        void onClick(FlightMyTicketModel flightMyTicketModel);
    }
}
