/*
 * Assigns the bound toolbar into a RegisterNewCar and later clears it; the target reference is
 * dropped on unbind, so a second unbind throws.
 */
package com.selvitro.ghasedak24_train.carTolls.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class RegisterNewCar_ViewBinding implements Unbinder {

    private RegisterNewCar target;

    @UiThread
    public RegisterNewCar_ViewBinding(RegisterNewCar target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterNewCar_ViewBinding(RegisterNewCar target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not a Toolbar, and
        // the field description names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.registerNewCarToolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterNewCar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so the binding no longer holds the activity.
        this.target = null;

        target.toolbar = null;
    }
}
