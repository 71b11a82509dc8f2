/*
 * Connects each view field of the order-detail activity to its view in the layout, and later
 * clears those fields again. The one-argument constructor searches the window's decor view, while
 * the two-argument one searches any root it is given and assigns the fields in turn. unbind may
 * run only once: it drops the target and then nulls every field the constructor set.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalMyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound; unbind sets it to null, and that null is what marks
   * the bindings as cleared.
   */
  private CarRentalMyOrderDetailActivity target;

  /**
   * Uses the decor view as the search root, which means the activity's content must already be set
   * when this runs.
   */
  public CarRentalMyOrderDetailActivity_ViewBinding(CarRentalMyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required; the first id that is missing or has a different view type
   * throws, and any fields after it stay unassigned.
   */
  public CarRentalMyOrderDetailActivity_ViewBinding(CarRentalMyOrderDetailActivity target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the error message raised when a lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDateRet = Utils.findRequiredViewAsType(source, R.id.txt_date_ret, "field 'txtDateRet'", TextView.class);
    target.txtTimeRet = Utils.findRequiredViewAsType(source, R.id.txt_time_ret, "field 'txtTimeRet'", TextView.class);
    target.layoutSee = Utils.findRequiredViewAsType(source, R.id.layout_see, "field 'layoutSee'", CardView.class);
    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layoutDownload'", CardView.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", CardView.class);
    target.txtCarName = Utils.findRequiredViewAsType(source, R.id.txt_car_name, "field 'txtCarName'", TextView.class);
    target.txtFuel = Utils.findRequiredViewAsType(source, R.id.txt_fuel, "field 'txtFuel'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
    target.txtSeats = Utils.findRequiredViewAsType(source, R.id.txt_seats, "field 'txtSeats'", TextView.class);
    target.txtTransmission = Utils.findRequiredViewAsType(source, R.id.txt_transmission, "field 'txtTransmission'", TextView.class);
    target.txtDriverMinAge = Utils.findRequiredViewAsType(source, R.id.txt_driver_min_age, "field 'txtDriverMinAge'", TextView.class);
    target.txtMinLicAge = Utils.findRequiredViewAsType(source, R.id.txt_min_lic_age, "field 'txtMinLicAge'", TextView.class);
    target.recyclerPackages = Utils.findRequiredViewAsType(source, R.id.recycler_packages, "field 'recyclerPackages'", RecyclerView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customer_name, "field 'txtCustomerName'", TextView.class);
    target.txtCustomerPhone = Utils.findRequiredViewAsType(source, R.id.txt_customer_phone, "field 'txtCustomerPhone'", TextView.class);
    target.txtCustomerEmail = Utils.findRequiredViewAsType(source, R.id.txt_customer_email, "field 'txtCustomerEmail'", TextView.class);
    target.txtCustomerNationalId = Utils.findRequiredViewAsType(source, R.id.txt_customer_national_id, "field 'txtCustomerNationalId'", TextView.class);
    target.txtCustomerBirthDate = Utils.findRequiredViewAsType(source, R.id.txt_customer_birth_date, "field 'txtCustomerBirthDate'", TextView.class);
    target.txtCustomerPassport = Utils.findRequiredViewAsType(source, R.id.txt_customer_passport, "field 'txtCustomerPassport'", TextView.class);
    target.txtCustomerCity = Utils.findRequiredViewAsType(source, R.id.txt_customer_city, "field 'txtCustomerCity'", TextView.class);
    target.txtCustomerAddress = Utils.findRequiredViewAsType(source, R.id.txt_customer_address, "field 'txtCustomerAddress'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtPrePayment = Utils.findRequiredViewAsType(source, R.id.txt_pre_payment, "field 'txtPrePayment'", TextView.class);
    target.txtTurkeyPayment = Utils.findRequiredViewAsType(source, R.id.txt_turkey_payment, "field 'txtTurkeyPayment'", TextView.class);
    target.txtOffer = Utils.findRequiredViewAsType(source, R.id.txt_offer, "field 'txtOffer'", TextView.class);
    target.imgGateway = Utils.findRequiredViewAsType(source, R.id.img_gateway, "field 'imgGateway'", ImageView.class);
    target.txtBuyDate = Utils.findRequiredViewAsType(source, R.id.txt_buy_date, "field 'txtBuyDate'", TextView.class);
  }

  /**
   * Releases the views the activity holds so they can be collected after the screen is gone.
   */
  @Override
  public void unbind() {
    CarRentalMyOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a call that fails partway still counts as
    // unbound.
    this.target = null;

    // Every field assigned in the constructor is reset to null here; a field added to one list
    // must also be added to the other.
    target.toolbar = null;
    target.txtOrigin = null;
    target.txtDestination = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtDateRet = null;
    target.txtTimeRet = null;
    target.layoutSee = null;
    target.layoutDownload = null;
    target.layoutShare = null;
    target.txtCarName = null;
    target.txtFuel = null;
    target.txtCapacity = null;
    target.txtSeats = null;
    target.txtTransmission = null;
    target.txtDriverMinAge = null;
    target.txtMinLicAge = null;
    target.recyclerPackages = null;
    target.txtCustomerName = null;
    target.txtCustomerPhone = null;
    target.txtCustomerEmail = null;
    target.txtCustomerNationalId = null;
    target.txtCustomerBirthDate = null;
    target.txtCustomerPassport = null;
    target.txtCustomerCity = null;
    target.txtCustomerAddress = null;
    target.txtPrice = null;
    target.txtPrePayment = null;
    target.txtTurkeyPayment = null;
    target.txtOffer = null;
    target.imgGateway = null;
    target.txtBuyDate = null;
  }
}
