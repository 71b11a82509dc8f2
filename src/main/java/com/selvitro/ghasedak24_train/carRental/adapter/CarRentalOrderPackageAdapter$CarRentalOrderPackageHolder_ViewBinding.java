/*
 * Binds the title, description, price and divider views of one order package row to a
 * CarRentalOrderPackageAdapter.CarRentalOrderPackageHolder, and clears them on unbind. Every id
 * must exist under the row view, or construction throws with the field name.
 */
package com.selvitro.ghasedak24_train.carRental.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarRentalOrderPackageAdapter$CarRentalOrderPackageHolder_ViewBinding implements Unbinder {
    private CarRentalOrderPackageAdapter.CarRentalOrderPackageHolder target;

    public CarRentalOrderPackageAdapter$CarRentalOrderPackageHolder_ViewBinding(CarRentalOrderPackageAdapter.CarRentalOrderPackageHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        // The divider is fetched as a plain View with no cast. The adapter only toggles its
        // visibility.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        CarRentalOrderPackageAdapter.CarRentalOrderPackageHolder target = this.target;
        // Throws if the bindings were already cleared by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtDescription = null;
        target.txtPrice = null;
        target.line = null;
    }
}
