/*
 * Calls the view's clearSelected and then deselectAll, redraws the sort list, and passes the
 * view's data to selectListener, which must be non-null.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class ApprovalSortConfirmClickListener implements View.OnClickListener {
    final ViewApprovalSort sort;

    ApprovalSortConfirmClickListener(ViewApprovalSort sort) {
        this.sort = sort;
    }

    @Override
    public void onClick(View v) {
        sort.clearSelected();
        sort.deselectAll();
        sort.sortAdapter.notifyDataSetChanged();
        sort.selectListener.getValue(sort.data);
    }
}
