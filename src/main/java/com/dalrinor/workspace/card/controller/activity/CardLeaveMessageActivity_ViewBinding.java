/*
 * Looks up the leave-message screen's list and pull layout in a source view, stores them in the
 * activity's fields, and clears those fields again on unbind.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.PullLayoutView;

public class CardLeaveMessageActivity_ViewBinding implements Unbinder {
  private CardLeaveMessageActivity target;

  @UiThread
  public CardLeaveMessageActivity_ViewBinding(CardLeaveMessageActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it has another type. The quoted field name is used
    // in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.pullLayoutView = Utils.findRequiredViewAsType(source, R.id.pull_layout_view, "field 'pullLayoutView'", PullLayoutView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardLeaveMessageActivity target = this.target;
    // The first unbind clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.pullLayoutView = null;
  }
}
