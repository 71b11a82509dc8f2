/*
 * Binds a DrawerAdapter.NewsHolder to its drawer row by finding the icon, name and root card views
 * in the source view and storing them on the holder, and unbind nulls those fields.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class DrawerAdapter$NewsHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.NewsHolder target;

  @UiThread
  public DrawerAdapter$NewsHolder_ViewBinding(DrawerAdapter.NewsHolder target, View source) {
    this.target = target;

    target.material_drawer_icon = Utils.findRequiredViewAsType(source, R.id.material_drawer_icon, "field 'material_drawer_icon'", ImageView.class);
    target.material_drawer_name = Utils.findRequiredViewAsType(source, R.id.material_drawer_name, "field 'material_drawer_name'", TextView.class);
    // The holder field called exit is the row's root card, and DrawerAdapter uses it to receive
    // taps.
    target.exit = Utils.findRequiredViewAsType(source, R.id.drawer_item_primery_root, "field 'exit'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerAdapter.NewsHolder target = this.target;
    // This check is reached on any second call, because the first unbind clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.material_drawer_icon = null;
    target.material_drawer_name = null;
    target.exit = null;
  }
}
