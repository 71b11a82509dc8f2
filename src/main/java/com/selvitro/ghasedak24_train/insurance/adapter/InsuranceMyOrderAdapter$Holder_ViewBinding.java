/*
 * Binds the reservation code, source name, country, plan, logo and card views of an
 * InsuranceMyOrderAdapter row to the holder's fields, then clears all six in unbind. The card must
 * be present, because the holder's constructor attaches its click listener to it right after
 * binding.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceMyOrderAdapter$Holder_ViewBinding implements Unbinder {
  private InsuranceMyOrderAdapter.Holder target;

  public InsuranceMyOrderAdapter$Holder_ViewBinding(InsuranceMyOrderAdapter.Holder target,
      View source) {
    this.target = target;

    target.txt_reservation_code = Utils.findRequiredViewAsType(source, R.id.txt_reservation_code, "field 'txt_reservation_code'", TextView.class);
    target.txt_source_name = Utils.findRequiredViewAsType(source, R.id.txt_source_name, "field 'txt_source_name'", TextView.class);
    target.txt_country = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'txt_country'", TextView.class);
    target.txt_plan = Utils.findRequiredViewAsType(source, R.id.txt_plan, "field 'txt_plan'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    // Each lookup throws an exception naming the field when source lacks the id or the view has
    // another type.
    target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", CardView.class);
  }

  @Override
  public void unbind() {
    InsuranceMyOrderAdapter.Holder target = this.target;
    // After the first unbind, target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_reservation_code = null;
    target.txt_source_name = null;
    target.txt_country = null;
    target.txt_plan = null;
    target.img_logo = null;
    target.card_main = null;
  }
}
