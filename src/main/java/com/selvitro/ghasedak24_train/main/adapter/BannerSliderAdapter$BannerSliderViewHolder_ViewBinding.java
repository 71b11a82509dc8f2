/*
 * Attaches a BannerSliderAdapter.BannerSliderViewHolder's image view, found by id in the source
 * view, and unbind releases it so the holder no longer references the view.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class BannerSliderAdapter$BannerSliderViewHolder_ViewBinding implements Unbinder {
  private BannerSliderAdapter.BannerSliderViewHolder target;

  @UiThread
  public BannerSliderAdapter$BannerSliderViewHolder_ViewBinding(
      BannerSliderAdapter.BannerSliderViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerSliderAdapter.BannerSliderViewHolder target = this.target;
    // The target is cleared before the field, so a repeated unbind reaches this check instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
