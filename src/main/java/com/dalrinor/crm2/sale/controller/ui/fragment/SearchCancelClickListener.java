/*
 * Forwards clicks on the search cancel view to SearchDialogOrderFragment.onViewClicked, passing
 * the clicked view. The DebouncingOnClickListener base ignores rapid repeat clicks.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchCancelClickListener extends DebouncingOnClickListener {
  final SearchDialogOrderFragment_ViewBinding binding;

  final SearchDialogOrderFragment fragment;

  SearchCancelClickListener(SearchDialogOrderFragment_ViewBinding binding,
      SearchDialogOrderFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
