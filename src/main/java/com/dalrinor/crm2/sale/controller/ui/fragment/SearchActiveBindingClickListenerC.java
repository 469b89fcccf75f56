/*
 * Debounced ButterKnife click listener for another bound view of SearchDialogActiveFragment; it
 * passes the clicked view straight to onViewClicked, which tells the views apart by the view it
 * receives.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchActiveBindingClickListenerC extends DebouncingOnClickListener {
  final SearchDialogActiveFragment_ViewBinding binding;
  final SearchDialogActiveFragment fragment;

  SearchActiveBindingClickListenerC(SearchDialogActiveFragment_ViewBinding binding,
      SearchDialogActiveFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
