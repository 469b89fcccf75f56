/*
 * Debounced click handler created by the fee-add view binding. It passes the tapped view to the
 * fragment's onViewClicked, where the views are told apart.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeeAddSecondClickListener extends DebouncingOnClickListener {
    final FeeAddFragment_ViewBinding binding;
    final FeeAddFragment fragment;

    FeeAddSecondClickListener(FeeAddFragment_ViewBinding binding, FeeAddFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
