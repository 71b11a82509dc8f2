/*
 * ButterKnife binding for FlightPassengersActivity that assigns each annotated view field from the
 * layout and clears them all on unbind. Every lookup is required and typed, so a missing id or a
 * view of the wrong class fails at bind time, with the field named in the error.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightPassengersActivity_ViewBinding implements Unbinder {
  private FlightPassengersActivity target;

  public FlightPassengersActivity_ViewBinding(FlightPassengersActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FlightPassengersActivity_ViewBinding(FlightPassengersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtAllDesc = Utils.findRequiredViewAsType(source, R.id.txt_all_desc, "field 'txtAllDesc'", TextView.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txtAll'", TextView.class);
    target.txtChild = Utils.findRequiredViewAsType(source, R.id.txt_child, "field 'txtChild'", TextView.class);
    target.txtAdult = Utils.findRequiredViewAsType(source, R.id.txt_adult, "field 'txtAdult'", TextView.class);
    target.txtInfant = Utils.findRequiredViewAsType(source, R.id.txt_infant, "field 'txtInfant'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnAddPassenger = Utils.findRequiredViewAsType(source, R.id.btn_add_passenger, "field 'btnAddPassenger'", Button.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    FlightPassengersActivity target = this.target;
    // Unbinding works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding references to the views after unbind.
    target.toolbar = null;
    target.txtAllDesc = null;
    target.txtAll = null;
    target.txtChild = null;
    target.txtAdult = null;
    target.txtInfant = null;
    target.recyclerView = null;
    target.btnAddPassenger = null;
    target.btnContinue = null;
  }
}
