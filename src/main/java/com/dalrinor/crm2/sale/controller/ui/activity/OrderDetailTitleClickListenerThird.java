/*
 * Forwards a debounced click on a third order detail title view to
 * OrderDetailActivity.onTitleLayoutViewClicked, passing on the clicked view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailTitleClickListenerThird extends DebouncingOnClickListener {
   final OrderDetailActivity_ViewBinding binding;
   final OrderDetailActivity activity;

   OrderDetailTitleClickListenerThird(OrderDetailActivity_ViewBinding binding, OrderDetailActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   /**
    * Repeat taps made before the debounce resets are ignored by the base class.
    */
   public void doClick(View view) {
      this.activity.onTitleLayoutViewClicked(view);
   }
}
