/*
 * Routes a debounced click on a title layout view of the order detail screen to
 * onTitleLayoutViewClicked on the target activity, with the clicked view passed along.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailTitleClickListener3 extends DebouncingOnClickListener {
  final OrderDetailActivity_ViewBinding binding;

  final OrderDetailActivity target;

  OrderDetailTitleClickListener3(OrderDetailActivity_ViewBinding binding,
      OrderDetailActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onTitleLayoutViewClicked(view);
  }
}
