/*
 * Shows one row per passenger in an insurance order summary, with a running number, a date and a
 * price, and dividers between rows. Rows are filled by position alone, with no click handling.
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
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceDetailPassengerModel;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDetailPassengerAdapter extends RecyclerView.Adapter<InsuranceDetailPassengerAdapter.Holder> {
    private Context context;
    private List<InsuranceDetailPassengerModel> insuranceDetailPassengerModels = new ArrayList<>();

    public InsuranceDetailPassengerAdapter(Context context, List<InsuranceDetailPassengerModel> insuranceDetailPassengerModels) {
        this.context = context;
        this.insuranceDetailPassengerModels = insuranceDetailPassengerModels;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.insurance_detail_passenger_list_item, parent, false);
        Holder h = new Holder(v);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InsuranceDetailPassengerModel model = insuranceDetailPassengerModels.get(position);

        // The number is the 1-based position followed by '#', so position 0 shows 1# after passing
        // through PersianUtils.toFarsiForText.
        holder.txtNumber.setText(PersianUtils.toFarsiForText(String.valueOf((position + 1) + "#")));
        // The date is written only when it is non-null and non-empty. Otherwise the view is
        // cleared.
        if (model.getDate() != null && !model.getDate().isEmpty())
            holder.txtDate.setText(PersianUtils.toFarsiForText(model.getDate()));
        else
            holder.txtDate.setText("");
        // As in InsuranceAdapter, the price is divided by 10 and the toman label is appended. A
        // price of 80000 becomes 8000.0 before Utils.format.
        holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(model.getPrice()) / 10)) + " تومان");

        // Both branches set visibility so that a recycled holder which last showed the final row
        // gets its divider back. Only the last position hides it, so a one-item list shows no
        // divider.
        if (insuranceDetailPassengerModels.size() - 1 == position) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return insuranceDetailPassengerModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_number)
        TextView txtNumber;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.line)
        View line;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
