/*
 * Binds HotelMyTicketActivity's toolbar, recycler view, not-found text and progress bar by id, and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as the
 * root to search.
 */
package com.selvitro.ghasedak24_train.hotel.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class HotelMyTicketActivity_ViewBinding implements Unbinder {
  private HotelMyTicketActivity target;

  @UiThread
  public HotelMyTicketActivity_ViewBinding(HotelMyTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelMyTicketActivity_ViewBinding(HotelMyTicketActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtNotFound = Utils.findRequiredViewAsType(source, R.id.txt_not_found, "field 'txtNotFound'", TextView.class);
    // findRequiredViewAsType fails when a view with the id is missing or has another type, so the
    // layout must contain all four.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMyTicketActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.txtNotFound = null;
    target.progressBar = null;
  }
}
