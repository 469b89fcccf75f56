/*
 * Click listener that the view binding attaches to the cb_call check box; each click it passes on
 * goes to InteractiveMessageSettingFragment.onViewClicked, which routes on the view id.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallCheckClickListener extends DebouncingOnClickListener {
  final InteractiveMessageSettingFragment_ViewBinding binding;

  final InteractiveMessageSettingFragment fragment;

  CallCheckClickListener(InteractiveMessageSettingFragment_ViewBinding binding,
      InteractiveMessageSettingFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
