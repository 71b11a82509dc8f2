/*
 * Finds each view of a cancel-passenger row by its resource id and stores it in the matching field
 * of a FlightCancelPassengerAdapter.CancelPassengerHolder, using ButterKnife's Utils helpers.
 * unbind() later sets those same fields back to null. The holder's ButterKnife.bind call runs the
 * constructor once per inflated row, and unbind() can succeed only once per instance.
 */
package com.selvitro.ghasedak24_train.flight.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightCancelPassengerAdapter$CancelPassengerHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is non-null from construction until unbind(), and
   * unbind() uses null here to mark that the bindings have been cleared.
   */
  private FlightCancelPassengerAdapter.CancelPassengerHolder target;

  /**
   * Runs on the UI thread. The source is the inflated row view that every id below is looked up
   * in.
   */
  @UiThread
  public FlightCancelPassengerAdapter$CancelPassengerHolder_ViewBinding(
      FlightCancelPassengerAdapter.CancelPassengerHolder target, View source) {
    this.target = target;

    // Each lookup takes a view id, the name of the field to use in an error message, and the
    // expected class. If the layout lacks the id or the view has another type, the lookup throws
    // instead of leaving the field null.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_birth_date = Utils.findRequiredViewAsType(source, R.id.txt_birth_date, "field 'txt_birth_date'", TextView.class);
    target.txt_nationality_code = Utils.findRequiredViewAsType(source, R.id.txt_nationality_code, "field 'txt_nationality_code'", TextView.class);
    target.txt_passport = Utils.findRequiredViewAsType(source, R.id.txt_passport, "field 'txt_passport'", TextView.class);
    target.txt_passport_issue = Utils.findRequiredViewAsType(source, R.id.txt_passport_issue, "field 'txt_passport_issue'", TextView.class);
    target.txt_passport_expire = Utils.findRequiredViewAsType(source, R.id.txt_passport_expire, "field 'txt_passport_expire'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.img_gender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'img_gender'", ImageView.class);
    target.layout_birth_date = Utils.findRequiredViewAsType(source, R.id.layout_birth_date, "field 'layout_birth_date'", LinearLayout.class);
    target.layout_national_id = Utils.findRequiredViewAsType(source, R.id.layout_national_id, "field 'layout_national_id'", LinearLayout.class);
    target.layout_passport = Utils.findRequiredViewAsType(source, R.id.layout_passport, "field 'layout_passport'", LinearLayout.class);
    target.layout_passport_issue = Utils.findRequiredViewAsType(source, R.id.layout_passport_issue, "field 'layout_passport_issue'", LinearLayout.class);
    target.layout_passport_expire = Utils.findRequiredViewAsType(source, R.id.layout_passport_expire, "field 'layout_passport_expire'", LinearLayout.class);
    target.chk_passenger = Utils.findRequiredViewAsType(source, R.id.chk_passenger, "field 'chk_passenger'", CheckBox.class);
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", ConstraintLayout.class);
  }

  /**
   * Releases the holder's view references. Any call after the first throws IllegalStateException,
   * because the first call nulls target.
   */
  @Override
  public void unbind() {
    FlightCancelPassengerAdapter.CancelPassengerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a second unbind() fail at the
    // check above.
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added there must also be
    // added to this list.
    target.txt_name = null;
    target.txt_birth_date = null;
    target.txt_nationality_code = null;
    target.txt_passport = null;
    target.txt_passport_issue = null;
    target.txt_passport_expire = null;
    target.txt_status = null;
    target.img_type = null;
    target.img_gender = null;
    target.layout_birth_date = null;
    target.layout_national_id = null;
    target.layout_passport = null;
    target.layout_passport_issue = null;
    target.layout_passport_expire = null;
    target.chk_passenger = null;
    target.layout_main = null;
  }
}
