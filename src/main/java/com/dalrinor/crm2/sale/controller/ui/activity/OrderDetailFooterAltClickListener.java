/*
 * Sends a click on an order detail footer view to onFooterViewClicked on the target activity,
 * passing the view so it can tell which one fired; the butterknife base class drops rapid repeated
 * clicks.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailFooterAltClickListener extends DebouncingOnClickListener {
  final OrderDetailActivity_ViewBinding binding;

  final OrderDetailActivity target;

  OrderDetailFooterAltClickListener(OrderDetailActivity_ViewBinding binding,
      OrderDetailActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onFooterViewClicked(view);
  }
}
