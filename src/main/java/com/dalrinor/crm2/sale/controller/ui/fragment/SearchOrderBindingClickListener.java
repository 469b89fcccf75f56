/*
 * Click listener used by SearchDialogOrderFragment_ViewBinding that forwards the clicked view to
 * the fragment's onViewClicked; the ButterKnife DebouncingOnClickListener base drops a repeat
 * click arriving before the previous one is handled.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchOrderBindingClickListener extends DebouncingOnClickListener {
  final SearchDialogOrderFragment_ViewBinding binding;
  final SearchDialogOrderFragment fragment;

  SearchOrderBindingClickListener(SearchDialogOrderFragment_ViewBinding binding,
      SearchDialogOrderFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
