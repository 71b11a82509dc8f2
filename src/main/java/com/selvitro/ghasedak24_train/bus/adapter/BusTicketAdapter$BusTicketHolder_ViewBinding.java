/*
 * Binds the fourteen views of a bus search-result row into a BusTicketAdapter.BusTicketHolder,
 * then releases them. The constructor finds each view by id under the row root and writes it into
 * the holder's fields. unbind nulls the same fields. target links the two calls and is cleared on
 * unbind, so a binding can be released only once.
 */
package com.selvitro.ghasedak24_train.bus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class BusTicketAdapter$BusTicketHolder_ViewBinding implements Unbinder {
  private BusTicketAdapter.BusTicketHolder target;

  public BusTicketAdapter$BusTicketHolder_ViewBinding(BusTicketAdapter.BusTicketHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, if the id is missing
    // from the row layout or the view is of another class.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
    target.layoutCapacity = Utils.findRequiredViewAsType(source, R.id.layout_capacity, "field 'layoutCapacity'", LinearLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtPriceOriginal = Utils.findRequiredViewAsType(source, R.id.txt_price_original, "field 'txtPriceOriginal'", TextView.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txtPercent'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtBusType = Utils.findRequiredViewAsType(source, R.id.txt_bus_type, "field 'txtBusType'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The holder field layoutMain is filled from the view with id layout_data, so renaming either
    // side must keep this pairing.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutMain'", RelativeLayout.class);
    target.layoutCapacityComplete = Utils.findRequiredViewAsType(source, R.id.layout_capacity_complete, "field 'layoutCapacityComplete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BusTicketAdapter.BusTicketHolder target = this.target;
    // A repeat call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the holder's references to the row's views.
    target.imgLogo = null;
    target.txtCapacity = null;
    target.layoutCapacity = null;
    target.txtPrice = null;
    target.txtPriceOriginal = null;
    target.txtPercent = null;
    target.layoutPrice = null;
    target.txtOrigin = null;
    target.txtTime = null;
    target.txtDestination = null;
    target.txtBusType = null;
    target.txtTitle = null;
    target.layoutMain = null;
    target.layoutCapacityComplete = null;
  }
}
