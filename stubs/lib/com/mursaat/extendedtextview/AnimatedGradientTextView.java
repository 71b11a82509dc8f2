// Stand-in for AnimatedGradientTextView of the Mursaat extendedtextview library, written for this
// project. The app only declares it in layouts and binds it as a field, so it is a plain TextView;
// the gradient attributes (colors, simultaneousColors, angle, speed, maxFPS, customFont) are not read.
package com.mursaat.extendedtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimatedGradientTextView extends TextView {

    public AnimatedGradientTextView(Context context) {
        super(context);
    }

    public AnimatedGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
