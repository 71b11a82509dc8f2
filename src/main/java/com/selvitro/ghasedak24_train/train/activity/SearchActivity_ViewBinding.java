/*
 * Connects SearchActivity's bound view fields to views found in a layout, and clears them again.
 * The one-argument constructor uses the activity's window decor view as the root. The two-argument
 * constructor resolves each id under that root, casts it and stores it in the matching activity
 * field. The widgets include standard layouts, text and image views, radio buttons, a material
 * FloatingActionButton and a SegmentedGroup. unbind nulls every field it set and then refuses
 * further calls.
 */
package com.selvitro.ghasedak24_train.train.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are populated. Setting it to null in unbind marks the bindings as
   * cleared.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view covers the entire window content, so the search layout must already be set as
    // the content view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Every lookup finds the id under source and casts it to the class given. A missing id or a
    // wrong type fails with an exception naming the field from the description string.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layout_origin = Utils.findRequiredViewAsType(source, R.id.layout_origin, "field 'layout_origin'", LinearLayout.class);
    target.txt_origin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txt_origin'", TextView.class);
    target.layout_destination = Utils.findRequiredViewAsType(source, R.id.layout_destination, "field 'layout_destination'", LinearLayout.class);
    target.txt_destination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txt_destination'", TextView.class);
    target.layout_number = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    target.layout_go_date = Utils.findRequiredViewAsType(source, R.id.layout_go_date, "field 'layout_go_date'", LinearLayout.class);
    target.txt_go_date = Utils.findRequiredViewAsType(source, R.id.txt_go_date, "field 'txt_go_date'", TextView.class);
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", AppCompatButton.class);
    target.txt_coupe = Utils.findRequiredViewAsType(source, R.id.txt_coupe, "field 'txt_coupe'", TextView.class);
    target.img_number = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'img_number'", ImageView.class);
    target.img_gender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'img_gender'", ImageView.class);
    target.txt_gender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txt_gender'", TextView.class);
    target.layout_gender = Utils.findRequiredViewAsType(source, R.id.layout_gender, "field 'layout_gender'", LinearLayout.class);
    target.txt_back_date = Utils.findRequiredViewAsType(source, R.id.txt_back_date, "field 'txt_back_date'", TextView.class);
    target.layout_back_date = Utils.findRequiredViewAsType(source, R.id.layout_back_date, "field 'layout_back_date'", LinearLayout.class);
    target.img_back_date = Utils.findRequiredViewAsType(source, R.id.img_back_date, "field 'img_back_date'", ImageView.class);
    // The segmented control comes from an external library, so its class must match the widget
    // declared for segment_date in the layout.
    target.segment_date = Utils.findRequiredViewAsType(source, R.id.segment_date, "field 'segment_date'", SegmentedGroup.class);
    target.fab_microphone = Utils.findRequiredViewAsType(source, R.id.fab_microphone, "field 'fab_microphone'", FloatingActionButton.class);
    target.txt_speech_example = Utils.findRequiredViewAsType(source, R.id.txt_speech_example, "field 'txt_speech_example'", TextView.class);
    // Both radio buttons are bound separately, so the activity reads or sets each one through its
    // own field.
    target.radio_go_back = Utils.findRequiredViewAsType(source, R.id.radio_go_back, "field 'radio_go_back'", RadioButton.class);
    target.radio_go = Utils.findRequiredViewAsType(source, R.id.radio_go, "field 'radio_go'", RadioButton.class);
    target.card_speech = Utils.findRequiredViewAsType(source, R.id.card_speech, "field 'card_speech'", CardView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Throws if the bindings were already cleared, so a double unbind surfaces immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeat call is caught by
    // the guard.
    this.target = null;

    // Each field assigned in the constructor is set to null here. The two lists must stay in step
    // when a bound field is added or removed.
    target.toolbar = null;
    target.layout_origin = null;
    target.txt_origin = null;
    target.layout_destination = null;
    target.txt_destination = null;
    target.layout_number = null;
    target.txt_number = null;
    target.layout_go_date = null;
    target.txt_go_date = null;
    target.img_switch = null;
    target.btn_search = null;
    target.txt_coupe = null;
    target.img_number = null;
    target.img_gender = null;
    target.txt_gender = null;
    target.layout_gender = null;
    target.txt_back_date = null;
    target.layout_back_date = null;
    target.img_back_date = null;
    target.segment_date = null;
    target.fab_microphone = null;
    target.txt_speech_example = null;
    target.radio_go_back = null;
    target.radio_go = null;
    target.card_speech = null;
  }
}
