/*
 * Draws a bus seat map as RecyclerView cells and, unless display-only, lets the user toggle free
 * seats up to a purchase limit. Each cell's look comes from the model's status string. none hides
 * both layouts, free shows the seat number, and man and woman show an occupied icon. A selection
 * is stored on the SeatModel itself through setChecked. The limit is tested against the size of
 * what SeatsActivity.calcSeatsId returns for the whole nested list.
 */
package com.selvitro.ghasedak24_train.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.bus.activity.SeatsActivity;
import com.selvitro.ghasedak24_train.bus.model.SeatModel;

import java.util.ArrayList;
import java.util.List;

public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatHolder> {
    private Context context;
    private List<SeatModel> seatModels = new ArrayList<>();
    /**
     * The full nested seat list, read only by the purchase-limit check; seatModels holds the cells
     * this adapter draws.
     */
    private List<List<SeatModel>> list;
    /**
     * When true, cells keep their look but accept no taps; it is set only in the constructor.
     */
    private boolean onlyShow;
    /**
     * Purchase limit: a free seat can be checked only while calcSeatsId(list) returns fewer than
     * max entries.
     */
    private int max;
    private final String NONE = "none";
    private final String FREE = "free";
    private final String MAN = "man";
    private final String WOMAN = "woman";

    public SeatAdapter(Context context, List<SeatModel> seatModels, List<List<SeatModel>> list, boolean onlyShow, int max) {
        this.context = context;
        this.seatModels = seatModels;
        this.list = list;
        this.onlyShow = onlyShow;
        this.max = max;
    }

    @NonNull
    @Override
    public SeatHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.seat_list_item, viewGroup, false);

        return new SeatHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SeatHolder seatHolder, int i) {
        final SeatModel model = seatModels.get(i);

        // Statuses are matched case-sensitively against the four constants. Any other value leaves
        // both layouts as a recycled cell last set them.
        if (model.getStatus().equals(NONE)) {
            seatHolder.layoutBuyed.setVisibility(View.GONE);
            seatHolder.layoutNotBuyed.setVisibility(View.GONE);
        } else if (model.getStatus().equals(FREE)) {
            seatHolder.layoutBuyed.setVisibility(View.GONE);
            seatHolder.layoutNotBuyed.setVisibility(View.VISIBLE);

            seatHolder.txtNotBuyed.setText(PersianUtils.toFarsiForText(String.valueOf(model.getId())));
        } else if (model.getStatus().equals(MAN)) {
            seatHolder.layoutNotBuyed.setVisibility(View.GONE);
            seatHolder.layoutBuyed.setVisibility(View.VISIBLE);

            seatHolder.imgBuyed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_male));
        } else if (model.getStatus().equals(WOMAN)) {
            seatHolder.layoutNotBuyed.setVisibility(View.GONE);
            seatHolder.layoutBuyed.setVisibility(View.VISIBLE);

            seatHolder.imgBuyed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female));
        }

        // The background is reset on every bind, checked or not, so a recycled cell never keeps a
        // previous seat's highlight.
        if (model.isChecked()) {

            seatHolder.layoutNotBuyed.setBackground(context.getResources().getDrawable(R.drawable.ticket_seat_checked_background));
        } else {

            seatHolder.layoutNotBuyed.setBackground(context.getResources().getDrawable(R.drawable.ticket_seat_background));
        }

        if (!onlyShow) {
            // Tapping an occupied seat only shows a short toast; nothing in the model changes.
            seatHolder.imgBuyed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Toast.makeText(context, "نمی\u200cتوانید این صندلی را بخرید", Toast.LENGTH_SHORT).show();
                }
            });

            seatHolder.txtNotBuyed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unchecking always succeeds. Checking is refused with a toast that includes
                    // max once the limit is reached; for example, with max 4 and four entries
                    // returned, a fifth tap is refused. The background is changed directly here,
                    // since no notify call follows.
                    if (model.isChecked()) {
                        model.setChecked(false);

                        seatHolder.layoutNotBuyed.setBackground(context.getResources().getDrawable(R.drawable.ticket_seat_background));
                    } else {
                        if (SeatsActivity.calcSeatsId(list).size() >= max) {

                            Toast.makeText(context, "سقف خرید " + PersianUtils.toFarsiForText(String.valueOf(max)) + " صندلی می\u200cباشد", Toast.LENGTH_SHORT).show();
                        } else {
                            model.setChecked(true);

                            seatHolder.layoutNotBuyed.setBackground(context.getResources().getDrawable(R.drawable.ticket_seat_checked_background));
                        }
                    }
                }
            });

            // setOnClickListener already makes the views clickable; focusable is set here as well,
            // and the other branch clears both.
            seatHolder.txtNotBuyed.setClickable(true);
            seatHolder.txtNotBuyed.setFocusable(true);

            seatHolder.imgBuyed.setClickable(true);
            seatHolder.imgBuyed.setFocusable(true);
        } else {
            // In display-only mode no listener is ever attached. Clearing clickable and focusable
            // keeps these cells out of touch and focus handling.
            seatHolder.txtNotBuyed.setClickable(false);
            seatHolder.txtNotBuyed.setFocusable(false);

            seatHolder.imgBuyed.setClickable(false);
            seatHolder.imgBuyed.setFocusable(false);
        }
    }

    @Override
    public int getItemCount() {
        return seatModels.size();
    }

    class SeatHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_buyed)
        ImageView imgBuyed;
        @BindView(R.id.layout_buyed)
        LinearLayout layoutBuyed;
        @BindView(R.id.txt_not_buyed)
        TextView txtNotBuyed;
        @BindView(R.id.layout_not_buyed)
        LinearLayout layoutNotBuyed;

        public SeatHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
