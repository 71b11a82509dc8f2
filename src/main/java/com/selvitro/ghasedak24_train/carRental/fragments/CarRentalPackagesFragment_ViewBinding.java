/*
 * Assigns the package list RecyclerView to CarRentalPackagesFragment.recyclerPackages when
 * constructed, and sets it back to null on unbind. Calling unbind twice throws
 * IllegalStateException.
 */
package com.selvitro.ghasedak24_train.carRental.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalPackagesFragment_ViewBinding implements Unbinder {
  private CarRentalPackagesFragment target;

  @UiThread
  public CarRentalPackagesFragment_ViewBinding(CarRentalPackagesFragment target, View source) {
    this.target = target;

    // Throws if recycler_packages is absent from source or is not a RecyclerView.
    target.recyclerPackages = Utils.findRequiredViewAsType(source, R.id.recycler_packages, "field 'recyclerPackages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalPackagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPackages = null;
  }
}
