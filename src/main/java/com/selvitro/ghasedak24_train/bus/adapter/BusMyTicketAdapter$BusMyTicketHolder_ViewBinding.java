/*
 * Binds the ten views of a bus booking row into a BusMyTicketAdapter.BusMyTicketHolder, then
 * releases them. The constructor finds each view by id under the row's root and writes it straight
 * into the holder's package-visible fields. unbind sets those same fields back to null. The holder
 * is kept in target between the two calls, so a binding can be released only once.
 */
package com.selvitro.ghasedak24_train.bus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class BusMyTicketAdapter$BusMyTicketHolder_ViewBinding implements Unbinder {
  private BusMyTicketAdapter.BusMyTicketHolder target;

  public BusMyTicketAdapter$BusMyTicketHolder_ViewBinding(BusMyTicketAdapter.BusMyTicketHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, when the id
    // is missing from the row layout or the view is not a TextView. A layout change therefore
    // fails here, as soon as the holder is bound.
    target.txt_reservation_code = Utils.findRequiredViewAsType(source, R.id.txt_reservation_code, "field 'txt_reservation_code'", TextView.class);
    target.txt_source = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txt_source'", TextView.class);
    target.txt_go = Utils.findRequiredViewAsType(source, R.id.txt_go, "field 'txt_go'", TextView.class);
    target.txt_back = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txt_back'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.img_dep_logo = Utils.findRequiredViewAsType(source, R.id.img_dep_logo, "field 'img_dep_logo'", ImageView.class);
    target.img_ret_logo = Utils.findRequiredViewAsType(source, R.id.img_ret_logo, "field 'img_ret_logo'", ImageView.class);
    target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", CardView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusMyTicketAdapter.BusMyTicketHolder target = this.target;
    // A second unbind throws, because the first call cleared target below before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_reservation_code = null;
    target.txt_source = null;
    target.txt_go = null;
    target.txt_back = null;
    target.txt_date = null;
    target.txt_time = null;
    target.img_dep_logo = null;
    target.img_ret_logo = null;
    target.card_main = null;
    target.img_arrow = null;
  }
}
