/*
 * Fills the view fields of a MyTicketHolder from a ticket card's view and clears them again. Each
 * lookup through Utils.findRequiredViewAsType fails if the id is missing or the view has another
 * class. unbind nulls the same fields and throws when called twice.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class MyTicketAdapter$MyTicketHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null tells unbind the bindings are already gone.
   */
  private MyTicketAdapter.MyTicketHolder target;

  /**
   * card_main must be found here, because the holder constructor attaches the tap listener to it
   * right after binding.
   */
  public MyTicketAdapter$MyTicketHolder_ViewBinding(MyTicketAdapter.MyTicketHolder target,
      View source) {
    this.target = target;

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

  /**
   * Clears the target first, so a repeated unbind throws. An overriding subclass must call this
   * method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyTicketAdapter.MyTicketHolder target = this.target;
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
