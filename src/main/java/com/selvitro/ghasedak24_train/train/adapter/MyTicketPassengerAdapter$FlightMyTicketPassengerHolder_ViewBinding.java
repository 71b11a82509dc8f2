/*
 * Holds the view references for one passenger row of the ticket list. The constructor looks up
 * each view in the inflated row by its id and writes it into the matching field of the holder.
 * unbind() clears those fields and may run only once per binding.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

/**
 * Implements ButterKnife's Unbinder, so ButterKnife.bind in the holder's constructor returns an
 * instance of this class.
 */
public class MyTicketPassengerAdapter$FlightMyTicketPassengerHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind(), and that null is how a second unbind
   * call is detected.
   */
  private MyTicketPassengerAdapter.FlightMyTicketPassengerHolder target;

  public MyTicketPassengerAdapter$FlightMyTicketPassengerHolder_ViewBinding(
      MyTicketPassengerAdapter.FlightMyTicketPassengerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name is used in that error message.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_ncode = Utils.findRequiredViewAsType(source, R.id.txt_ncode, "field 'txt_ncode'", TextView.class);
    target.txt_food = Utils.findRequiredViewAsType(source, R.id.txt_food, "field 'txt_food'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.img_gender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'img_gender'", ImageView.class);
    target.img_ncode = Utils.findRequiredViewAsType(source, R.id.img_ncode, "field 'img_ncode'", ImageView.class);
    target.layout_ncode = Utils.findRequiredViewAsType(source, R.id.layout_ncode, "field 'layout_ncode'", LinearLayout.class);
    target.layout_food = Utils.findRequiredViewAsType(source, R.id.layout_food, "field 'layout_food'", LinearLayout.class);
    target.group_ret = Utils.findRequiredViewAsType(source, R.id.group_ret, "field 'group_ret'", Group.class);
    target.txt_dep_price = Utils.findRequiredViewAsType(source, R.id.txt_dep_price, "field 'txt_dep_price'", TextView.class);
    target.txt_ret_price = Utils.findRequiredViewAsType(source, R.id.txt_ret_price, "field 'txt_ret_price'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTicketPassengerAdapter.FlightMyTicketPassengerHolder target = this.target;
    // A second call to unbind() fails here instead of quietly clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so the holder is no longer referenced from this
    // object.
    this.target = null;

    target.txt_name = null;
    target.txt_ncode = null;
    target.txt_food = null;
    target.img_type = null;
    target.img_gender = null;
    target.img_ncode = null;
    target.layout_ncode = null;
    target.layout_food = null;
    target.group_ret = null;
    target.txt_dep_price = null;
    target.txt_ret_price = null;
  }
}
