/*
 * Forwards debounced clicks from a bound view to CardWCListActivity.onViewClicked and passes the
 * clicked view along.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardWCListClickBinding extends DebouncingOnClickListener {
  final CardWCListActivity activity;
  final CardWCListActivity_ViewBinding binding;

  CardWCListClickBinding(CardWCListActivity_ViewBinding binding, CardWCListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
