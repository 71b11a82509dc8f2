/*
 * Feeds an image slider one page per photo string, and Glide loads each photo into that page's
 * ImageView. While a photo loads, a spinning CircularProgressDrawable built during that bind
 * serves as the placeholder.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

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
import com.smarteist.autoimageslider.SliderViewAdapter;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    private String[] photos;

    /**
     * Used only to build the placeholder drawable in onBindViewHolder.
     */
    private Context context;

    public SliderAdapter(Context context, String[] photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // A new drawable is made for each bind and started at once so the placeholder animates.
        // The stroke width 5 and radius 30 are in pixels.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        // Each entry is parsed as a URI, and Glide loads from that URI.
        Uri uri = Uri.parse(photos[position]);
        // Passing itemView to Glide.with ties the request to the host of that view.
        Glide.with(viewHolder.itemView).load(uri).placeholder(circularProgressDrawable).into(viewHolder.image);
    }

    @Override
    public int getCount() {
        // photos must be non-null, since its length is the page count.
        return photos.length;
    }

    class SliderAdapterVH extends ViewHolder {

        @BindView(R.id.image)
        ImageView image;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
