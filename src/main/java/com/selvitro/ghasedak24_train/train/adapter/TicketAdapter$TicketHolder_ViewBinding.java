/*
 * Finds each view of a ticket row by resource id inside the row's root view and stores it in the
 * matching field of a TicketAdapter.TicketHolder, then sets all of those fields back to null when
 * unbind is called. The constructor does every lookup at once. Each listed id must therefore exist
 * in the inflated layout with a compatible view type. The description string passed with each
 * lookup names the field in the error ButterKnife raises when the view is missing. Only one unbind
 * call is allowed per binding.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class TicketAdapter$TicketHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and a second unbind call detects that and
   * fails.
   */
  private TicketAdapter.TicketHolder target;

  public TicketAdapter$TicketHolder_ViewBinding(TicketAdapter.TicketHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, so a layout
    // change that swaps a widget type breaks here rather than at use.
    target.imgTrain = Utils.findRequiredViewAsType(source, R.id.img_train, "field 'imgTrain'", ImageView.class);
    target.txtTrainNumber = Utils.findRequiredViewAsType(source, R.id.txt_train_number, "field 'txtTrainNumber'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtPriceOriginal = Utils.findRequiredViewAsType(source, R.id.txt_price_original, "field 'txtPriceOriginal'", TextView.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txtPercent'", TextView.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtTimeOrigin = Utils.findRequiredViewAsType(source, R.id.txt_time_origin, "field 'txtTimeOrigin'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtTimeDestination = Utils.findRequiredViewAsType(source, R.id.txt_time_destination, "field 'txtTimeDestination'", TextView.class);
    target.imgAir = Utils.findRequiredViewAsType(source, R.id.img_air, "field 'imgAir'", ImageView.class);
    target.imgMedia = Utils.findRequiredViewAsType(source, R.id.img_media, "field 'imgMedia'", ImageView.class);
    // The field named layoutMain is bound to the layout_data id, not to an id with a matching
    // name.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutMain'", LinearLayout.class);
    target.layoutCapacityComplete = Utils.findRequiredViewAsType(source, R.id.layout_capacity_complete, "field 'layoutCapacityComplete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the following lines still clear the
    // holder's views after this binding has released its reference.
    TicketAdapter.TicketHolder target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTrain = null;
    target.txtTrainNumber = null;
    target.txtTitle = null;
    target.txtCapacity = null;
    target.txtPrice = null;
    target.txtPriceOriginal = null;
    target.txtPercent = null;
    target.txtOrigin = null;
    target.txtTimeOrigin = null;
    target.txtDestination = null;
    target.txtTimeDestination = null;
    target.imgAir = null;
    target.imgMedia = null;
    target.layoutMain = null;
    target.layoutCapacityComplete = null;
  }
}
