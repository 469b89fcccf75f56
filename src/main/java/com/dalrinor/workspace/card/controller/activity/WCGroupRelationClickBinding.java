/*
 * Forwards debounced clicks from a bound view to WCGroupRelationActivity.onViewClicked; that
 * method takes no argument, so the clicked view is dropped.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WCGroupRelationClickBinding extends DebouncingOnClickListener {
  final WCGroupRelationActivity activity;
  final WCGroupRelationActivity_ViewBinding binding;

  WCGroupRelationClickBinding(WCGroupRelationActivity_ViewBinding binding, WCGroupRelationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  public void doClick(View view) {
    this.activity.onViewClicked();
  }
}
