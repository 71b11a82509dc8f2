/*
 * Lists drawer menu entries, each an icon and a title from a DrawerModel, and reports a tapped
 * row's model and position to the OnNewsItemClick callback. Rows are inflated in
 * onCreateViewHolder, filled in onBindViewHolder and counted from the newsList passed in. Each
 * holder's click handler is set once and reads that same list.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.model.DrawerModel;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.NewsHolder> {

    private List<DrawerModel> newsList = new ArrayList<>();
    private OnNewsItemClick onNewsItemClick;
    private Context context;

    public DrawerAdapter(Context context, List<DrawerModel> newsList, OnNewsItemClick onNewsItemClick) {
        this.context = context;
        this.newsList = newsList;
        this.onNewsItemClick = onNewsItemClick;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_drawer_item_primary, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        DrawerModel newsModel = newsList.get(position);

        // The model supplies a ready Drawable rather than a resource id, so it is set on the icon
        // directly.
        holder.material_drawer_icon.setImageDrawable(newsModel.getImage());
        holder.material_drawer_name.setText(newsModel.getTitle());

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    class NewsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.material_drawer_icon)
        ImageView material_drawer_icon;
        @BindView(R.id.material_drawer_name)
        TextView material_drawer_name;
        @BindView(R.id.drawer_item_primery_root)
        CardView exit;


        public NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Because this handler is set once when the holder is created rather than on each
            // bind, the position is looked up on each tap. Taps at NO_POSITION are ignored.
            exit.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onNewsItemClick.onClick(newsList.get(position), position);
                }
            });
        }
    }

    public interface OnNewsItemClick {
        /**
         * id receives the row's adapter position, so callers can tell entries apart by index, for
         * example 0 for the first drawer entry.
         */
        void onClick(DrawerModel drawerModel, int id);
    }
}
