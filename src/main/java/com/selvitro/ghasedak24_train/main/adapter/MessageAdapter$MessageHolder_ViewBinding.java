/*
 * Attaches the single message text view of MessageAdapter.MessageHolder and nulls it again when
 * unbind() is called.
 */
package com.selvitro.ghasedak24_train.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitro.ghasedak24_train.R;

public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target, View source) {
    this.target = target;

    // The lookup fails with an error naming txtMessage if the row layout has no text_1 TextView.
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageHolder target = this.target;
    // Calling unbind() twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
  }
}
