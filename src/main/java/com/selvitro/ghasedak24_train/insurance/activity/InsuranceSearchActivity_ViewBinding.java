/*
 * Binds the search activity's ten views into its fields by resource id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. Any missing or wrongly typed view throws while binding, and unbind may succeed
 * only once.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on that to reject a second call.
   */
  private InsuranceSearchActivity target;

  @UiThread
  public InsuranceSearchActivity_ViewBinding(InsuranceSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceSearchActivity_ViewBinding(InsuranceSearchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'txtCountry'", TextView.class);
    target.layoutCountry = Utils.findRequiredViewAsType(source, R.id.layout_country, "field 'layoutCountry'", LinearLayout.class);
    target.txtDays = Utils.findRequiredViewAsType(source, R.id.txt_days, "field 'txtDays'", TextView.class);
    target.layoutDays = Utils.findRequiredViewAsType(source, R.id.layout_days, "field 'layoutDays'", LinearLayout.class);
    target.txtPassenger = Utils.findRequiredViewAsType(source, R.id.txt_passenger, "field 'txtPassenger'", TextView.class);
    target.layoutPassenger = Utils.findRequiredViewAsType(source, R.id.layout_passenger, "field 'layoutPassenger'", LinearLayout.class);
    target.insuranceWarning = Utils.findRequiredViewAsType(source, R.id.insurance_warning, "field 'insuranceWarning'", TextView.class);
    // The field name keeps its capital first letter, so it must match the activity's declaration
    // exactly.
    target.ShouldBoughtMultipleVisaWarning = Utils.findRequiredViewAsType(source, R.id.Should_bought_multiple_visa_warning, "field 'ShouldBoughtMultipleVisaWarning'", LinearLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, then each bound view field is nulled so the views
    // are no longer held through the activity.
    this.target = null;

    target.toolbar = null;
    target.txtCountry = null;
    target.layoutCountry = null;
    target.txtDays = null;
    target.layoutDays = null;
    target.txtPassenger = null;
    target.layoutPassenger = null;
    target.insuranceWarning = null;
    target.ShouldBoughtMultipleVisaWarning = null;
    target.btnSearch = null;
  }
}
