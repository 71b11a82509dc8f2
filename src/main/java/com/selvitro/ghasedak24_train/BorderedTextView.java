package com.selvitro.ghasedak24_train;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text chip with a rounded border that toggles its clicked state on each tap while it is
 * clickable. The clicked state colours the text and the border.
 */
public class BorderedTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean clicked;
    private OnToggleListener onToggleListener;

    public BorderedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        super.setOnClickListener(v -> {
            setClicked(!clicked);
            if (onToggleListener != null)
                onToggleListener.onClick(v, clicked);
        });
        setClicked(false);
    }

    /**
     * The listener runs after each tap with the new clicked state.
     */
    public void setOnClickListener(OnToggleListener listener) {
        onToggleListener = listener;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        int color = ContextCompat.getColor(getContext(), clicked ? R.color.filter_color : R.color.normal_txt_color);
        setTextColor(color);
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        float radius = 6 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, paint);
    }

    public interface OnToggleListener {
        void onClick(View view, boolean clicked);
    }
}
