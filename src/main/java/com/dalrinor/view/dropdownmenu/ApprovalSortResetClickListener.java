/*
 * Opens the owner picker of the view that holds the group adapter, passing that view's own owner
 * listener to receive the result.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class ApprovalSortResetClickListener implements View.OnClickListener {
    final ViewApprovalSort.ApprovalGroupAdapter adapter;

    ApprovalSortResetClickListener(ViewApprovalSort.ApprovalGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.showOwnerPicker(adapter.outer.ownerListener);
    }
}
