/*
 * Binds a BusSerarchActivity's view fields to its layout and clears them again. A constructor
 * finds each required view by id under a root view and assigns it straight into the activity's
 * fields. unbind() later nulls the same fields and can run only once per binding object.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * A null target records that unbind has already happened.
 */
public class BusSerarchActivity_ViewBinding implements Unbinder {
  private BusSerarchActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must be set first.
   */
  public BusSerarchActivity_ViewBinding(BusSerarchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or mismatched view class throws, and the quoted field name appears in the
   * message. Fields assigned before the failing lookup keep their values.
   */
  public BusSerarchActivity_ViewBinding(BusSerarchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.layoutOrigin = Utils.findRequiredViewAsType(source, R.id.layout_origin, "field 'layoutOrigin'", LinearLayout.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.layoutDestination = Utils.findRequiredViewAsType(source, R.id.layout_destination, "field 'layoutDestination'", LinearLayout.class);
    target.radioGoBack = Utils.findRequiredViewAsType(source, R.id.radio_go_back, "field 'radioGoBack'", RadioButton.class);
    target.radioGo = Utils.findRequiredViewAsType(source, R.id.radio_go, "field 'radioGo'", RadioButton.class);
    // This id must be a SegmentedGroup in the layout; the two radio buttons above are looked up
    // separately by their own ids.
    target.segmentDate = Utils.findRequiredViewAsType(source, R.id.segment_date, "field 'segmentDate'", SegmentedGroup.class);
    target.txtGoDate = Utils.findRequiredViewAsType(source, R.id.txt_go_date, "field 'txtGoDate'", TextView.class);
    target.layoutGoDate = Utils.findRequiredViewAsType(source, R.id.layout_go_date, "field 'layoutGoDate'", LinearLayout.class);
    target.imgReturnDate = Utils.findRequiredViewAsType(source, R.id.img_return_date, "field 'imgReturnDate'", ImageView.class);
    target.txtReturnDate = Utils.findRequiredViewAsType(source, R.id.txt_return_date, "field 'txtReturnDate'", TextView.class);
    target.layoutReturnDate = Utils.findRequiredViewAsType(source, R.id.layout_return_date, "field 'layoutReturnDate'", LinearLayout.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
    // The layout must declare this id as a material FloatingActionButton.
    target.fab_microphone = Utils.findRequiredViewAsType(source, R.id.fab_microphone, "field 'fab_microphone'", FloatingActionButton.class);
    target.txt_speech_example = Utils.findRequiredViewAsType(source, R.id.txt_speech_example, "field 'txt_speech_example'", TextView.class);
    target.card_speech = Utils.findRequiredViewAsType(source, R.id.card_speech, "field 'card_speech'", CardView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity can still be reached after the field is cleared.
    BusSerarchActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so views are no longer referenced from
    // the activity. New bindings need a matching line.
    target.toolbar = null;
    target.txtOrigin = null;
    target.layoutOrigin = null;
    target.txtDestination = null;
    target.layoutDestination = null;
    target.radioGoBack = null;
    target.radioGo = null;
    target.segmentDate = null;
    target.txtGoDate = null;
    target.layoutGoDate = null;
    target.imgReturnDate = null;
    target.txtReturnDate = null;
    target.layoutReturnDate = null;
    target.txtSearch = null;
    target.fab_microphone = null;
    target.txt_speech_example = null;
    target.card_speech = null;
  }
}
