/*
 * Fills RegisterPhoneActivity's toolbar, phone field and continue button by looking up each view
 * id under a source view. unbind sets those three fields back to null. A second unbind call
 * throws.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RegisterPhoneActivity_ViewBinding implements Unbinder {
  private RegisterPhoneActivity target;

  public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target) {
    // Searches from the window decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.fabContinue = Utils.findRequiredViewAsType(source, R.id.fab_continue, "field 'fabContinue'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    RegisterPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtPhone = null;
    target.fabContinue = null;
  }
}
