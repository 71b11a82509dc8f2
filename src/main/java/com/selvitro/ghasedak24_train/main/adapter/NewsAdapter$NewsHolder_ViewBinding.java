/*
 * Attaches the views of one news card to the fields of NewsAdapter.NewsHolder and nulls them again
 * on unbind(). The holder's click listener is attached to cardMain right after these lookups.
 * Every id here must exist in the news row layout with the stated type.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class NewsAdapter$NewsHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsHolder target;

  public NewsAdapter$NewsHolder_ViewBinding(NewsAdapter.NewsHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type fails the lookup with an error naming the field, so every
    // one of these six views must exist in the news row layout.
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txt_rate, "field 'txtRate'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtViewCount = Utils.findRequiredViewAsType(source, R.id.txt_view_count, "field 'txtViewCount'", TextView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.cardMain = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'cardMain'", CardView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsHolder target = this.target;
    // The guard throws if unbind() runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRate = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtViewCount = null;
    target.imgNews = null;
    target.cardMain = null;
  }
}
