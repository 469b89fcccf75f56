/*
 * View binding click handler for the recycle bin list that forwards a debounced click to the
 * activity's toolbar title handler.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extending the debouncing listener makes rapid repeated clicks run doClick only once within the
 * debounce window.
 */
class RecycleBinClickListener extends DebouncingOnClickListener {
    final RecycleBinListActivity target;
    final RecycleBinListActivity_ViewBinding binding;

    RecycleBinClickListener(RecycleBinListActivity_ViewBinding recycleBinListActivity_ViewBinding, RecycleBinListActivity recycleBinListActivity) {
        this.binding = recycleBinListActivity_ViewBinding;
        this.target = recycleBinListActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.toolbar_title();
    }
}
