/*
 * Same forwarding as the other lettered listeners for SearchDialogOrderFragment; since all of them
 * call onViewClicked, the fragment tells the clicks apart by the view passed in.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchOrderBindingClickListenerB extends DebouncingOnClickListener {
  final SearchDialogOrderFragment_ViewBinding binding;
  final SearchDialogOrderFragment fragment;

  SearchOrderBindingClickListenerB(SearchDialogOrderFragment_ViewBinding binding,
      SearchDialogOrderFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
