/*
 * Binds FlightSearchActivity's annotated view fields to views found in a layout and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one looks up each id in the given view, and ButterKnife throws if a view is absent
 * or of another type, naming the field in the message.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private FlightSearchActivity target;

  public FlightSearchActivity_ViewBinding(FlightSearchActivity target) {
    // The decor view contains all of the activity's content, so every bound id can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public FlightSearchActivity_ViewBinding(FlightSearchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.layoutOrigin = Utils.findRequiredViewAsType(source, R.id.layout_origin, "field 'layoutOrigin'", LinearLayout.class);
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.layoutDestination = Utils.findRequiredViewAsType(source, R.id.layout_destination, "field 'layoutDestination'", LinearLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", LinearLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    target.card_speech = Utils.findRequiredViewAsType(source, R.id.card_speech, "field 'card_speech'", CardView.class);
    target.txt_speech_example = Utils.findRequiredViewAsType(source, R.id.txt_speech_example, "field 'txt_speech_example'", TextView.class);
  }

  @Override
  public void unbind() {
    FlightSearchActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to its views.
    target.toolbar = null;
    target.txtOrigin = null;
    target.layoutOrigin = null;
    target.imgSwitch = null;
    target.txtDestination = null;
    target.layoutDestination = null;
    target.txtDate = null;
    target.layoutDate = null;
    target.txtNumber = null;
    target.layoutNumber = null;
    target.btnSearch = null;
    target.card_speech = null;
    target.txt_speech_example = null;
  }
}
