/*
 * Binds a seat cell's four views into a SeatAdapter.SeatHolder by id under the cell root, and
 * nulls them again on unbind. Each lookup throws, with the quoted field description in its
 * message, if the id is missing or the view has another type. target is cleared on the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.selvitro.ghasedak24_train.bus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class SeatAdapter$SeatHolder_ViewBinding implements Unbinder {
  private SeatAdapter.SeatHolder target;

  public SeatAdapter$SeatHolder_ViewBinding(SeatAdapter.SeatHolder target, View source) {
    this.target = target;

    target.imgBuyed = Utils.findRequiredViewAsType(source, R.id.img_buyed, "field 'imgBuyed'", ImageView.class);
    target.layoutBuyed = Utils.findRequiredViewAsType(source, R.id.layout_buyed, "field 'layoutBuyed'", LinearLayout.class);
    target.txtNotBuyed = Utils.findRequiredViewAsType(source, R.id.txt_not_buyed, "field 'txtNotBuyed'", TextView.class);
    target.layoutNotBuyed = Utils.findRequiredViewAsType(source, R.id.layout_not_buyed, "field 'layoutNotBuyed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeatAdapter.SeatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBuyed = null;
    target.layoutBuyed = null;
    target.txtNotBuyed = null;
    target.layoutNotBuyed = null;
  }
}
