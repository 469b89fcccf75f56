/*
 * Long-press handler for the group list: it clears isCreating, stores the pressed position in
 * nextOrder, which the operation dialog later reads to pick the group, and opens that dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.controller.adapter.CRMGroupAdapter;

class GroupItemLongClickListener implements CRMGroupAdapter.OnItemClickListener {
    final GroupListActivity activity;

    GroupItemLongClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        activity.isCreating = false;
        activity.nextOrder = position;
        activity.showItemOperationDialog();
    }
}
