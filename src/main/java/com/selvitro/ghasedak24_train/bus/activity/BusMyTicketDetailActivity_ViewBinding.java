/*
 * Connects each view field of BusMyTicketDetailActivity to its view in a root view, and clears
 * those links again. The one-argument constructor, which ButterKnife.bind(activity) finds and
 * constructs by this class's name, searches the window's decor view. The two-argument constructor
 * looks up every id with findRequiredViewAsType, which fails with the quoted field name when a
 * view is missing or has another type. unbind nulls the stored target and every field it set. A
 * second unbind throws IllegalStateException.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class BusMyTicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private BusMyTicketDetailActivity target;

  public BusMyTicketDetailActivity_ViewBinding(BusMyTicketDetailActivity target) {
    // The decor view covers the whole window, so this only works after setContentView, which is
    // why onCreate calls ButterKnife.bind after it.
    this(target, target.getWindow().getDecorView());
  }

  public BusMyTicketDetailActivity_ViewBinding(BusMyTicketDetailActivity target, View source) {
    this.target = target;

    // Each line assigns a package-visible field of the activity. A new @BindView field needs a
    // matching lookup here and a matching null assignment in unbind, or it stays unset or keeps
    // its view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_origin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txt_origin'", TextView.class);
    target.txt_destination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txt_destination'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.txt_date_ret = Utils.findRequiredViewAsType(source, R.id.txt_date_ret, "field 'txt_date_ret'", TextView.class);
    target.txt_time_ret = Utils.findRequiredViewAsType(source, R.id.txt_time_ret, "field 'txt_time_ret'", TextView.class);
    target.txt_count_ret = Utils.findRequiredViewAsType(source, R.id.txt_count_ret, "field 'txt_count_ret'", TextView.class);
    target.txt_go_price = Utils.findRequiredViewAsType(source, R.id.txt_go_price, "field 'txt_go_price'", TextView.class);
    target.txt_back_price = Utils.findRequiredViewAsType(source, R.id.txt_back_price, "field 'txt_back_price'", TextView.class);
    target.txt_offer = Utils.findRequiredViewAsType(source, R.id.txt_offer, "field 'txt_offer'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.img_gateway = Utils.findRequiredViewAsType(source, R.id.img_gateway, "field 'img_gateway'", ImageView.class);
    target.layout_see = Utils.findRequiredViewAsType(source, R.id.layout_see, "field 'layout_see'", CardView.class);
    target.layout_download = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layout_download'", CardView.class);
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", CardView.class);
    target.layout_cancel = Utils.findRequiredViewAsType(source, R.id.layout_cancel, "field 'layout_cancel'", CardView.class);
    target.layout_messages = Utils.findRequiredViewAsType(source, R.id.layout_messages, "field 'layout_messages'", CardView.class);
    target.recycler_messages = Utils.findRequiredViewAsType(source, R.id.recycler_messages, "field 'recycler_messages'", RecyclerView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_buy_date = Utils.findRequiredViewAsType(source, R.id.txt_buy_date, "field 'txt_buy_date'", TextView.class);
    target.group_ret = Utils.findRequiredViewAsType(source, R.id.group_ret, "field 'group_ret'", Group.class);
    target.txt_ret_origin = Utils.findRequiredViewAsType(source, R.id.txt_ret_origin, "field 'txt_ret_origin'", TextView.class);
    target.txt_ret_destination = Utils.findRequiredViewAsType(source, R.id.txt_ret_destination, "field 'txt_ret_destination'", TextView.class);
    target.img_gender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'img_gender'", ImageView.class);
    target.layout_offer = Utils.findRequiredViewAsType(source, R.id.layout_offer, "field 'layout_offer'", ConstraintLayout.class);
    // The last lookup; all thirty fields are now set, and any missing id would already have thrown
    // before the activity used them.
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusMyTicketDetailActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind call
    // reaches the exception above.
    this.target = null;

    // Nulling each field drops the activity's references to its views, mirroring the assignments
    // made in the constructor one for one.
    target.toolbar = null;
    target.txt_origin = null;
    target.txt_destination = null;
    target.txt_date = null;
    target.txt_time = null;
    target.txt_count = null;
    target.txt_date_ret = null;
    target.txt_time_ret = null;
    target.txt_count_ret = null;
    target.txt_go_price = null;
    target.txt_back_price = null;
    target.txt_offer = null;
    target.txt_price = null;
    target.img_gateway = null;
    target.layout_see = null;
    target.layout_download = null;
    target.layout_share = null;
    target.layout_cancel = null;
    target.layout_messages = null;
    target.recycler_messages = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_email = null;
    target.txt_buy_date = null;
    target.group_ret = null;
    target.txt_ret_origin = null;
    target.txt_ret_destination = null;
    target.img_gender = null;
    target.layout_offer = null;
    target.img_arrow = null;
  }
}
