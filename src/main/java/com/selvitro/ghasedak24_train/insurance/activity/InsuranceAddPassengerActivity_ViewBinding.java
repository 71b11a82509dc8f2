/*
 * Links the activity's three view fields to views found by ID and clears them on unbind. The
 * single-argument constructor searches from the window's decor view. Each lookup throws if the ID
 * is missing or has another type, and unbind may be called only once.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceAddPassengerActivity_ViewBinding implements Unbinder {
  private InsuranceAddPassengerActivity target;

  public InsuranceAddPassengerActivity_ViewBinding(InsuranceAddPassengerActivity target) {
    // Views are looked up under the whole window, so the layout must already be set; that is why
    // bind is called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceAddPassengerActivity_ViewBinding(InsuranceAddPassengerActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", AppCompatButton.class);
    target.recyclerPassengers = Utils.findRequiredViewAsType(source, R.id.recycler_passengers, "field 'recyclerPassengers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InsuranceAddPassengerActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the view hierarchy.
    target.toolbar = null;
    target.btnContinue = null;
    target.recyclerPassengers = null;
  }
}
