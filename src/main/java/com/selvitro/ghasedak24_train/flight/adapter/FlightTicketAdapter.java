/*
 * Shows flight tickets in a RecyclerView, one row per ticket, with one origin and one destination
 * name shared by all rows. The adapter keeps its own list. setItems replaces the list's contents,
 * can swap the two place names, and redraws every row. Each holder binds its views when it is
 * created, onBindViewHolder fills them from the ticket at that position, and a tap on the row's
 * main layout hands that ticket to the OnItemClicked callback.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.flight.enumration.TicketType;
import com.selvitro.ghasedak24_train.flight.model.FlightTicketModel;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketAdapter extends RecyclerView.Adapter<FlightTicketAdapter.FlightTicketHolder> {
    private Context context;
    /**
     * This is a private copy, so later changes to the caller's list do not reach it; it is changed
     * only through setItems.
     */
    private List<FlightTicketModel> ticketModels;
    private String origin;
    private String destination;
    private OnItemClicked onItemClicked;

    public FlightTicketAdapter(Context context, String origin, String destination, List<FlightTicketModel> flightTicketModels, OnItemClicked onItemClicked) {
        this.context = context;
        this.origin = origin;
        this.destination = destination;
        // Copying here keeps the adapter's rows independent of the list the caller passed in.
        this.ticketModels = new ArrayList<>(flightTicketModels);
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public FlightTicketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.flight_ticket_item, parent, false);
        FlightTicketHolder holder = new FlightTicketHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FlightTicketHolder holder, int position) {
        FlightTicketModel ticketModel = ticketModels.get(position);
        // The logo address is resolved against the airline list held in
        // MyApplication.flightAirLineModels.
        Glide.with(context).load(Uri.parse(ticketModel.getImage(MyApplication.flightAirLineModels))).into(holder.imgLogo);
        holder.txtTitle.setText(PersianUtils.toFarsiForText(ticketModel.getOwner_name()));
        holder.txtCapacity.setText(PersianUtils.toFarsiForText(ticketModel.getCapacity()));
        // The cost is truncated to an int before formatting, so a cost of 1250000.75 is formatted
        // as 1250000 and the fraction is lost.
        holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format((double) ticketModel.getCost().intValue())) + " تومان");
        holder.txtFlightNumber.setText("(" + PersianUtils.toFarsiForText(ticketModel.getFlight_no()) + ")");
        // Origin and destination come from the adapter, not from the ticket, so every row shows
        // the same route.
        holder.txtOrigin.setText("از " + origin + " ");
        holder.txtTime.setText(PersianUtils.toFarsiForText(ticketModel.getTime()));
        holder.txtDestination.setText(" به " + destination);
        // The arrival time is set only when the ticket has an arrival time string.
        if (ticketModel.getArrival_time_string() != null) {
            holder.txtArrivelTime.setText(PersianUtils.toFarsiForText(ticketModel.getArrival_time_string()));
        }

        // isIssys chooses between the system label and the charter label, along with the matching
        // background.
        if (ticketModel.isIssys()) {
            holder.txtSystem.setText("سیستمی");
            holder.txtSystem.setBackground(context.getResources().getDrawable(R.drawable.flight_text_system_background));
        } else {
            holder.txtSystem.setText("چارتر");
            holder.txtSystem.setBackground(context.getResources().getDrawable(R.drawable.flight_text_charter_background));
        }

        // findTicketType falls back to ECONOMY for any code other than "B", so exactly one of the
        // two branches always runs.
        TicketType ticketType = TicketType.findTicketType(ticketModel.getSeat_class());
        if (ticketType == TicketType.ECONOMY) {
            holder.txtSeatClass.setText(ticketType.getTitle());
            holder.txtSeatClass.setBackground(context.getResources().getDrawable(R.drawable.flight_text_economy_background));
        } else if (ticketType == TicketType.BUSINESS) {
            holder.txtSeatClass.setText(ticketType.getTitle());
            holder.txtSeatClass.setBackground(context.getResources().getDrawable(R.drawable.flight_text_business_background));
        }
    }

    @Override
    public int getItemCount() {
        return ticketModels.size();
    }

    /**
     * Passing both as true swaps the place names; for example, origin A and destination B become
     * rows reading from B to A. Passing true again swaps them back.
     */
    public void setItems(List<FlightTicketModel> flightTicketModels, boolean both) {
        if (both) {
            String temp = origin;
            origin = destination;
            destination = temp;
        }

        this.ticketModels.clear();
        this.ticketModels.addAll(flightTicketModels);
        // A full refresh is needed because a swap changes the text of every row, not only the
        // replaced tickets.
        this.notifyDataSetChanged();
    }

    public interface OnItemClicked {
        void onClicked(FlightTicketModel ticketModel);
    }

    /**
     * The holder is an inner class so that its click listener can read the adapter's ticketModels
     * and onItemClicked.
     */
    public class FlightTicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_capacity)
        TextView txtCapacity;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_origin)
        TextView txtOrigin;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_destination)
        TextView txtDestination;
        @BindView(R.id.txt_arrivel_time)
        TextView txtArrivelTime;
        @BindView(R.id.txt_system)
        TextView txtSystem;
        @BindView(R.id.txt_seat_class)
        TextView txtSeatClass;
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.txt_flight_number)
        TextView txtFlightNumber;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.layout_data)
        ConstraintLayout layoutMain;

        public FlightTicketHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come first, because layoutMain is null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the row has no adapter
                    // position, for example while it is being removed. The check prevents a get
                    // call with -1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClicked.onClicked(ticketModels.get(position));
                    }
                }
            });
        }
    }
}
