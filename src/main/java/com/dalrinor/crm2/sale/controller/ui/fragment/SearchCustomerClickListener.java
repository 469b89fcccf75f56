package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view to the search fragment. DebouncingOnClickListener drops rapid repeat
 * clicks.
 */
class SearchCustomerClickListener extends DebouncingOnClickListener {
  final SearchDialogCustomerFragment_ViewBinding binding;

  final SearchDialogCustomerFragment fragment;

  SearchCustomerClickListener(
      SearchDialogCustomerFragment_ViewBinding binding, SearchDialogCustomerFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
