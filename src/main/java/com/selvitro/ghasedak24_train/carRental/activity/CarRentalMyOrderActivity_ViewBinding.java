/*
 * Connects CarRentalMyOrderActivity's toolbar, list, empty-state text and progress bar to their
 * layout views, and clears them on unbind.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalMyOrderActivity_ViewBinding implements Unbinder {
  private CarRentalMyOrderActivity target;

  public CarRentalMyOrderActivity_ViewBinding(CarRentalMyOrderActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarRentalMyOrderActivity_ViewBinding(CarRentalMyOrderActivity target, View source) {
    this.target = target;

    // Each id must exist with the stated type, or the lookup throws an error naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtNotFound = Utils.findRequiredViewAsType(source, R.id.txt_not_found, "field 'txtNotFound'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CarRentalMyOrderActivity target = this.target;
    // Calling unbind a second time throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.txtNotFound = null;
    target.progressBar = null;
  }
}
