/*
 * Binds the views of the car rental search screen to the fields of CarRentalSearchActivity and
 * later clears them, using Butterknife. A constructor looks up fifteen views by resource id under
 * a root view and assigns each to a matching activity field. unbind() must follow, at most once,
 * when those view references are no longer wanted.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind() sets it to null, which marks the binding
   * as cleared.
   */
  private CarRentalSearchActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity layout.
   */
  public CarRentalSearchActivity_ViewBinding(CarRentalSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must contain every listed id, since each lookup here is required rather than
   * optional.
   */
  public CarRentalSearchActivity_ViewBinding(CarRentalSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent under source or the view is not of
    // the given class; the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutOrigin = Utils.findRequiredViewAsType(source, R.id.layout_origin, "field 'layoutOrigin'", ConstraintLayout.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.layoutDestination = Utils.findRequiredViewAsType(source, R.id.layout_destination, "field 'layoutDestination'", ConstraintLayout.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.layoutOriginDate = Utils.findRequiredViewAsType(source, R.id.layout_origin_date, "field 'layoutOriginDate'", ConstraintLayout.class);
    target.txtOriginDate = Utils.findRequiredViewAsType(source, R.id.txt_origin_date, "field 'txtOriginDate'", TextView.class);
    target.layoutOriginTime = Utils.findRequiredViewAsType(source, R.id.layout_origin_time, "field 'layoutOriginTime'", ConstraintLayout.class);
    target.txtOriginTime = Utils.findRequiredViewAsType(source, R.id.txt_origin_time, "field 'txtOriginTime'", TextView.class);
    target.layoutDestinationDate = Utils.findRequiredViewAsType(source, R.id.layout_destination_date, "field 'layoutDestinationDate'", ConstraintLayout.class);
    target.txtDestinationDate = Utils.findRequiredViewAsType(source, R.id.txt_destination_date, "field 'txtDestinationDate'", TextView.class);
    target.layoutDestinationTime = Utils.findRequiredViewAsType(source, R.id.layout_destination_time, "field 'layoutDestinationTime'", ConstraintLayout.class);
    target.txtDestinationTime = Utils.findRequiredViewAsType(source, R.id.txt_destination_time, "field 'txtDestinationTime'", TextView.class);
    target.switchDestination = Utils.findRequiredViewAsType(source, R.id.switch_destination, "field 'switchDestination'", Switch.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local first, so the field can be nulled before the view fields are
    // cleared.
    CarRentalSearchActivity target = this.target;
    // A second unbind() finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity no longer holds those views.
    target.toolbar = null;
    target.layoutOrigin = null;
    target.txtOrigin = null;
    target.layoutDestination = null;
    target.txtDestination = null;
    target.layoutOriginDate = null;
    target.txtOriginDate = null;
    target.layoutOriginTime = null;
    target.txtOriginTime = null;
    target.layoutDestinationDate = null;
    target.txtDestinationDate = null;
    target.layoutDestinationTime = null;
    target.txtDestinationTime = null;
    target.switchDestination = null;
    target.btnSearch = null;
  }
}
