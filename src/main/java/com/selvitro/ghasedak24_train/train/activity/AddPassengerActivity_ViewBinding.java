/*
 * Binds AddPassengerActivity's view fields to views in its layout by id, and clears them again on
 * unbind. The first constructor searches from the window's root view; the second assigns each
 * field through a required, typed lookup.
 */
package com.selvitro.ghasedak24_train.train.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class AddPassengerActivity_ViewBinding implements Unbinder {
    private AddPassengerActivity target;

    public AddPassengerActivity_ViewBinding(AddPassengerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddPassengerActivity_ViewBinding(AddPassengerActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or holds another
        // view type, so the layout must contain all nine views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtAllDesc = Utils.findRequiredViewAsType(source, R.id.txt_all_desc, "field 'txtAllDesc'", TextView.class);
        target.txtAll = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txtAll'", TextView.class);
        target.txtChild = Utils.findRequiredViewAsType(source, R.id.txt_child, "field 'txtChild'", TextView.class);
        target.txtAdult = Utils.findRequiredViewAsType(source, R.id.txt_adult, "field 'txtAdult'", TextView.class);
        target.txtInfant = Utils.findRequiredViewAsType(source, R.id.txt_infant, "field 'txtInfant'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", AppCompatButton.class);
        target.btnAddPassenger = Utils.findRequiredViewAsType(source, R.id.btn_add_passenger, "field 'btnAddPassenger'", Button.class);
    }

    @Override
    public void unbind() {
        AddPassengerActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than pass silently; nulling the
        // fields drops the activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txtAllDesc = null;
        target.txtAll = null;
        target.txtChild = null;
        target.txtAdult = null;
        target.txtInfant = null;
        target.recyclerView = null;
        target.btnContinue = null;
        target.btnAddPassenger = null;
    }
}
