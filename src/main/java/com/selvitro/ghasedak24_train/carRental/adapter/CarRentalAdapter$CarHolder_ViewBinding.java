/*
 * Binds the six views of one car rental list row to the fields of a CarRentalAdapter.CarHolder,
 * and clears them again on unbind. Lookups search only under the row's own view, so the row layout
 * must hold every id used below.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalAdapter$CarHolder_ViewBinding implements Unbinder {
    private CarRentalAdapter.CarHolder target;

    public CarRentalAdapter$CarHolder_ViewBinding(CarRentalAdapter.CarHolder target, View source) {
        // Any missing id or wrong view class makes a lookup throw with the field name. This
        // happens inside ButterKnife.bind, before the holder sets its click listeners.
        this.target = target;

        target.txtCarName = Utils.findRequiredViewAsType(source, R.id.txt_car_name, "field 'txtCarName'", TextView.class);
        target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
        target.btnReserve = Utils.findRequiredViewAsType(source, R.id.btn_reserve, "field 'btnReserve'", AppCompatButton.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", CardView.class);
    }

    @Override
    public void unbind() {
        CarRentalAdapter.CarHolder target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCarName = null;
        target.txtCapacity = null;
        target.txtPrice = null;
        target.imgCar = null;
        target.btnReserve = null;
        target.layoutMain = null;
    }
}
