/*
 * Connects the @BindView fields of HotelFactorActivity to views in its layout and disconnects them
 * again. ButterKnife.bind(this) in onCreate reaches this class by its name after setContentView,
 * and the single-argument constructor searches the window's decor view, so the layout must already
 * be set. Each field is assigned through Utils.findRequiredViewAsType, which throws an exception
 * naming the field when the id is missing or the view has another type.
 */
package com.selvitro.ghasedak24_train.hotel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class HotelFactorActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that is how a repeated unbind is detected.
     */
    private HotelFactorActivity target;

    public HotelFactorActivity_ViewBinding(HotelFactorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HotelFactorActivity_ViewBinding(HotelFactorActivity target, View source) {
        this.target = target;

        // Each lookup is independent of the others, and the quoted text only labels the error
        // message for that field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txt_hotel_name = Utils.findRequiredViewAsType(source, R.id.txt_hotel_name, "field 'txt_hotel_name'", TextView.class);
        target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
        target.txt_dep_date = Utils.findRequiredViewAsType(source, R.id.txt_dep_date, "field 'txt_dep_date'", TextView.class);
        target.txt_ret_date = Utils.findRequiredViewAsType(source, R.id.txt_ret_date, "field 'txt_ret_date'", TextView.class);
        target.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", LinearLayout.class);
        target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", LinearLayout.class);
        target.btn_get_ticket = Utils.findRequiredViewAsType(source, R.id.btn_get_ticket, "field 'btn_get_ticket'", Button.class);
        target.layout_failed = Utils.findRequiredViewAsType(source, R.id.layout_failed, "field 'layout_failed'", LinearLayout.class);
        target.txt_call = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txt_call'", TextView.class);
        target.btn_show_ticket = Utils.findRequiredViewAsType(source, R.id.btn_show_ticket, "field 'btn_show_ticket'", Button.class);
        target.layoutTerms = Utils.findRequiredViewAsType(source, R.id.layout_terms, "field 'layoutTerms'", ConstraintLayout.class);
        target.layoutTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_terms_checkBox, "field 'layoutTermsCheckBox'", CheckBox.class);
    }

    /**
     * Clears the stored target first, so a second call throws IllegalStateException instead of
     * clearing again, then sets every bound field to null, after which any use of those views in
     * the activity would hit a null reference.
     */
    @Override
    public void unbind() {
        HotelFactorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txt_hotel_name = null;
        target.txt_city = null;
        target.txt_dep_date = null;
        target.txt_ret_date = null;
        target.layout_progress = null;
        target.layout_success = null;
        target.btn_get_ticket = null;
        target.layout_failed = null;
        target.txt_call = null;
        target.btn_show_ticket = null;
        target.layoutTerms = null;
        target.layoutTermsCheckBox = null;
    }
}
