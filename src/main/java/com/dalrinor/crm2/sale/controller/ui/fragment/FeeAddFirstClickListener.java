/*
 * Debounced click handler from the fee-add screen's view binding. It forwards the clicked view to
 * the fragment's onViewClicked, which works out which control was pressed.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeeAddFirstClickListener extends DebouncingOnClickListener {
    final FeeAddFragment_ViewBinding binding;
    final FeeAddFragment fragment;

    FeeAddFirstClickListener(FeeAddFragment_ViewBinding binding, FeeAddFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
