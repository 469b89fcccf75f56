/*
 * Routes clicks set up by the search fragment's view binding to the fragment's onViewClicked; the
 * Butterknife base class drops quick repeat clicks before doClick runs.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchCustomerDebounceClickListener extends DebouncingOnClickListener {
    final SearchDialogCustomerFragment_ViewBinding binding;
    final SearchDialogCustomerFragment fragment;

    SearchCustomerDebounceClickListener(SearchDialogCustomerFragment_ViewBinding binding, SearchDialogCustomerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
