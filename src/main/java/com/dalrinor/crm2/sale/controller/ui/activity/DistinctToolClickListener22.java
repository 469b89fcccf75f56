package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

class DistinctToolClickListener22 extends DebouncingClickListener {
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
