package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the back icon to the fragment. DebouncingOnClickListener ignores rapid repeat
 * clicks.
 */
class SearchBackClickListener extends DebouncingOnClickListener {
  final SearchDialogOrderFragment_ViewBinding binding;

  final SearchDialogOrderFragment fragment;

  SearchBackClickListener(SearchDialogOrderFragment_ViewBinding binding,
      SearchDialogOrderFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
