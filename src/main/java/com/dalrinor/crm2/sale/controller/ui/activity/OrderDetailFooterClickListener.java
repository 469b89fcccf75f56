/*
 * Routes a debounced click on an order detail footer view to onFooterViewClicked on the target
 * activity, with the clicked view so the activity can branch on it.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailFooterClickListener extends DebouncingOnClickListener {
  final OrderDetailActivity_ViewBinding binding;

  final OrderDetailActivity target;

  OrderDetailFooterClickListener(OrderDetailActivity_ViewBinding binding,
      OrderDetailActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onFooterViewClicked(view);
  }
}
