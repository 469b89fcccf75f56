/*
 * Click handler for InteractiveMessageSettingFragment. ButterKnife's DebouncingOnClickListener
 * filters rapid repeat clicks and passes the remaining ones to doClick, which hands the clicked
 * view to the fragment's onViewClicked.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InteractiveMessageSettingClickListener extends DebouncingOnClickListener {
  final InteractiveMessageSettingFragment_ViewBinding binding;

  final InteractiveMessageSettingFragment fragment;

  InteractiveMessageSettingClickListener(final InteractiveMessageSettingFragment_ViewBinding binding,
      final InteractiveMessageSettingFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
