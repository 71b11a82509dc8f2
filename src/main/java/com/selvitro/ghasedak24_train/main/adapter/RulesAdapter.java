/*
 * Lists rules from RulesModel items, each row showing a title and a penalty followed by a percent
 * sign. A divider separates the rows. There is no click handling, and the count comes from the
 * list given to the constructor, which is kept by reference.
 */
package com.selvitro.ghasedak24_train.main.adapter;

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
import com.selvitro.ghasedak24_train.flight.model.RulesModel;

import java.util.ArrayList;
import java.util.List;

public class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.RulesHolder> {

    private Context context;
    private List<RulesModel> rulesModels = new ArrayList<>();

    public RulesAdapter(Context context, List<RulesModel> rulesModels) {
        this.context = context;
        this.rulesModels = rulesModels;
    }

    @NonNull
    @Override
    public RulesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rules_list_item, parent, false);
        return new RulesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RulesHolder holder, int position) {
        RulesModel rulesModel = rulesModels.get(position);

        holder.txtTitle.setText(rulesModel.getTitle());
        // The penalty string goes through PersianUtils.toFarsiForText and then " %" is added, so
        // "30" is shown as the converted "30" followed by " %".
        holder.txtPenalty.setText(PersianUtils.toFarsiForText(rulesModel.getPenalty()) + " %");

        // Divider is shown under every item except the last one
        if (position < rulesModels.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            // Hiding it here is needed because a recycled holder may still show the divider from
            // an earlier position. With three rules, positions 0 and 1 show it and position 2
            // hides it.
            holder.line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return rulesModels.size();
    }

    class RulesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_penalty)
        TextView txtPenalty;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.line)
        View line;

        public RulesHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
