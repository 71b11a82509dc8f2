/*
 * Shows names as toggleable bordered labels and records the user's selections as SourceChooseModel
 * entries. A label's two-argument listener adds an entry when the label is turned on and removes
 * matching entries when it is turned off. getFinal returns the recorded selections, or every name
 * marked selected when none are recorded. reset unchecks the recorded entries and redraws.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.ghasedak24_train.BorderedTextView;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.train.model.SourceChooseModel;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    private Context context;
    private List<String> images = new ArrayList<>();
    /**
     * Holds entries for the names the user turned on, in the order they were chosen. It starts
     * empty, and getFinal treats an empty list as every name selected.
     */
    private List<SourceChooseModel> sourceChooseModels = new ArrayList<>();

    public FilterAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {

        holder.txt_name.setText(images.get(position));

        // b tells whether the item has just been selected or deselected
        holder.txt_name.setOnClickListener((view, b) -> {
            if (b) {
                sourceChooseModels.add(new SourceChooseModel(images.get(position), true));
            } else {
                // Walking backwards keeps the remaining indexes valid after remove(i), so every
                // entry with this name is dropped. For example, deselecting A in [A, B, A] removes
                // index 2 and then index 0, which leaves [B].
                for (int i = sourceChooseModels.size() - 1; i >= 0; i--) {
                    if (sourceChooseModels.get(i).getName().equals(images.get(position))) {
                        sourceChooseModels.remove(i);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class FilterHolder extends RecyclerView.ViewHolder {

        private BorderedTextView txt_name;

        public FilterHolder(@NonNull View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
        }

    }

    public void reset() {
        for (int i = 0; i < sourceChooseModels.size(); i++) {
            sourceChooseModels.get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

    public List<SourceChooseModel> getFinal() {
        // For example, with names [X, Y] and nothing recorded, the result is a new list [X
        // checked, Y checked]. If only Y was selected, the stored list [Y] itself is returned.
        if (sourceChooseModels.size() != 0) {
            return sourceChooseModels;
        } else {
            List<SourceChooseModel> sourceChooseModels = new ArrayList<>();
            for (String s : images) {
                sourceChooseModels.add(new SourceChooseModel(s, true));
            }

            return sourceChooseModels;
        }
    }
}
