/*
 * Connects the toolbar, recycler view, not-found text and progress bar fields of
 * BusMyTicketActivity to their views by ID, and clears them again in unbind(). Lookups search the
 * window's decor view unless a root view is passed in, and a missing or mistyped view throws.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class BusMyTicketActivity_ViewBinding implements Unbinder {
  private BusMyTicketActivity target;

  public BusMyTicketActivity_ViewBinding(BusMyTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusMyTicketActivity_ViewBinding(BusMyTicketActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtNotFound = Utils.findRequiredViewAsType(source, R.id.txt_not_found, "field 'txtNotFound'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BusMyTicketActivity target = this.target;
    // A null target means unbind() has already run, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.txtNotFound = null;
    target.progressBar = null;
  }
}
