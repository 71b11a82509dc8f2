/*
 * Connects a CarRentalPackageAdapter.CarRentalPackageHolder to the five views of its item layout,
 * and later lets go of them. The constructor looks up each view by id and assigns it straight into
 * the holder's package-visible fields. unbind sets those fields back to null and works only once
 * for each binding.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalPackageAdapter$CarRentalPackageHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CarRentalPackageAdapter.CarRentalPackageHolder target;

  @UiThread
  public CarRentalPackageAdapter$CarRentalPackageHolder_ViewBinding(
      CarRentalPackageAdapter.CarRentalPackageHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view is not of the given type.
    target.txtPackageTitle = Utils.findRequiredViewAsType(source, R.id.txt_package_title, "field 'txtPackageTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", AppCompatCheckBox.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalPackageAdapter.CarRentalPackageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.txtPackageTitle = null;
    target.txtPrice = null;
    target.txtDescription = null;
    target.checkBox = null;
    target.layoutMain = null;
  }
}
