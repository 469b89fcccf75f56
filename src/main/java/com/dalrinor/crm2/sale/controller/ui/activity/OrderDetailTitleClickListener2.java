/*
 * Forwards a debounced click on the order detail title layout to
 * OrderDetailActivity.onTitleLayoutViewClicked, passing on the clicked view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailTitleClickListener2 extends DebouncingOnClickListener {
   final OrderDetailActivity_ViewBinding binding;
   final OrderDetailActivity activity;

   OrderDetailTitleClickListener2(OrderDetailActivity_ViewBinding binding, OrderDetailActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   /**
    * DebouncingOnClickListener calls doClick only for the first of several rapid taps.
    */
   public void doClick(View view) {
      this.activity.onTitleLayoutViewClicked(view);
   }
}
