/*
 * Shows a seat map as a vertical list of rows, where each item is one inner list of SeatModel
 * shown in its own horizontal RecyclerView. Each row's RecyclerView is driven by a new
 * SeatAdapter, which also receives the whole grid, the onlyShow flag and max, so seat handling can
 * see the seats in other rows.
 */
package com.selvitro.ghasedak24_train.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.bus.model.SeatModel;

import java.util.List;

public class SeatsListAdapter extends RecyclerView.Adapter<SeatsListAdapter.SeatsListHolder> {

    /**
     * The outer index is the row, which is the adapter position, and each inner list holds that
     * row's seats. The list is stored by reference, not copied.
     */
    private List<List<SeatModel>> list;
    private Context context;
    private boolean onlyShow;
    private int max;

    public SeatsListAdapter(Context context, final List<List<SeatModel>> list, boolean onlyShow, int max) {
        this.context = context;
        this.list = list;
        this.onlyShow = onlyShow;
        this.max = max;
    }

    class SeatsListHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public SeatsListHolder(final View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    @NonNull
    @Override
    public SeatsListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.seatslist_list_item, parent, false);
        return new SeatsListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatsListHolder holder, int position) {
        List<SeatModel> seats = list.get(position);

        // A fresh layout manager and SeatAdapter are built on every bind, because a recycled
        // holder may have shown another row. setAdapter replaces the previous adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false);
        SeatAdapter seatAdapter = new SeatAdapter(context, seats, list, onlyShow, max);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setAdapter(seatAdapter);
    }

    @Override
    public int getItemCount() {
        // There is one item per row, so an empty outer list shows nothing.
        return list.size();
    }
}
