/*
 * Debounced click listener for one more bound view of SearchDialogActiveFragment; like its
 * siblings it only calls onViewClicked with the clicked view, leaving all branching to the
 * fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchActiveBindingClickListenerD extends DebouncingOnClickListener {
  final SearchDialogActiveFragment_ViewBinding binding;
  final SearchDialogActiveFragment fragment;

  SearchActiveBindingClickListenerD(SearchDialogActiveFragment_ViewBinding binding,
      SearchDialogActiveFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
