/*
 * Passes the approval sort view's current data to its select listener on click, without changing
 * any selection first.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class ApprovalSortSelectClickListener implements View.OnClickListener {
    final ViewApprovalSort sort;

    ApprovalSortSelectClickListener(ViewApprovalSort sort) {
        this.sort = sort;
    }

    @Override
    public void onClick(View v) {
        sort.selectListener.getValue(sort.data);
    }
}
