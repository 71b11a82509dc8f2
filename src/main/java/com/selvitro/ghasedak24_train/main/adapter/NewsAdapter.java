/*
 * Shows news items as cards, each with an image loaded through Glide, a rate and a title, and
 * reports the tapped item through a callback. onBindViewHolder reads a NewsModel by position and
 * fills the card. NewsHolder reads the same list again when the card is tapped. The list passed to
 * the constructor is the only data source, and its size sets the item count.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    private Context context;
    private List<NewsModel> newsList = new ArrayList<>();
    private OnNewsItemClick onNewsItemClick;

    public NewsAdapter(Context context, List<NewsModel> newsList, OnNewsItemClick onNewsItemClick) {
        this.context = context;
        this.newsList = newsList;
        this.onNewsItemClick = onNewsItemClick;
    }

    @NonNull
    @Override
    public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context, while image loads use the context passed
        // to the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsHolder holder, int position) {
        NewsModel newsModel = newsList.get(position);

        // Any exception from parsing the image address or starting the load is caught and the image
        // view is cleared, so the rate and title are still bound.
        try {
            // The image string is parsed as a Uri and loaded into the card's image view. Glide
            // ties the load to the given context.
            Glide.with(context)
                    .load(Uri.parse(newsModel.getImage()))
                    .into(holder.imgNews);
        } catch (Exception e) {
            Glide.with(context).clear(holder.imgNews);
        }

        // The numeric rate is turned into a String before PersianUtils.toFarsiForText, so 4.5 is
        // passed as "4.5".
        holder.txtRate.setText(PersianUtils.toFarsiForText(String.valueOf(newsModel.getRate())));
        holder.txtTitle.setText(newsModel.getTitle());
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_rate)
        TextView txtRate;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_view_count)
        TextView txtViewCount;

        @BindView(R.id.img_news)
        ImageView imgNews;

        @BindView(R.id.card_main)
        CardView cardMain;

        public NewsHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            cardMain.setOnClickListener(view -> {
                // The position is read at tap time. NO_POSITION, while the item is removed or the
                // data is pending, skips the callback.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onNewsItemClick.onClick(newsList.get(adapterPosition));
                }
            });
        }
    }

    /**
     * Implemented by the caller to receive the tapped news item.
     */
    public interface OnNewsItemClick {
        void onClick(NewsModel newsModel);
    }
}
