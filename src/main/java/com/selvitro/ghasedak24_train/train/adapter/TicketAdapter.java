/*
 * Shows a list of train ticket offers, one ticket_item row per TicketModel, and passes taps on
 * rows that still have seats to an OnItemClicked callback. The adapter keeps its own copy of the
 * list, and setItems replaces that copy's contents before redrawing every row. setItems can also
 * swap the origin and destination labels that all rows share. onBindViewHolder sets each optional
 * view's visibility in both branches because recycled rows keep whatever an earlier ticket left on
 * them. Prices are divided by 10 before being shown with a toman suffix.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.train.model.TicketModel;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketHolder> {
    private Context context;
    /**
     * origin and destination hold one route for the whole list, not per-ticket data, and setItems
     * may swap them.
     */
    private String origin;
    private String destination;
    private List<TicketModel> ticketModels;
    private OnItemClicked onItemClicked;

    public TicketAdapter(Context context, String origin, String destination, List<TicketModel> ticketModels,
                         OnItemClicked onItemClicked) {
        this.context = context;
        this.origin = origin;
        this.destination = destination;
        // Copied so the later clear and addAll in setItems change only this adapter's list and
        // leave the caller's list alone.
        this.ticketModels = new ArrayList<>(ticketModels);
        this.onItemClicked = onItemClicked;
    }

    @Override
    public TicketHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(
                R.layout.ticket_item, parent, false
        );
        return new TicketAdapter.TicketHolder(view);
    }

    @Override
    public void onBindViewHolder(final TicketHolder holder, final int position) {
        TicketModel model = ticketModels.get(position);

        Glide.with(context).load(model.getImage()).into(holder.imgTrain);

        // The flags arrive as strings, and only the exact text "true" shows the icon. The getter
        // must not return null, because equals is called on its result.
        if (model.getAir_conditioning().equals("true"))
            holder.imgAir.setVisibility(View.VISIBLE);
        else
            holder.imgAir.setVisibility(View.GONE);

        if (model.getMedia().equals("true"))
            holder.imgMedia.setVisibility(View.VISIBLE);
        else
            holder.imgMedia.setVisibility(View.GONE);

        holder.txtTitle.setText(PersianUtils.toFarsiForText(model.getWagon_name()));

        holder.txtCapacity.setText(PersianUtils.toFarsiForText(model.getCounting()));

        holder.txtTrainNumber.setText("قطار: " + PersianUtils.toFarsiForText(model.getTrain_number()));

        // The strike-through bit is ORed onto the existing flags on each bind. Rebinding a
        // recycled row therefore keeps it set and leaves the other paint flags as they were.
        holder.txtPriceOriginal.setPaintFlags(holder.txtPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // intValue drops any fraction, and the integer division by 10 truncates. For example, a
        // cost of 125005 is shown as 12500.
        holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(model.getCost().intValue() / 10)) + " تومان");

        if (!model.getCost().equals(model.getPrice())) {
            // The discount is 100 minus cost as a truncated percentage of price. For example, cost
            // 80000 and price 100000 give 100 - 80 = 20, and cost 85555 and price 100000 give 100
            // - 85 = 15. A price of 0 that differs from cost would divide by zero, and the product
            // cost*100 must fit in an int.
            int percent = 100 - (model.getCost().intValue() * 100 / model.getPrice().intValue());
            holder.txtPriceOriginal.setVisibility(View.VISIBLE);
            holder.txtPriceOriginal.setText(PersianUtils.toFarsiForText(Utils.format(model.getPrice().intValue() / 10)) + " تومان");
            holder.txtPercent.setVisibility(View.VISIBLE);
            holder.txtPercent.setText(" %" + PersianUtils.toFarsi(String.valueOf(percent)));
        } else {
            holder.txtPercent.setVisibility(View.GONE);
            holder.txtPriceOriginal.setVisibility(View.GONE);
        }

        holder.txtOrigin.setText("از " + origin + "  ");
        holder.txtTimeOrigin.setText(model.getTime());
        holder.txtDestination.setText(" به " + destination + "  ");
        holder.txtTimeDestination.setText(model.getTime_of_arrival());

        // The seat count is parsed as an integer, so text that is not a number throws
        // NumberFormatException. Zero or less shows the full-capacity overlay and removes the
        // click listener, so a full wagon cannot be picked.
        if (Integer.valueOf(model.getCounting()) <= 0) {
            holder.layoutCapacityComplete.setVisibility(View.VISIBLE);
            holder.layoutMain.setOnClickListener(null);
        } else {
            holder.layoutCapacityComplete.setVisibility(View.GONE);
            holder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is fixed when the row is bound. setItems calls
                    // notifyDataSetChanged, which rebinds the rows and refreshes this captured
                    // index.
                    onItemClicked.onClicked(ticketModels.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return ticketModels.size();
    }

    /**
     * ButterKnife.bind fills these fields through TicketAdapter$TicketHolder_ViewBinding. The ids
     * here and in that class must match.
     */
    public class TicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_train)
        ImageView imgTrain;

        @BindView(R.id.txt_train_number)
        TextView txtTrainNumber;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_capacity)
        TextView txtCapacity;

        @BindView(R.id.txt_price)
        TextView txtPrice;

        @BindView(R.id.txt_price_original)
        TextView txtPriceOriginal;

        @BindView(R.id.txt_percent)
        TextView txtPercent;

        @BindView(R.id.txt_origin)
        TextView txtOrigin;

        @BindView(R.id.txt_time_origin)
        TextView txtTimeOrigin;

        @BindView(R.id.txt_destination)
        TextView txtDestination;

        @BindView(R.id.txt_time_destination)
        TextView txtTimeDestination;

        @BindView(R.id.img_air)
        ImageView imgAir;

        @BindView(R.id.img_media)
        ImageView imgMedia;

        @BindView(R.id.layout_data)
        LinearLayout layoutMain;

        @BindView(R.id.layout_capacity_complete)
        RelativeLayout layoutCapacityComplete;

        public TicketHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the contents of the adapter's own list, not the reference, then redraws all rows.
     * With swap set to true, origin and destination exchange first, so every rebound row shows the
     * reversed route.
     */
    public void setItems(List<TicketModel> ticketModels, boolean swap) {
        if (swap) {
            String temp = origin;
            origin = destination;
            destination = temp;
        }

        this.ticketModels.clear();
        this.ticketModels.addAll(ticketModels);
        notifyDataSetChanged();
    }

    /**
     * Receives the ticket of a tapped row. It is called only for rows whose seat count is above
     * zero.
     */
    public interface OnItemClicked {
        void onClicked(TicketModel ticketModel);
    }
}
