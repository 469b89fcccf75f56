/*
 * Debounced click handler made by the biz chance search dialog's binding. It hands the clicked
 * view to the fragment's onViewClicked, which decides by the view what to do.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BizChanceFourthClickListener extends DebouncingOnClickListener {
    final SearchDialogBizChanceFragment_ViewBinding binding;
    final SearchDialogBizChanceFragment fragment;

    BizChanceFourthClickListener(SearchDialogBizChanceFragment_ViewBinding binding, SearchDialogBizChanceFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // ButterKnife's debouncing drops further clicks until the main thread has handled this
        // one, so the fragment sees a double tap once.
        fragment.onViewClicked(view);
    }
}
