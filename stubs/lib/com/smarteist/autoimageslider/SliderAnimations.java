// Stand-in for SliderAnimations of the autoimageslider library, written for this project. Only the
// value the app uses; SliderView pages with a plain slide for it.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
