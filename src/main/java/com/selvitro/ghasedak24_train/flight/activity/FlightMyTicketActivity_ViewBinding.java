/*
 * Connects FlightMyTicketActivity's four annotated view fields to the views in its layout, and
 * disconnects them on unbind. Each lookup is checked against the field's declared view class.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightMyTicketActivity_ViewBinding implements Unbinder {
    private FlightMyTicketActivity target;

    /**
     * With only an activity given, the lookups search the window's decor view, which covers the
     * whole content layout.
     */
    public FlightMyTicketActivity_ViewBinding(FlightMyTicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlightMyTicketActivity_ViewBinding(FlightMyTicketActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtNotFound = Utils.findRequiredViewAsType(source, R.id.txt_not_found, "field 'txtNotFound'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FlightMyTicketActivity target = this.target;
        // unbind works once. The target is cleared before the fields, so a second call throws
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.txtNotFound = null;
        target.progressBar = null;
    }
}
