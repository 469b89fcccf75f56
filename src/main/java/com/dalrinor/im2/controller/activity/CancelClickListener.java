/*
 * Debounced click handler that LocationSearchResultListActivity_ViewBinding attaches to the cancel
 * view; each accepted click is forwarded to the activity's onClickCancel.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final LocationSearchResultListActivity_ViewBinding binding;

  final LocationSearchResultListActivity activity;

  CancelClickListener(LocationSearchResultListActivity_ViewBinding p0, LocationSearchResultListActivity p1) {
    this.binding = p0;
    this.activity = p1;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClickCancel();
  }
}
