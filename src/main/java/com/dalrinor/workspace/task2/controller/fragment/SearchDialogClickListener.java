package com.dalrinor.workspace.task2.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks are debounced by DebouncingOnClickListener, so rapid repeats are dropped before reaching
 * onViewClicked.
 */
class SearchDialogClickListener extends DebouncingOnClickListener {
  final SearchDialogTaskFragment_ViewBinding binding;

  final SearchDialogTaskFragment fragment;

  SearchDialogClickListener(SearchDialogTaskFragment_ViewBinding binding,
      SearchDialogTaskFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
