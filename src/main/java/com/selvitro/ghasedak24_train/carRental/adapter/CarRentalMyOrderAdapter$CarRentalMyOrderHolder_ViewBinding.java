/*
 * Binds the five views of one order row to the fields of a
 * CarRentalMyOrderAdapter.CarRentalMyOrderHolder, and nulls them again on unbind. Lookups run only
 * under the row view passed in. Each throws, naming its field, if the id is missing there or the
 * view has another class.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalMyOrderAdapter$CarRentalMyOrderHolder_ViewBinding implements Unbinder {
    private CarRentalMyOrderAdapter.CarRentalMyOrderHolder target;

    public CarRentalMyOrderAdapter$CarRentalMyOrderHolder_ViewBinding(CarRentalMyOrderAdapter.CarRentalMyOrderHolder target, View source) {
        this.target = target;

        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.txtSourceName = Utils.findRequiredViewAsType(source, R.id.txt_source_name, "field 'txtSourceName'", TextView.class);
        target.txtDays = Utils.findRequiredViewAsType(source, R.id.txt_days, "field 'txtDays'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.cardMain = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'cardMain'", CardView.class);
    }

    @Override
    public void unbind() {
        CarRentalMyOrderAdapter.CarRentalMyOrderHolder target = this.target;
        // A second call fails here, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLogo = null;
        target.txtSourceName = null;
        target.txtDays = null;
        target.txtPrice = null;
        target.cardMain = null;
    }
}
