/*
 * ButterKnife binder for IntroActivity. The constructor looks up each bound view by id, in the
 * window's decor view unless a source view is given, and writes it into the activity's
 * package-visible fields. findRequiredViewAsType throws if a view is missing or of the wrong type.
 * unbind nulls those fields and may be called only once.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;
import com.mursaat.extendedtextview.AnimatedGradientTextView;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.img_train = Utils.findRequiredViewAsType(source, R.id.img_train, "field 'img_train'", ImageView.class);
    target.back1 = Utils.findRequiredViewAsType(source, R.id.back_1, "field 'back1'", ImageView.class);
    target.back2 = Utils.findRequiredViewAsType(source, R.id.back_2, "field 'back2'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", AnimatedGradientTextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", AnimatedGradientTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_train = null;
    target.back1 = null;
    target.back2 = null;
    target.txtTitle = null;
    target.textView = null;
    target.progressBar = null;
  }
}
