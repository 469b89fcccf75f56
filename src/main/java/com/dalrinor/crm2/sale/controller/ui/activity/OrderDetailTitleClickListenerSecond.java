/*
 * Forwards a debounced click on another order detail title view to
 * OrderDetailActivity.onTitleLayoutViewClicked, passing on the clicked view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailTitleClickListenerSecond extends DebouncingOnClickListener {
   final OrderDetailActivity_ViewBinding binding;
   final OrderDetailActivity activity;

   OrderDetailTitleClickListenerSecond(OrderDetailActivity_ViewBinding binding, OrderDetailActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   /**
    * Every view goes to the same activity handler, which receives the view that was clicked.
    */
   public void doClick(View view) {
      this.activity.onTitleLayoutViewClicked(view);
   }
}
