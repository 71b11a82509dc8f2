/*
 * Looks up the image view of a SliderAdapter.SliderAdapterVH by id and assigns it to the holder's
 * image field. unbind sets that field back to null and throws if the binding was already cleared.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class SliderAdapter$SliderAdapterVH_ViewBinding implements Unbinder {
  private SliderAdapter.SliderAdapterVH target;

  @UiThread
  public SliderAdapter$SliderAdapterVH_ViewBinding(SliderAdapter.SliderAdapterVH target,
      View source) {
    this.target = target;

    // Throws an exception if source has no view with this id or the view is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderAdapter.SliderAdapterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
