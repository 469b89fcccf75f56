/*
 * Click handler held with a SearchDialogCustomerFragment_ViewBinding. The ButterKnife debouncing
 * base class drops rapid repeat clicks, and each click it lets through is forwarded with its view
 * to the fragment's onViewClicked.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchCustomerClickAction extends DebouncingOnClickListener {
    final SearchDialogCustomerFragment_ViewBinding binding;
    final SearchDialogCustomerFragment fragment;

    SearchCustomerClickAction(SearchDialogCustomerFragment_ViewBinding viewBinding, SearchDialogCustomerFragment searchDialogCustomerFragment) {
        this.binding = viewBinding;
        this.fragment = searchDialogCustomerFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
