/*
 * Shows a list of insurance offers in a RecyclerView, one row per InsuranceModel, and reports taps
 * through the OnItemClicked callback. onCreateViewHolder inflates a row and builds a Holder, whose
 * constructor binds its views and installs two click listeners. onBindViewHolder then fills in the
 * logo, company name, price and title for the row's position. The list given to the constructor is
 * kept by reference and read both when binding and when a row is tapped, so any change to it must
 * be followed by the adapter's notify calls to keep positions in step.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.content.Context;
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
import com.selvitro.ghasedak24_train.insurance.model.InsuranceModel;

import java.util.ArrayList;
import java.util.List;

public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.Holder> {
    private Context context;
    /**
     * This empty default is replaced in the constructor, so the list passed there decides what is
     * shown.
     */
    private List<InsuranceModel> insuranceModels=new ArrayList<>();
    private OnItemClicked onItemClicked;

    public InsuranceAdapter(Context context, List<InsuranceModel> insuranceModels, OnItemClicked onItemClicked) {
        this.context = context;
        this.insuranceModels = insuranceModels;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.insurance_list_item, parent, false);
        Holder h = new Holder(v);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InsuranceModel model=insuranceModels.get(position);

        // Glide loads the logo from the model's image address into this holder's ImageView.
        Glide.with(context).load(Uri.parse(model.getImg())).into(holder.imgLogo);
        holder.txtCompanyName.setText(model.getName());
        // The price total is divided by 10 before formatting, and the toman label is appended. For
        // example, 250000 gives 25000.0, which then goes through Utils.format and
        // PersianUtils.toFarsiForText.
        holder.txtPrice.setText(PersianUtils.toFarsiForText(Utils.format(Double.valueOf(model.getPriceTotal())/10))+" تومان");
        holder.txtTitle.setText(PersianUtils.toFarsiForText(model.getTitle()));

    }

    @Override
    public int getItemCount() {
        return insuranceModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.txt_company_name)
        TextView txtCompanyName;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.layout_data)
        LinearLayout layoutData;
        @BindView(R.id.txt_detail)
        TextView txtDetail;
        @BindView(R.id.img_down)
        ImageView imgDown;
        @BindView(R.id.layout_detail)
        LinearLayout layoutDetail;
        @BindView(R.id.layout_main)
        RelativeLayout layoutMain;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Listeners are attached once per holder rather than on every bind, so they read the
            // current adapter position at click time. NO_POSITION, returned while the row is being
            // removed or relaid, makes the tap do nothing.
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    onItemClicked.onClicked(insuranceModels.get(position));
                }
            });
            // A tap on the detail area reports onDetailClicked, not onClicked, for the same model.
            layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    onItemClicked.onDetailClicked(insuranceModels.get(position));
                }
            });
        }
    }

    public interface OnItemClicked {
        void onClicked(InsuranceModel insuranceModel);

        void onDetailClicked(InsuranceModel insuranceModel);
    }
}
