/*
 * Glide request listener for PictureDrawable loads. When an image is ready it gives the target
 * ImageView a software layer, because a Picture cannot be drawn on a hardware-accelerated canvas
 * on many Android versions. On failure it removes that layer again.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

  @Override public boolean onLoadFailed(GlideException e, Object model,
      Target<PictureDrawable> target, boolean isFirstResource) {
    // The cast assumes the request targets an ImageView. Any other target type throws
    // ClassCastException.
    ImageView view = ((ImageViewTarget<?>) target).getView();
    view.setLayerType(View.LAYER_TYPE_NONE, null);
    // Returning false lets Glide carry on with its usual handling of the error.
    return false;
  }

  @Override public boolean onResourceReady(PictureDrawable resource, Object model,
      Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
    ImageView view = ((ImageViewTarget<?>) target).getView();
    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    // Returning false lets Glide go on to set the drawable on the view itself.
    return false;
  }
}
