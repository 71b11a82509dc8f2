/*
 * Binds the views of the choose screen's layout onto ChooseActivity's fields and later clears
 * them. The constructor looks up each view by resource id under a root view and casts it to the
 * expected widget type. unbind nulls the same fields so the activity stops holding the views.
 * Construction must come first, and unbind may run only once per binding object.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;
import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;

public class ChooseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, which marks this binding
   * as cleared.
   */
  private ChooseActivity target;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the window can be
   * found, including the drawer and its navigation view.
   */
  public ChooseActivity_ViewBinding(ChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts an explicit root, so callers can bind against a view other than the decor view.
   */
  public ChooseActivity_ViewBinding(ChooseActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class, and the quoted string names the field in that error message. A mismatch
    // therefore stops construction at the first bad line, and the fields assigned before it stay
    // assigned.
    target.cardInternalFlight = Utils.findRequiredViewAsType(source, R.id.card_internal_flight, "field 'cardInternalFlight'", CardView.class);
    target.cardTrain = Utils.findRequiredViewAsType(source, R.id.card_train, "field 'cardTrain'", CardView.class);
    target.cardBus = Utils.findRequiredViewAsType(source, R.id.card_bus, "field 'cardBus'", CardView.class);
    target.cardInsurance = Utils.findRequiredViewAsType(source, R.id.card_insurance, "field 'cardInsurance'", CardView.class);
    target.cardHotel = Utils.findRequiredViewAsType(source, R.id.card_hotel, "field 'cardHotel'", CardView.class);
    target.cardCarRental = Utils.findRequiredViewAsType(source, R.id.card_car_rental, "field 'cardCarRental'", CardView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", ConstraintLayout.class);
    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'recyclerNews'", RecyclerView.class);
    target.txtSupportCall = Utils.findRequiredViewAsType(source, R.id.txt_support_call, "field 'txtSupportCall'", TextView.class);
    target.txtInstagram = Utils.findRequiredViewAsType(source, R.id.txt_instagram, "field 'txtInstagram'", TextView.class);
    target.txtWhatsapp = Utils.findRequiredViewAsType(source, R.id.txt_whatsapp, "field 'txtWhatsapp'", TextView.class);
    target.layoutSupportCall = Utils.findRequiredViewAsType(source, R.id.layout_support_call, "field 'layoutSupportCall'", ConstraintLayout.class);
    target.layoutSupportInstagram = Utils.findRequiredViewAsType(source, R.id.layout_support_instagram, "field 'layoutSupportInstagram'", ConstraintLayout.class);
    target.layoutSupportWhatsapp = Utils.findRequiredViewAsType(source, R.id.layout_support_whatsapp, "field 'layoutSupportWhatsapp'", ConstraintLayout.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'imageSlider'", SliderView.class);
    target.imageSliderImg = Utils.findRequiredViewAsType(source, R.id.image_slider_img, "field 'imageSliderImg'", ImageView.class);
    target.cardSlider = Utils.findRequiredViewAsType(source, R.id.card_slider, "field 'cardSlider'", CardView.class);
    target.recyclerArticles = Utils.findRequiredViewAsType(source, R.id.recycler_articles, "field 'recyclerArticles'", RecyclerView.class);
    // These ids carry a choose_ prefix and the field names differ from them; for example,
    // driver_layout is filled from choose_driver_layout as a DrawerLayout.
    target.navigation_view = Utils.findRequiredViewAsType(source, R.id.choose_navigation_view, "field 'navigation_view'", NavigationView.class);
    target.driver_layout = Utils.findRequiredViewAsType(source, R.id.choose_driver_layout, "field 'driver_layout'", DrawerLayout.class);
    target.drawer_recycler = Utils.findRequiredViewAsType(source, R.id.choose_drawer_recycler, "field 'drawer_recycler'", RecyclerView.class);
    // exit is bound to the parent layout choose_exit_parent, a RelativeLayout, not to a button.
    target.exit = Utils.findRequiredViewAsType(source, R.id.choose_exit_parent, "field 'exit'", RelativeLayout.class);
    target.txtNewsTitle = Utils.findRequiredViewAsType(source, R.id.txt_news_title, "field 'txtNewsTitle'", TextView.class);
    target.txtArticleTitle = Utils.findRequiredViewAsType(source, R.id.txt_articles_title, "field 'txtArticleTitle'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.cardRoot = Utils.findRequiredViewAsType(source, R.id.card_root, "field 'cardRoot'", CardView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    ChooseActivity target = this.target;
    // A second unbind call finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, in the same order, so none of the views outlive
    // the binding through the activity.
    target.cardInternalFlight = null;
    target.cardTrain = null;
    target.cardBus = null;
    target.cardInsurance = null;
    target.cardHotel = null;
    target.cardCarRental = null;
    target.layoutMenu = null;
    target.recyclerNews = null;
    target.txtSupportCall = null;
    target.txtInstagram = null;
    target.txtWhatsapp = null;
    target.layoutSupportCall = null;
    target.layoutSupportInstagram = null;
    target.layoutSupportWhatsapp = null;
    target.imageSlider = null;
    target.imageSliderImg = null;
    target.cardSlider = null;
    target.recyclerArticles = null;
    target.navigation_view = null;
    target.driver_layout = null;
    target.drawer_recycler = null;
    target.exit = null;
    target.txtNewsTitle = null;
    target.txtArticleTitle = null;
    target.logo = null;
    target.cardRoot = null;
  }
}
