/*
 * Binds the order-detail activity's views. The constructor looks up each view by resource id under
 * the given root and writes it into the activity's matching field, and unbind writes null back
 * into the same fields. The one-argument constructor uses the window's decor view as root, so it
 * must run after the activity's content view is set. The binding holds the activity until unbind,
 * which can succeed only once.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceMyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private InsuranceMyOrderDetailActivity target;

  @UiThread
  public InsuranceMyOrderDetailActivity_ViewBinding(InsuranceMyOrderDetailActivity target) {
    // Searching from the decor view covers the whole window, including the toolbar, so every id
    // bound below must exist somewhere in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceMyOrderDetailActivity_ViewBinding(InsuranceMyOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the given class. A layout change that drops or retypes one of these views therefore fails at
    // bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_plan = Utils.findRequiredViewAsType(source, R.id.txt_plan, "field 'txt_plan'", TextView.class);
    target.txt_travel_duration = Utils.findRequiredViewAsType(source, R.id.txt_travel_duration, "field 'txt_travel_duration'", TextView.class);
    target.txt_visa_type = Utils.findRequiredViewAsType(source, R.id.txt_visa_type, "field 'txt_visa_type'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.txt_offer = Utils.findRequiredViewAsType(source, R.id.txt_offer, "field 'txt_offer'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.img_gateway = Utils.findRequiredViewAsType(source, R.id.img_gateway, "field 'img_gateway'", ImageView.class);
    // The four card views are bound as CardView, so the layout must declare them with that type or
    // a subclass.
    target.layout_see = Utils.findRequiredViewAsType(source, R.id.layout_see, "field 'layout_see'", CardView.class);
    target.layout_download = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layout_download'", CardView.class);
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", CardView.class);
    target.layout_messages = Utils.findRequiredViewAsType(source, R.id.layout_messages, "field 'layout_messages'", CardView.class);
    target.recycler_passengers = Utils.findRequiredViewAsType(source, R.id.recycler_passengers, "field 'recycler_passengers'", RecyclerView.class);
    target.recycler_messages = Utils.findRequiredViewAsType(source, R.id.recycler_messages, "field 'recycler_messages'", RecyclerView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_buy_date = Utils.findRequiredViewAsType(source, R.id.txt_buy_date, "field 'txt_buy_date'", TextView.class);
    target.layout_offer = Utils.findRequiredViewAsType(source, R.id.layout_offer, "field 'layout_offer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceMyOrderDetailActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referencing the activity even while the
    // fields are being nulled.
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its window.
    target.toolbar = null;
    target.txt_plan = null;
    target.txt_travel_duration = null;
    target.txt_visa_type = null;
    target.txt_count = null;
    target.txt_location = null;
    target.txt_offer = null;
    target.txt_price = null;
    target.img_gateway = null;
    target.layout_see = null;
    target.layout_download = null;
    target.layout_share = null;
    target.layout_messages = null;
    target.recycler_passengers = null;
    target.recycler_messages = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_email = null;
    target.txt_buy_date = null;
    target.layout_offer = null;
  }
}
