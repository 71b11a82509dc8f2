/*
 * Feeds banner images to an auto image slider. Each slide holds one image, which Glide loads from
 * the banner's image URI while a spinning progress drawable is shown. A tap on the image passes
 * that banner to the listener given at construction. The slider asks getCount for the number of
 * slides and onBindViewHolder for each slide, and both read the same banners list.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.model.BannerModel;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerSliderAdapter extends SliderViewAdapter<BannerSliderAdapter.BannerSliderViewHolder> {

    /**
     * Needed to build the progress drawable, whose constructor takes a Context.
     */
    private Context context;
    private List<BannerModel> banners = new ArrayList<>();
    private OnSliderItemClickListener onSliderItemClickListener;

    public BannerSliderAdapter(Context context, List<BannerModel> banners, OnSliderItemClickListener onSliderItemClickListener) {
        this.banners = banners;
        this.context = context;
        this.onSliderItemClickListener = onSliderItemClickListener;
    }

    @Override
    public BannerSliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, null);
        return new BannerSliderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BannerSliderViewHolder viewHolder, int position) {
        // A fresh spinner is built for every bind and then started, because the drawable does not
        // animate until start is called.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        Glide.with(viewHolder.itemView).load(Uri.parse(banners.get(position).getImage())).placeholder(circularProgressDrawable).into(viewHolder.image);
        // The listener is replaced on every bind and captures that bind's position, so a reused
        // holder reports the banner it was last bound to.
        viewHolder.image.setOnClickListener(v -> {
            onSliderItemClickListener.onClick(banners.get(position));
        });
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    class BannerSliderViewHolder extends ViewHolder {

        @BindView(R.id.image)
        ImageView image;

        public BannerSliderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSliderItemClickListener {
        void onClick(BannerModel bannerModel);
    }
}
