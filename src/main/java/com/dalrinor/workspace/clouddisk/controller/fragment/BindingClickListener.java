/*
 * Debounced click listener built on the Butter Knife helper base class. Each click that passes the
 * debounce is forwarded to the fragment's onClick with the clicked view.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener extends DebouncingOnClickListener {
    final CloudDiskListFragment_ViewBinding binding;
    final CloudDiskListFragment fragment;

    BindingClickListener(CloudDiskListFragment_ViewBinding binding, CloudDiskListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
