/*
 * Lists bus trips from a search as RecyclerView rows and reports the trip a user taps. Each row
 * shows logo, remaining seats, company, bus type, origin, time and destination, plus a price. A
 * struck-through full price and a discount percent are added only when the two prices differ. Rows
 * with no seats left show the capacity-complete layout and get no click listener; other rows
 * forward their model to the OnItemClicked passed to the constructor. The adapter reads the
 * caller's list directly, both for counting and for binding.
 */
package com.selvitro.ghasedak24_train.bus.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.bus.model.BusTicketModel;

import java.util.ArrayList;
import java.util.List;

public class BusTicketAdapter extends RecyclerView.Adapter<BusTicketAdapter.BusTicketHolder> {
    private Context context;
    private List<BusTicketModel> busTicketModels = new ArrayList<>();
    private OnItemClicked onItemClicked;

    public BusTicketAdapter(Context context, List<BusTicketModel> busTicketModels, OnItemClicked onItemClicked) {
        this.context = context;
        this.busTicketModels = busTicketModels;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public BusTicketHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.bus_ticket_list_item, viewGroup, false);

        return new BusTicketHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusTicketHolder holder, final int position) {
        final BusTicketModel model = busTicketModels.get(position);

        //Icon
        Glide.with(context).load(Uri.parse(model.getIcon())).into(holder.imgLogo);

        //capacity
        holder.txtCapacity.setText(PersianUtils.toFarsiForText(String.valueOf(model.getSeats_remaining())));

        //company name
        holder.txtTitle.setText(model.getCompany_name());

        //bus type
        holder.txtBusType.setText(PersianUtils.toFarsiForText(model.getBus_type()));

        //price
        holder.txtPriceOriginal.setPaintFlags(holder.txtPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Prices are divided by 10 before formatting and shown with the toman label; for example,
        // a price of 150000 passes 15000 to Utils.format. Integer division drops any remainder, so
        // 150005 also shows as 15000. The strike-through flag set just above is ORed in, so
        // repeating it on a recycled row changes nothing.
        holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(model.getPrice() / 10)) + " تومان");

        if ((model.getPrice() != model.getFull_price())) {
            // The discount is a whole percentage, truncated: price 85000 and full price 90000 give
            // 8500000 / 90000 = 94, and 100 - 94 = 6. That 6 goes through PersianUtils.toFarsi and
            // is placed after " %".
            int discount = 100 - (model.getPrice() * 100) / model.getFull_price();
            holder.txtPriceOriginal.setVisibility(View.VISIBLE);
            holder.txtPriceOriginal.setText(PersianUtils.toFarsiForText(Utils.format(model.getFull_price() / 10)) + " تومان");

            holder.txtPercent.setVisibility(View.VISIBLE);
            holder.txtPercent.setText(" %" + PersianUtils.toFarsi(String.valueOf(discount)));
        } else {
            // Both extra price views are hidden again here, because a recycled row may still show
            // a previous trip's discount.
            holder.txtPercent.setVisibility(View.GONE);
            holder.txtPriceOriginal.setVisibility(View.GONE);
        }

        //origin
        holder.txtOrigin.setText("از "+model.getFrom_name() + " ");
        //time
        holder.txtTime.setText(PersianUtils.toFarsiForText(model.getTime()));

        //destination
        holder.txtDestination.setText(" به " + model.getTo_name());

        //capacity complete
        if (model.getSeats_remaining() <= 0) {
            // Zero or negative remaining seats show the capacity-complete layout and clear the
            // click listener, so a recycled row cannot still open a sold-out trip.
            holder.layoutCapacityComplete.setVisibility(View.VISIBLE);
            holder.layoutMain.setOnClickListener(null);
        } else {
            holder.layoutCapacityComplete.setVisibility(View.GONE);
            holder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the model by the position captured when this row was bound, not by
                    // the holder's current position.
                    onItemClicked.onClicked(busTicketModels.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return busTicketModels.size();
    }

    class BusTicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.txt_capacity)
        TextView txtCapacity;
        @BindView(R.id.layout_capacity)
        LinearLayout layoutCapacity;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_price_original)
        TextView txtPriceOriginal;
        @BindView(R.id.txt_percent)
        TextView txtPercent;
        @BindView(R.id.layout_price)
        LinearLayout layoutPrice;
        @BindView(R.id.txt_origin)
        TextView txtOrigin;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_destination)
        TextView txtDestination;
        @BindView(R.id.txt_bus_type)
        TextView txtBusType;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.layout_data)
        RelativeLayout layoutMain;
        @BindView(R.id.layout_capacity_complete)
        RelativeLayout layoutCapacityComplete;

        public BusTicketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tells the RecyclerView to recount items and rebind every row from busTicketModels.
     */
    public void setItems(List<BusTicketModel> busTicketModels) {
        this.notifyDataSetChanged();
    }

    public interface OnItemClicked {
        void onClicked(BusTicketModel busTicketModel);
    }
}
