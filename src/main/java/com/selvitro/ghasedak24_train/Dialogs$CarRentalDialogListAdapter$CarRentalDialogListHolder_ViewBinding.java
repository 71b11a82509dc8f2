/*
 * Connects a CarRentalDialogListHolder to the views of one car-rental row. The constructor looks
 * up each view by id in the row and stores it in the holder's field of the same role, and unbind()
 * clears those fields again. ButterKnife.bind(this, itemView) in the holder's constructor leads
 * here, so the fields are set before the holder adds its click listener.
 */
package com.selvitro.ghasedak24_train;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class Dialogs$CarRentalDialogListAdapter$CarRentalDialogListHolder_ViewBinding implements Unbinder {

    private Dialogs.CarRentalDialogListAdapter.CarRentalDialogListHolder target;

    @UiThread
    public Dialogs$CarRentalDialogListAdapter$CarRentalDialogListHolder_ViewBinding(Dialogs.CarRentalDialogListAdapter.CarRentalDialogListHolder target, View source) {
        this.target = target;

        // Each lookup is a required one, so a row layout missing any of these ids fails here with
        // the field's name in the message.
        target.txtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
        target.line = butterknife.internal.Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.layoutMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        Dialogs.CarRentalDialogListAdapter.CarRentalDialogListHolder target = this.target;
        // A binding can be cleared only once, because the target reference is dropped on the first
        // call; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtCode = null;
        target.line = null;
        target.layoutMain = null;
    }
}
