/*
 * Shows articles as cards with their titles and passes a tapped card's article to the
 * OnArticleClick callback given at construction. RecyclerView inflates rows through
 * onCreateViewHolder, fills titles in onBindViewHolder and sizes the list from getItemCount, and
 * the click handler reads the same articles list.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.model.ArticleDataModel;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    /**
     * The constructor's list replaces this empty one and is stored, not copied, so binding,
     * counting and clicks all read the caller's list.
     */
    private List<ArticleDataModel> articles = new ArrayList<>();
    private OnArticleClick onArticleClick;

    public ArticleAdapter(List<ArticleDataModel> articles, OnArticleClick onArticleClick) {
        this.articles = articles;
        this.onArticleClick = onArticleClick;
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_item, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        holder.txtTitle.setText(articles.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.card_main)
        CardView cardMain;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            cardMain.setOnClickListener(v -> {
                // The position is looked up at tap time rather than captured at bind time, so it
                // follows items that have moved. NO_POSITION means the holder has no current
                // adapter position, and the tap is then ignored.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onArticleClick.onClick(articles.get(position));
                }
            });

        }
    }

    public interface OnArticleClick {
        void onClick(ArticleDataModel article);
    }

}
