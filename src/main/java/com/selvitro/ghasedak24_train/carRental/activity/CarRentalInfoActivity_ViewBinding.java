/*
 * Connects each annotated view field of CarRentalInfoActivity to its view in the layout, and
 * clears the fields again on unbind.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;
import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.SliderView;

public class CarRentalInfoActivity_ViewBinding implements Unbinder {
  private CarRentalInfoActivity target;

  public CarRentalInfoActivity_ViewBinding(CarRentalInfoActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarRentalInfoActivity_ViewBinding(CarRentalInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the stated type; otherwise it throws an error
    // naming the field in quotes.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'imageSlider'", SliderView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", AppCompatButton.class);
    target.txtPrePaymentPrice = Utils.findRequiredViewAsType(source, R.id.txt_pre_payment_price, "field 'txtPrePaymentPrice'", TextView.class);
    target.txtTurkeyPrice = Utils.findRequiredViewAsType(source, R.id.txt_turkey_price, "field 'txtTurkeyPrice'", TextView.class);
    target.txtTurkeyPriceLabel = Utils.findRequiredViewAsType(source, R.id.txt_turkey_price_label, "field 'txtTurkeyPriceLabel'", TextView.class);
    target.txtPackagesPrice = Utils.findRequiredViewAsType(source, R.id.txt_packages_price, "field 'txtPackagesPrice'", TextView.class);
    target.txtAllPriceToman = Utils.findRequiredViewAsType(source, R.id.txt_all_price_toman, "field 'txtAllPriceToman'", TextView.class);
    target.txtDropCostPrice = Utils.findRequiredViewAsType(source, R.id.txt_drop_cost_price, "field 'txtDropCostPrice'", TextView.class);
    target.txtPriceInDestination = Utils.findRequiredViewAsType(source, R.id.txt_price_in_destination, "field 'txtPriceInDestination'", TextView.class);
  }

  @Override
  public void unbind() {
    CarRentalInfoActivity target = this.target;
    // A second unbind is rejected with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.imageSlider = null;
    target.tabLayout = null;
    target.btn_ok = null;
    target.txtPrePaymentPrice = null;
    target.txtTurkeyPrice = null;
    target.txtTurkeyPriceLabel = null;
    target.txtPackagesPrice = null;
    target.txtAllPriceToman = null;
    target.txtDropCostPrice = null;
    target.txtPriceInDestination = null;
  }
}
