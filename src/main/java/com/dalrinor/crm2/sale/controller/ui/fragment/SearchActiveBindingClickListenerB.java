/*
 * Same forwarding as the other lettered listeners for SearchDialogActiveFragment; since all of
 * them call onViewClicked, the fragment tells the clicks apart by the view passed in.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchActiveBindingClickListenerB extends DebouncingOnClickListener {
  final SearchDialogActiveFragment_ViewBinding binding;
  final SearchDialogActiveFragment fragment;

  SearchActiveBindingClickListenerB(SearchDialogActiveFragment_ViewBinding binding,
      SearchDialogActiveFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
