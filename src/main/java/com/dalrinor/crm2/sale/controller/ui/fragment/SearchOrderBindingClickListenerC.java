/*
 * Debounced ButterKnife click listener for another bound view of SearchDialogOrderFragment; it
 * only calls onViewClicked with the clicked view, leaving all branching to the fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchOrderBindingClickListenerC extends DebouncingOnClickListener {
  final SearchDialogOrderFragment_ViewBinding binding;
  final SearchDialogOrderFragment fragment;

  SearchOrderBindingClickListenerC(SearchDialogOrderFragment_ViewBinding binding,
      SearchDialogOrderFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
