/*
 * A long press on any row calls the fragment's interaction listener with null, passing no row data
 * whatever position was pressed.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    final CloudDiskListFragment fragment;

    ItemLongClickListener(CloudDiskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.listener.onFragmentInteraction(null);
        return false;
    }
}
