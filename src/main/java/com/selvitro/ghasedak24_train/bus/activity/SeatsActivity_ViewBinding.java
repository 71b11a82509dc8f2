/*
 * Binds the layout views of a SeatsActivity to its ButterKnife-annotated fields and clears them
 * again. The constructor looks up each id in the source view and assigns it, and unbind nulls
 * every field and can run only once.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class SeatsActivity_ViewBinding implements Unbinder {
  private SeatsActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public SeatsActivity_ViewBinding(SeatsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeatsActivity_ViewBinding(SeatsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, and its message
    // includes the quoted field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtCities = Utils.findRequiredViewAsType(source, R.id.txt_cities, "field 'txtCities'", TextView.class);
    target.layoutDestinations = Utils.findRequiredViewAsType(source, R.id.layout_destinations, "field 'layoutDestinations'", LinearLayout.class);
    target.recyclerSeats = Utils.findRequiredViewAsType(source, R.id.recycler_seats, "field 'recyclerSeats'", RecyclerView.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    target.txtMaxNumber = Utils.findRequiredViewAsType(source, R.id.txt_max_number, "field 'txtMaxNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SeatsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtDestination = null;
    target.txtOrigin = null;
    target.txtCities = null;
    target.layoutDestinations = null;
    target.recyclerSeats = null;
    target.txtConfirm = null;
    target.txtMaxNumber = null;
  }
}
