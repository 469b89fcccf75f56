/*
 * Calls the CRM view's clearAll and then resetSelection, redraws its sort list, and passes the
 * selection maps to selectListener, which must be set.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class CrmSortConfirmClickListener implements View.OnClickListener {
    final ViewCrmSort sort;

    CrmSortConfirmClickListener(ViewCrmSort sort) {
        this.sort = sort;
    }

    @Override
    public void onClick(View v) {
        sort.clearAll();
        sort.resetSelection();
        sort.sortAdapter.notifyDataSetChanged();
        sort.selectListener.getValue(sort.selectionStates);
    }
}
