/*
 * Works the same as DistinctToolClickListener2: debounced clicks are handed to
 * DistinctToolActivity.onViewClicked with the clicked view. The binding field is kept but not read
 * here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DistinctToolClickListener22 extends DebouncingOnClickListener {
   final DistinctToolActivity_ViewBinding binding;
   final DistinctToolActivity activity;
   DistinctToolClickListener22(DistinctToolActivity_ViewBinding binding1,DistinctToolActivity activity1) {
      binding = binding1;
      activity = activity1;
   }

   @Override
   public void doClick(View view) {
      activity.onViewClicked(view);
   }
}
