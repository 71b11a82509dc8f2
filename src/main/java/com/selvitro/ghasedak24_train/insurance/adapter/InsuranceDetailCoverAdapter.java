/*
 * Lists the covers of an insurance plan, one row per cover entry, with a divider between rows.
 * onBindViewHolder puts the cover limit in the title view and the cover title in the detail view,
 * and hides the divider on the final row.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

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
import com.selvitro.ghasedak24_train.insurance.model.InsuranceModel;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDetailCoverAdapter extends RecyclerView.Adapter<InsuranceDetailCoverAdapter.Holder> {
    private Context context;
    /**
     * This empty default is replaced by the constructor's list, which is kept by reference.
     */
    private List<InsuranceModel.CoversBean.TISPlanCoversInfoBean> covers = new ArrayList<>();

    public InsuranceDetailCoverAdapter(Context context, List<InsuranceModel.CoversBean.TISPlanCoversInfoBean> covers) {
        this.context = context;
        this.covers = covers;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.insurance_detail_cover_list_item, parent, false);
        Holder h = new Holder(v);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InsuranceModel.CoversBean.TISPlanCoversInfoBean bean = covers.get(position);

        holder.txtTitle.setText(PersianUtils.toFarsiForText(bean.getPlanCoverLimit()));
        holder.txtDetail.setText(PersianUtils.toFarsiForText(bean.getCoverTitle()));

        // Visibility is set in both branches because holders are recycled: a holder that last
        // showed the final row would otherwise keep GONE. With three covers, positions 0 and 1
        // show the line and position 2 hides it.
        if (covers.size() - 1 == position) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return covers.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_detail)
        TextView txtDetail;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.line)
        View line;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
