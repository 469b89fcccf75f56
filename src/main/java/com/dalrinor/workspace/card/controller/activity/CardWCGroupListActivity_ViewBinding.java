/*
 * Binds CardWCGroupListActivity's rvGroupListView to the rv_group_list view, throwing if it is
 * missing or not a RecyclerView; unbind nulls the field and throws if called again, since the
 * first call clears the target.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CardWCGroupListActivity_ViewBinding implements Unbinder {
  private CardWCGroupListActivity target;

  @UiThread
  public CardWCGroupListActivity_ViewBinding(CardWCGroupListActivity target, View source) {
    this.target = target;

    target.rvGroupListView = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rvGroupListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardWCGroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupListView = null;
  }
}
