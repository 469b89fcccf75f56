/*
 * Binds the send activity's recycler view by id and wires the send button to a click action
 * holding this binding and the activity. unbind reverses this once.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class SalarySendActivity_ViewBinding implements Unbinder {
  private SalarySendActivity target;
  private View sendView;

  @UiThread
  public SalarySendActivity_ViewBinding(SalarySendActivity target, View source) {
    this.target = target;

    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_send_wages, "field 'rvUserList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_send_wage, "method 'onSend'");
    sendView = view;
    view.setOnClickListener(new SalarySendClickAction(this, target));
  }

  /**
   * target is cleared first, so a second call throws. The send button's listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SalarySendActivity target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;
    target.rvUserList = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
