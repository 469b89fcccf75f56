/*
 * Wires ChatExpressionCollectActivity's view fields to layout views by id and attaches the delete
 * click handler, then undoes all of it in unbind. Each lookup is required, so the constructor
 * fails if the source view lacks one of these ids; unbind may be called once only.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ChatExpressionCollectActivity_ViewBinding implements Unbinder {
  private ChatExpressionCollectActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View tvDelView;

  @UiThread
  public ChatExpressionCollectActivity_ViewBinding(ChatExpressionCollectActivity target, View source) {
    this.target = target;

    View view;
    target.expressRv = Utils.findRequiredViewAsType(source, R.id.rv_expression_collect, "field 'expressRv'", RecyclerView.class);
    target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_bottom_delete, "field 'rlDel'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_exp, "field 'tvTotal'", TextView.class);
    // The description string names onDelClick as the handler, which is reached through
    // ExpressionDeleteClickListener holding both this binding and the activity.
    view = Utils.findRequiredView(source, R.id.tv_del_exp, "field 'tvDel' and method 'onDelClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del_exp, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new ExpressionDeleteClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatExpressionCollectActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expressRv = null;
    target.rlDel = null;
    target.tvTotal = null;
    target.tvDel = null;

    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
