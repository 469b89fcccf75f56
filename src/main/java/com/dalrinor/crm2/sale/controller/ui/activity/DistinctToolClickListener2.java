/*
 * A Butterknife debounced click listener that ignores rapid repeat clicks and forwards the clicked
 * view to DistinctToolActivity.onViewClicked, which tells the views apart. The stored binding is
 * not read here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DistinctToolClickListener2 extends DebouncingOnClickListener {
   final DistinctToolActivity_ViewBinding binding;
   final DistinctToolActivity activity;
   DistinctToolClickListener2(DistinctToolActivity_ViewBinding binding1,DistinctToolActivity activity1) {
      binding = binding1;
      activity = activity1;
   }

   @Override
   public void doClick(View view) {
      activity.onViewClicked(view);
   }
}
