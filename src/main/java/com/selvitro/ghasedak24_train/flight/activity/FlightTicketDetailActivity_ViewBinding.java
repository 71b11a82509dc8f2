/*
 * Binds the seventeen view fields of FlightTicketDetailActivity by resource id and type when
 * ButterKnife.bind(this) runs in its onCreate, and nulls them again in unbind. Each lookup throws,
 * naming the field, if its id is missing from the layout or the view found there has a different
 * type.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class FlightTicketDetailActivity_ViewBinding implements Unbinder {
  private FlightTicketDetailActivity target;

  /**
   * The decor view is the search root, so setContentView must come first, which the activity's
   * onCreate does before binding.
   */
  public FlightTicketDetailActivity_ViewBinding(FlightTicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is stored first so unbind can reach it; a failed lookup aborts the constructor with the
   * earlier fields already assigned.
   */
  public FlightTicketDetailActivity_ViewBinding(FlightTicketDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgFrom = Utils.findRequiredViewAsType(source, R.id.img_from, "field 'imgFrom'", ImageView.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txtDestination'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAdultPrice = Utils.findRequiredViewAsType(source, R.id.txt_adult_price, "field 'txtAdultPrice'", TextView.class);
    target.txtChildPrice = Utils.findRequiredViewAsType(source, R.id.txt_child_price, "field 'txtChildPrice'", TextView.class);
    target.txtInfantPrice = Utils.findRequiredViewAsType(source, R.id.txt_infant_price, "field 'txtInfantPrice'", TextView.class);
    target.txtShenaseNerkhi = Utils.findRequiredViewAsType(source, R.id.txt_shenase_nerkhi, "field 'txtShenaseNerkhi'", TextView.class);
    target.txtAirPlane = Utils.findRequiredViewAsType(source, R.id.txt_air_plane, "field 'txtAirPlane'", TextView.class);
    target.txtFlightNumber = Utils.findRequiredViewAsType(source, R.id.txt_flight_number, "field 'txtFlightNumber'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txt_capacity, "field 'txtCapacity'", TextView.class);
    target.txtSeatClass = Utils.findRequiredViewAsType(source, R.id.txt_seat_class, "field 'txtSeatClass'", TextView.class);
    target.txtTicketType = Utils.findRequiredViewAsType(source, R.id.txt_ticket_type, "field 'txtTicketType'", TextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", AppCompatButton.class);
    // btnRules is a RelativeLayout, not a Button; the activity only sets a click listener on it
    // and calls performClick, both of which any View supports.
    target.btnRules = Utils.findRequiredViewAsType(source, R.id.btn_rules, "field 'btnRules'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FlightTicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of the view fields, such as btnRules.performClick in a rules retry,
    // finds null.
    target.toolbar = null;
    target.imgFrom = null;
    target.txtOrigin = null;
    target.txtDestination = null;
    target.txtCompanyName = null;
    target.txtTime = null;
    target.txtAdultPrice = null;
    target.txtChildPrice = null;
    target.txtInfantPrice = null;
    target.txtShenaseNerkhi = null;
    target.txtAirPlane = null;
    target.txtFlightNumber = null;
    target.txtCapacity = null;
    target.txtSeatClass = null;
    target.txtTicketType = null;
    target.btnSearch = null;
    target.btnRules = null;
  }
}
