/*
 * Passes accepted clicks to the fee search fragment's onViewClicked along with the clicked view;
 * DebouncingOnClickListener first filters out clicks that follow too quickly on an earlier one.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeeDialogSearchClickListener extends DebouncingOnClickListener {
    final SearchDialogFeeFragment_ViewBinding binding;
    final SearchDialogFeeFragment fragment;

    FeeDialogSearchClickListener(SearchDialogFeeFragment_ViewBinding binding, SearchDialogFeeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
