/*
 * Click listener used by SearchDialogActiveFragment_ViewBinding that forwards the clicked view to
 * the fragment's onViewClicked; the ButterKnife DebouncingOnClickListener base drops a repeat
 * click arriving before the previous one is handled.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchActiveBindingClickListener extends DebouncingOnClickListener {
  final SearchDialogActiveFragment_ViewBinding binding;
  final SearchDialogActiveFragment fragment;

  SearchActiveBindingClickListener(SearchDialogActiveFragment_ViewBinding binding,
      SearchDialogActiveFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
