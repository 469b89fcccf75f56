/*
 * Debounced click handler attached by the search dialog's view binding. It keeps the binding and
 * fragment and passes the clicked view on to the fragment's onViewClicked.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceSecondClickListener extends DebouncingOnClickListener {
    final SearchDialogBizChanceFragment_ViewBinding binding;
    final SearchDialogBizChanceFragment fragment;

    BizChanceSecondClickListener(SearchDialogBizChanceFragment_ViewBinding binding, SearchDialogBizChanceFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Thanks to the debouncing base class, clicks that arrive before the previous one is
        // handled never reach onViewClicked.
        fragment.onViewClicked(view);
    }
}
