/*
 * ButterKnife debounced listener that sends each click that gets through DebouncingOnClickListener
 * to OutsideWorkRelateActivity.onClick, with the clicked view as the argument.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindClickAction4 extends DebouncingOnClickListener {
  final OutsideWorkRelateActivity_ViewBinding binding;
  final OutsideWorkRelateActivity activity;

  BindClickAction4(OutsideWorkRelateActivity_ViewBinding binding1, OutsideWorkRelateActivity activity1) {
    binding = binding1;
    activity = activity1;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
