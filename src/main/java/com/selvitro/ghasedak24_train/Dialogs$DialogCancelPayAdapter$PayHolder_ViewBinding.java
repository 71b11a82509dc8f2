/*
 * Connects a PayHolder to the views of one refund-option row. The constructor finds each view by
 * id and assigns it to the holder's field, and unbind() clears them. ButterKnife.bind in the
 * holder's constructor leads here, so layoutMain is set before the holder's click listener needs
 * it.
 */
package com.selvitro.ghasedak24_train;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class Dialogs$DialogCancelPayAdapter$PayHolder_ViewBinding implements Unbinder {

    private Dialogs.DialogCancelPayAdapter.PayHolder target;

    @UiThread
    public Dialogs$DialogCancelPayAdapter$PayHolder_ViewBinding(Dialogs.DialogCancelPayAdapter.PayHolder target, View source) {
        this.target = target;

        target.txtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
        target.line = butterknife.internal.Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The field is named layoutMain, but the row layout must provide the id layout_data for
        // it.
        target.layoutMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Dialogs.DialogCancelPayAdapter.PayHolder target = this.target;
        // Dropping the target first makes a repeated unbind() throw instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtDescription = null;
        target.line = null;
        target.layoutMain = null;
    }
}
