/*
 * Binds the log list view of CardOrderLogFragment and clears it later. The constructor assigns
 * rvLog from rv_log and fails if that view is absent or of the wrong type. unbind nulls both the
 * target and rvLog.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CardOrderLogFragment_ViewBinding implements Unbinder {
  private CardOrderLogFragment target;

  @UiThread
  public CardOrderLogFragment_ViewBinding(CardOrderLogFragment target, View source) {
    this.target = target;

    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rvLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardOrderLogFragment target = this.target;
    // A second call to unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLog = null;
  }
}
