/*
 * Connects the view fields of InsuranceAdapter.Holder to the widgets in its row layout, and later
 * releases them. The constructor finds each of the nine views by id in the given source view and
 * assigns it to the matching holder field. unbind clears the same fields. The holder must be bound
 * before its fields are read, and unbind may run only once per binding.
 */
package com.selvitro.ghasedak24_train.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceAdapter$Holder_ViewBinding implements Unbinder {
  private InsuranceAdapter.Holder target;

  public InsuranceAdapter$Holder_ViewBinding(InsuranceAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if source lacks the id or the view has
    // a different type, so a layout missing any of these ids cannot be bound.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutData'", LinearLayout.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceAdapter.Holder target = this.target;
    // A second unbind call reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.txtCompanyName = null;
    target.txtPrice = null;
    target.txtTitle = null;
    target.layoutData = null;
    target.txtDetail = null;
    target.imgDown = null;
    target.layoutDetail = null;
    target.layoutMain = null;
  }
}
