/*
 * ButterKnife binding for VoteActivity. The constructor finds the three vote-count text views in
 * the source view and stores them in the activity's fields, and unbind sets them back to null.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class VoteActivity_ViewBinding implements Unbinder {
  private VoteActivity target;

  @UiThread
  public VoteActivity_ViewBinding(VoteActivity target, View source) {
    this.target = target;

    target.tvTotalNo = Utils.findRequiredViewAsType(source, R.id.vote_tv_total_no, "field 'tvTotalNo'", TextView.class);
    target.tvOriginNo = Utils.findRequiredViewAsType(source, R.id.vote_tv_origin_no, "field 'tvOriginNo'", TextView.class);
    // Each lookup is required: a missing id or a view of the wrong type makes ButterKnife throw
    // during binding.
    target.tvActorNo = Utils.findRequiredViewAsType(source, R.id.vote_tv_actor_no, "field 'tvActorNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalNo = null;
    target.tvOriginNo = null;
    target.tvActorNo = null;
  }
}
