/*
 * Debounced click handler for a view in the biz chance search dialog. It forwards the tapped view
 * to the fragment's onViewClicked, which tells the views apart by the view itself.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceThirdClickListener extends DebouncingOnClickListener {
    final SearchDialogBizChanceFragment_ViewBinding binding;
    final SearchDialogBizChanceFragment fragment;

    BizChanceThirdClickListener(SearchDialogBizChanceFragment_ViewBinding binding, SearchDialogBizChanceFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The base class re-enables clicks only after a main-thread post, so quick repeated taps
        // call this once.
        fragment.onViewClicked(view);
    }
}
