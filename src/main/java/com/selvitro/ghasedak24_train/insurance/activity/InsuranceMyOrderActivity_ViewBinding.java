/*
 * Fills the four view fields of InsuranceMyOrderActivity by id, taking them from the window's
 * decor view unless a source view is given, and nulls them again on unbind.
 * Utils.findRequiredViewAsType fails at bind time if a view is missing or has the wrong type. The
 * description string it receives names the field in that error.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class InsuranceMyOrderActivity_ViewBinding implements Unbinder {
  private InsuranceMyOrderActivity target;

  public InsuranceMyOrderActivity_ViewBinding(InsuranceMyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceMyOrderActivity_ViewBinding(InsuranceMyOrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtNotFound = Utils.findRequiredViewAsType(source, R.id.txt_not_found, "field 'txtNotFound'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    InsuranceMyOrderActivity target = this.target;
    // Unbinding works only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.txtNotFound = null;
    target.progressBar = null;
  }
}
