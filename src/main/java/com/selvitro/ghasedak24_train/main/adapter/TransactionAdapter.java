/*
 * Shows a list of transactions in a RecyclerView, one row per entry in the given list. Each row is
 * inflated from the transaction item layout, and its views are bound into a holder through
 * ButterKnife. onBindViewHolder fills in the title, the date with Persian digits, and a coloured
 * amount, and shows a separator line under every row except the last.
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
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.main.model.TransactionModel;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionHolder> {
    private Context context;
    private List<TransactionModel> transactionModels;

    public TransactionAdapter(Context context, List<TransactionModel> transactionModels) {
        this.context = context;
        this.transactionModels = transactionModels;
    }

    @NonNull
    @Override
    public TransactionAdapter.TransactionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, but the parent is
        // still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.transaction_list_item, parent, false);
        return new TransactionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionHolder holder, int position) {
        TransactionModel transactionModel = transactionModels.get(position);
        holder.txtTitle.setText(transactionModel.getTrans_type());
        holder.txtDate.setText(PersianUtils.toFarsiForText(transactionModel.getDate()));
        // The amount is a string and must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. Zero counts as non-negative and is shown in green.
        if (Integer.valueOf(transactionModel.getAmount()) >= 0) {
            holder.txtPrice.setTextColor(context.getResources().getColor(R.color.md_green_A700));
            holder.txtPrice.setText(Utils.format(Double.valueOf(transactionModel.getAmount())));
        } else {
            holder.txtPrice.setTextColor(context.getResources().getColor(R.color.md_red_A700));
            // A negative amount is shown as its absolute value with a minus sign appended: -1500
            // is formatted from 1500, and then "-" is added after it.
            holder.txtPrice.setText(Utils.format(Double.valueOf(transactionModel.getAmount()) * -1) + "-");
        }

        // Both branches set visibility because holders are recycled. With three items, positions 0
        // and 1 show the line and position 2 hides it.
        if (position < transactionModels.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return transactionModels.size();
    }

    class TransactionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.line)
        View line;

        TransactionHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
