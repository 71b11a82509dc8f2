/*
 * Lists the user's booked tickets as cards and reports taps on a card to a callback.
 * onBindViewHolder picks a one-way or round-trip look based on whether the return date is null. It
 * then splits the departure date-time into a date and an hour:minute shown in Persian digits. Each
 * holder sends its card tap to OnDetailClick with the model at the holder's current position.
 */
package com.selvitro.ghasedak24_train.train.adapter;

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
import com.selvitro.ghasedak24_train.train.model.MyTicketModel;

import java.util.ArrayList;
import java.util.List;

public class MyTicketAdapter extends RecyclerView.Adapter<MyTicketAdapter.MyTicketHolder> {
    private Activity activity;
    /**
     * Receives the model of the tapped card, taken from the list at the holder's position at tap
     * time.
     */
    public interface OnDetailClick{
        void onClick(MyTicketModel myTicketModel);
    }
    private List<MyTicketModel> myTicketModels = new ArrayList<>();
    private OnDetailClick onDetailClick;

    /**
     * Keeps the list reference without copying it, so the list's owner must notify the adapter
     * after changing it.
     */
    public MyTicketAdapter(Activity activity, List<MyTicketModel> myTicketModels, OnDetailClick onDetailClick) {
        this.activity = activity;
        this.myTicketModels = myTicketModels;
        this.onDetailClick = onDetailClick;
    }

    @NonNull
    @Override
    public MyTicketHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(activity).inflate(R.layout.my_ticket_itam, viewGroup, false);
        return new MyTicketHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTicketHolder holder, int position) {
        MyTicketModel myTicketModel=myTicketModels.get(position);
        holder.txt_reservation_code.setText(PersianUtils.toFarsiForText(myTicketModel.getReservation_id()));
        Glide.with(activity).load(Uri.parse(myTicketModel.getDep_logo())).into(holder.img_dep_logo);
        // A null return date means a one-way trip: only the departure source is shown and the
        // return logo is hidden. Hiding it also stops a recycled card from showing another
        // ticket's logo.
        if (myTicketModel.getRet_date()==null){
            holder.txt_source.setText(myTicketModel.getDep_source());
            holder.img_ret_logo.setVisibility(View.GONE);
        }else {
            Glide.with(activity).load(Uri.parse(myTicketModel.getRet_logo())).into(holder.img_ret_logo);
            holder.img_ret_logo.setVisibility(View.VISIBLE);
            holder.txt_source.setText(myTicketModel.getDep_source()+" - "+myTicketModel.getRet_source());
        }
        holder.txt_go.setText(myTicketModel.getFrom_station());
        holder.txt_back.setText(myTicketModel.getTo_station());
        // The departure value must hold a space and its time part a colon, or indexing [1] throws.
        // For example, "<date> 14:30:00" shows "<date>" as the date and "14:30" as the time,
        // dropping the seconds.
        String[] depDateTemp = myTicketModel.getDep_date().split(" ");
        holder.txt_date.setText(PersianUtils.toFarsiForText(depDateTemp[0]));
        String [] depTimeTemp=depDateTemp[1].split(":");
        String depTimeString = depTimeTemp[0]+":"+depTimeTemp[1];
        holder.txt_time.setText(PersianUtils.toFarsiForText(depTimeString));

        // Uses the same null test on the return date as above, so the arrow always agrees with the
        // logos and sources.
        if (myTicketModel.getRet_date()!=null){
            holder.img_arrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_two_way));
        }
        else {
            holder.img_arrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_one_way));
        }

    }

    @Override
    public int getItemCount() {
        return myTicketModels.size();
    }


    class MyTicketHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_reservation_code)TextView txt_reservation_code;
        @BindView(R.id.txt_source)TextView txt_source;
        @BindView(R.id.txt_go)TextView txt_go;
        @BindView(R.id.txt_back)TextView txt_back;
        @BindView(R.id.txt_date)TextView txt_date;
        @BindView(R.id.txt_time)TextView txt_time;
        @BindView(R.id.img_dep_logo)ImageView img_dep_logo;
        @BindView(R.id.img_ret_logo)ImageView img_ret_logo;
        @BindView(R.id.card_main)CardView card_main;
        @BindView(R.id.img_arrow)ImageView img_arrow;

        MyTicketHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            card_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns NO_POSITION when the holder is being removed or its position has not
                    // yet been laid out, and such taps are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onDetailClick.onClick(myTicketModels.get(position));
                }
            });
        }
    }
}
