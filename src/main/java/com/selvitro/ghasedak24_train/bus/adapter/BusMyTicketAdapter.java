/*
 * Shows a user's bus bookings as cards in a RecyclerView and reports a tapped card to the caller.
 * onCreateViewHolder inflates a row, and its holder binds the row's views. onBindViewHolder then
 * fills them from the model at that position, switching between one-way and round-trip display on
 * whether the return date is null. Each card click looks up the model at the holder's current
 * position and passes it to the OnDetailClick given at construction. The caller's list is held by
 * reference, so after changing it the caller must notify the adapter.
 */
package com.selvitro.ghasedak24_train.bus.adapter;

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
import com.selvitro.ghasedak24_train.bus.model.BusMyTicketModel;

import java.util.ArrayList;
import java.util.List;

public class BusMyTicketAdapter extends RecyclerView.Adapter<BusMyTicketAdapter.BusMyTicketHolder> {
    private Activity activity;
    private List<BusMyTicketModel> busMyTicketModels = new ArrayList<>();
    private BusMyTicketAdapter.OnDetailClick onDetailClick;

    public BusMyTicketAdapter(Activity activity, List<BusMyTicketModel> busTicketModels, BusMyTicketAdapter.OnDetailClick onDetailClick) {
        this.activity = activity;
        this.busMyTicketModels = busTicketModels;
        this.onDetailClick = onDetailClick;
    }

    @NonNull
    @Override
    public BusMyTicketAdapter.BusMyTicketHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.bus_my_ticket_list_item, viewGroup, false);

        return new BusMyTicketHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusMyTicketAdapter.BusMyTicketHolder holder, int position) {
        final BusMyTicketModel model = busMyTicketModels.get(position);

        holder.txt_reservation_code.setText(PersianUtils.toFarsiForText(model.getReservation_id()));

        Glide.with(activity).load(Uri.parse(model.getDep_icon())).into(holder.img_dep_logo);

        String[] dateAndTime;
        // A null return date marks a one-way booking: only the departure logo shows, and the title
        // is the single company name. Both branches set the return logo's visibility, because a
        // recycled row may still carry the previous booking's state.
        if (model.getRet_date() == null) {
            holder.txt_source.setText(model.getCompany_name());

            holder.img_ret_logo.setVisibility(View.GONE);

        } else {
            Glide.with(activity).load(Uri.parse(model.getRet_icon())).into(holder.img_ret_logo);
            holder.img_ret_logo.setVisibility(View.VISIBLE);

            // For a round trip the title joins both companies; for example, "A" and "B" give "A -
            // B".
            holder.txt_source.setText(model.getCompany_name() + " - " + model.getRet_company_name());
        }

        holder.txt_go.setText(model.getFrom_terminal());
        holder.txt_back.setText(model.getTo_terminal());


        // The departure date must hold a date part, a space, then a colon-separated time, or the
        // indexing below throws ArrayIndexOutOfBoundsException. Example: a time part of "14:30:00"
        // yields "14:30", dropping the seconds.
        dateAndTime = model.getDep_date().split(" ");

        holder.txt_date.setText(PersianUtils.toFarsiForText(dateAndTime[0]));

        String hourAndMinute[] = dateAndTime[1].split(":");

        String time = hourAndMinute[0] + ":" + hourAndMinute[1];

        holder.txt_time.setText(PersianUtils.toFarsiForText(time));

        // The arrow icon repeats the same null test on the return date, so one-way and round-trip
        // rows get matching icons.
        if (model.getRet_date() != null) {
            holder.img_arrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_two_way));
        } else {
            holder.img_arrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_one_way));
        }
    }

    @Override
    public int getItemCount() {
        return busMyTicketModels.size();
    }

    class BusMyTicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_reservation_code)
        TextView txt_reservation_code;
        @BindView(R.id.txt_source)
        TextView txt_source;
        @BindView(R.id.txt_go)
        TextView txt_go;
        @BindView(R.id.txt_back)
        TextView txt_back;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.img_dep_logo)
        ImageView img_dep_logo;
        @BindView(R.id.img_ret_logo)
        ImageView img_ret_logo;
        @BindView(R.id.card_main)
        CardView card_main;
        @BindView(R.id.img_arrow)
        ImageView img_arrow;


        public BusMyTicketHolder(View itemView) {
            super(itemView);

            // Binding must come before the listener is attached, since card_main stays null until
            // ButterKnife.bind fills it.
            ButterKnife.bind(this, itemView);

            card_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than bind time, so it follows
                    // inserts and removals. NO_POSITION, returned while the row is being removed
                    // or a layout is pending, is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onDetailClick.onClick(busMyTicketModels.get(position));
                }
            });
        }
    }

    public interface OnDetailClick {
        void onClick(BusMyTicketModel ticketModel);
    }
}
