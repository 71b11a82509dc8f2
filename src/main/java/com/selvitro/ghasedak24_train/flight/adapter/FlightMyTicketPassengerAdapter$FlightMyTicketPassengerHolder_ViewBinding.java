/*
 * Connects each view field of a passenger row holder to its view in the inflated row, then
 * releases those fields again. The constructor stores the holder as its target and finds all
 * fourteen views by id: seven TextViews for name, documents and price, two ImageViews for
 * passenger type and gender, and five LinearLayouts that wrap the optional details. Each view is
 * cast to its field's type. unbind nulls the same fourteen fields and the target. ButterKnife.bind
 * in the holder's constructor looks up this class by name to create it.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightMyTicketPassengerAdapter$FlightMyTicketPassengerHolder_ViewBinding implements Unbinder {
  private FlightMyTicketPassengerAdapter.FlightMyTicketPassengerHolder target;

  @UiThread
  public FlightMyTicketPassengerAdapter$FlightMyTicketPassengerHolder_ViewBinding(
      FlightMyTicketPassengerAdapter.FlightMyTicketPassengerHolder target, View source) {
    // The target is kept only so unbind can reach the same holder later.
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong class fails here with an
    // exception naming the field.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_birth_date = Utils.findRequiredViewAsType(source, R.id.txt_birth_date, "field 'txt_birth_date'", TextView.class);
    target.txt_nationality_code = Utils.findRequiredViewAsType(source, R.id.txt_nationality_code, "field 'txt_nationality_code'", TextView.class);
    target.txt_passport = Utils.findRequiredViewAsType(source, R.id.txt_passport, "field 'txt_passport'", TextView.class);
    target.txt_passport_issue = Utils.findRequiredViewAsType(source, R.id.txt_passport_issue, "field 'txt_passport_issue'", TextView.class);
    target.txt_passport_expire = Utils.findRequiredViewAsType(source, R.id.txt_passport_expire, "field 'txt_passport_expire'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.img_gender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'img_gender'", ImageView.class);
    // These layouts are the containers the adapter shows or hides as a whole when a passenger
    // lacks that detail.
    target.layout_birth_date = Utils.findRequiredViewAsType(source, R.id.layout_birth_date, "field 'layout_birth_date'", LinearLayout.class);
    target.layout_national_id = Utils.findRequiredViewAsType(source, R.id.layout_national_id, "field 'layout_national_id'", LinearLayout.class);
    target.layout_passport = Utils.findRequiredViewAsType(source, R.id.layout_passport, "field 'layout_passport'", LinearLayout.class);
    target.layout_passport_issue = Utils.findRequiredViewAsType(source, R.id.layout_passport_issue, "field 'layout_passport_issue'", LinearLayout.class);
    target.layout_passport_expire = Utils.findRequiredViewAsType(source, R.id.layout_passport_expire, "field 'layout_passport_expire'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightMyTicketPassengerAdapter.FlightMyTicketPassengerHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_birth_date = null;
    target.txt_nationality_code = null;
    target.txt_passport = null;
    target.txt_passport_issue = null;
    target.txt_passport_expire = null;
    target.txt_price = null;
    target.img_type = null;
    target.img_gender = null;
    target.layout_birth_date = null;
    target.layout_national_id = null;
    target.layout_passport = null;
    target.layout_passport_issue = null;
    target.layout_passport_expire = null;
  }
}
