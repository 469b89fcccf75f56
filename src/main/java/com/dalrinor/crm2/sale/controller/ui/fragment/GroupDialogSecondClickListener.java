/*
 * Debounced click handler that the group dialog binding attaches to one of its views. It forwards
 * the clicked view to onViewClicked, where the fragment decides what each view does.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupDialogSecondClickListener extends DebouncingOnClickListener {
    final GroupDialogFragment_ViewBinding binding;
    final GroupDialogFragment fragment;

    GroupDialogSecondClickListener(GroupDialogFragment_ViewBinding binding, GroupDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
