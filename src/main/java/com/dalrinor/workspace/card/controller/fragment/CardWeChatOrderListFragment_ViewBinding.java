/*
 * Fills CardWeChatOrderListFragment's list, pull layout and empty view fields from the inflated
 * view, and clears them again on unbind. No click listeners are bound here.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;

public class CardWeChatOrderListFragment_ViewBinding implements Unbinder {
  private CardWeChatOrderListFragment target;

  @UiThread
  public CardWeChatOrderListFragment_ViewBinding(CardWeChatOrderListFragment target, View source) {
    this.target = target;

    target.rvUserOrder = Utils.findRequiredViewAsType(source, R.id.rv_user_order, "field 'rvUserOrder'", RecyclerView.class);
    target.plvUserOrder = Utils.findRequiredViewAsType(source, R.id.plv_user_order, "field 'plvUserOrder'", PullLayoutView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  /**
   * Nulling this.target first makes a second unbind throw IllegalStateException instead of
   * clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardWeChatOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserOrder = null;
    target.plvUserOrder = null;
    target.emptyView = null;
  }
}
