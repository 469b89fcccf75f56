/*
 * Debounced click handler that the search dialog's view binding attaches to its views. It forwards
 * the clicked view to the fragment's onViewClicked, which tells the views apart.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceFirstClickListener extends DebouncingOnClickListener {
    final SearchDialogBizChanceFragment_ViewBinding binding;
    final SearchDialogBizChanceFragment fragment;

    BizChanceFirstClickListener(SearchDialogBizChanceFragment_ViewBinding binding, SearchDialogBizChanceFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener runs doClick only for the first click until its re-enable post
        // runs, so a rapid double tap reaches the fragment once.
        fragment.onViewClicked(view);
    }
}
