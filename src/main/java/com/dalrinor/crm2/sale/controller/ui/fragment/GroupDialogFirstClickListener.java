/*
 * Debounced click handler attached by the group dialog's view binding. It holds the binding and
 * the fragment, and passes the clicked view to the fragment's onViewClicked to handle.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupDialogFirstClickListener extends DebouncingOnClickListener {
    final GroupDialogFragment_ViewBinding binding;
    final GroupDialogFragment fragment;

    GroupDialogFirstClickListener(GroupDialogFragment_ViewBinding binding, GroupDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
