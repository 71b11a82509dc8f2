/*
 * Wires and clears the toolbar field of a CarTollsList. The constructor looks the view up by id
 * and assigns it, and unbind nulls it again, which may happen only once per binding.
 */
package com.selvitro.ghasedak24_train.carTolls.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class CarTollsList_ViewBinding implements Unbinder {

    private CarTollsList target;

    @UiThread
    public CarTollsList_ViewBinding(CarTollsList target) {
        // Searches the activity's whole window, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarTollsList_ViewBinding(CarTollsList target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.carTollsListToolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarTollsList target = this.target;
        // A second unbind call fails here because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
