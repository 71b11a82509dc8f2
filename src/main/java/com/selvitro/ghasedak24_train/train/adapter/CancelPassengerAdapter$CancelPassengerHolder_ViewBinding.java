/*
 * Fills the view fields of a CancelPassengerHolder from an item view and clears them again. The
 * constructor looks up each id under the given row root through Utils.findRequiredViewAsType,
 * which fails when a view is absent or of another class. unbind nulls those same fields and throws
 * if it is called a second time.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CancelPassengerAdapter$CancelPassengerHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that is the only state the repeat-call check in unbind tests for.
   */
  private CancelPassengerAdapter.CancelPassengerHolder target;

  /**
   * Searches only under the row root passed in, so every id below must live inside a single list
   * item's layout. The checkbox and the main layout found here are the views the holder's
   * constructor attaches listeners to right after binding.
   */
  public CancelPassengerAdapter$CancelPassengerHolder_ViewBinding(
      CancelPassengerAdapter.CancelPassengerHolder target, View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_ncode = Utils.findRequiredViewAsType(source, R.id.txt_ncode, "field 'txt_ncode'", TextView.class);
    target.txt_food = Utils.findRequiredViewAsType(source, R.id.txt_food, "field 'txt_food'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.img_gender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'img_gender'", ImageView.class);
    target.img_ncode = Utils.findRequiredViewAsType(source, R.id.img_ncode, "field 'img_ncode'", ImageView.class);
    target.layout_ncode = Utils.findRequiredViewAsType(source, R.id.layout_ncode, "field 'layout_ncode'", LinearLayout.class);
    target.layout_food = Utils.findRequiredViewAsType(source, R.id.layout_food, "field 'layout_food'", LinearLayout.class);
    target.chk_passenger = Utils.findRequiredViewAsType(source, R.id.chk_passenger, "field 'chk_passenger'", CheckBox.class);
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", ConstraintLayout.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
  }

  /**
   * Clears the local target reference before nulling fields, so any later unbind call reaches the
   * throw. An overriding subclass must still call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    CancelPassengerAdapter.CancelPassengerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_ncode = null;
    target.txt_food = null;
    target.img_type = null;
    target.img_gender = null;
    target.img_ncode = null;
    target.layout_ncode = null;
    target.layout_food = null;
    target.chk_passenger = null;
    target.layout_main = null;
    target.txt_status = null;
  }
}
