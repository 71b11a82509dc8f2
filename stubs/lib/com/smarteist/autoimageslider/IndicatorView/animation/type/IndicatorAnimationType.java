// Stand-in for IndicatorAnimationType of the autoimageslider library, written for this project.
// Only the value the app uses; the SliderView stand-in draws no indicator.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
