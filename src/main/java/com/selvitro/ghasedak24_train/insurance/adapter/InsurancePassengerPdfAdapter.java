/*
 * Lists one row per passenger's insurance document result, showing either a download and show
 * button pair or the failure text. Each bind picks the branch from the model's failure string and
 * hands the row's model to the caller's OnItemClicked for either button. The adapter itself only
 * displays data and forwards clicks.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerPdfModel;

import java.util.ArrayList;
import java.util.List;

public class InsurancePassengerPdfAdapter extends RecyclerView.Adapter<InsurancePassengerPdfAdapter.Holder> {

    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list, which the adapter reads
     * directly rather than copying.
     */
    private List<InsurancePassengerPdfModel> insurancePassengerPdfModels = new ArrayList<>();
    private OnItemClicked onItemClicked;

    public InsurancePassengerPdfAdapter(Context context, List<InsurancePassengerPdfModel> insurancePassengerPdfModels, OnItemClicked onItemClicked) {
        this.context = context;
        this.insurancePassengerPdfModels = insurancePassengerPdfModels;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_passenger_pdf_list_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InsurancePassengerPdfAdapter.Holder holder, int position) {
        InsurancePassengerPdfModel model = insurancePassengerPdfModels.get(position);
        // An empty failure string means the file is available, and any other text shows the error
        // instead of the buttons. Both visibilities are set on every bind because rows are reused;
        // for example, a row that showed an error can next show a file. A null failure would throw
        // here, so models need at least an empty string.
        if (model.getFailure().isEmpty()) {
            holder.txtError.setVisibility(View.GONE);
            holder.layout_file.setVisibility(View.VISIBLE);

            // Listeners are set on each bind, so the buttons forward the model now shown in this
            // row.
            holder.btnGetTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked.onDownload(model);
                }
            });

            holder.btnShowTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked.onShow(model);
                }
            });
        } else {
            holder.layout_file.setVisibility(View.GONE);
            holder.txtError.setVisibility(View.VISIBLE);
            holder.txtError.setText(model.getFailure());
        }

        // The name shows in both branches.
        holder.txtName.setText(model.getName());
    }

    @Override
    public int getItemCount() {
        return insurancePassengerPdfModels.size();
    }

    /**
     * Callbacks for the two buttons of a row with no failure. Each callback receives that row's
     * model.
     */
    public interface OnItemClicked {
        void onDownload(InsurancePassengerPdfModel model);

        void onShow(InsurancePassengerPdfModel model);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_get_ticket)
        Button btnGetTicket;
        @BindView(R.id.txt_error)
        TextView txtError;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.btn_show_ticket)
        Button btnShowTicket;
        @BindView(R.id.layout_file)
        LinearLayout layout_file;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
