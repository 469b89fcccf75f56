/*
 * Fills three TextView fields of ConversationActivity from the layout by id and clears them in
 * unbind. Each lookup is required, so a layout missing one of these ids fails at bind time.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    target.tvTotalNo = Utils.findRequiredViewAsType(source, R.id.topic_tv_total_no, "field 'tvTotalNo'", TextView.class);
    target.tvOriginNo = Utils.findRequiredViewAsType(source, R.id.topic_tv_origin_no, "field 'tvOriginNo'", TextView.class);
    target.tvActorNo = Utils.findRequiredViewAsType(source, R.id.topic_tv_actor_no, "field 'tvActorNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalNo = null;
    target.tvOriginNo = null;
    target.tvActorNo = null;
  }
}
