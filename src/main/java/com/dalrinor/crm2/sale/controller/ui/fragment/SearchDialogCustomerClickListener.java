package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to the fragment's onViewClicked. DebouncingOnClickListener drops rapid repeat
 * clicks, so a double tap acts once.
 */
class SearchDialogCustomerClickListener extends DebouncingOnClickListener {
    final SearchDialogCustomerFragment_ViewBinding binding;
    final SearchDialogCustomerFragment fragment;

    SearchDialogCustomerClickListener(SearchDialogCustomerFragment_ViewBinding searchDialogCustomerFragment_viewbinding, SearchDialogCustomerFragment searchdialogcustomerfragment) {
        this.binding = searchDialogCustomerFragment_viewbinding;
        this.fragment = searchdialogcustomerfragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
