/*
 * Hands the CRM sort view's current selection maps to its select listener on click, changing
 * nothing first.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class CrmSortSelectClickListener implements View.OnClickListener {
    final ViewCrmSort sort;

    CrmSortSelectClickListener(ViewCrmSort sort) {
        this.sort = sort;
    }

    @Override
    public void onClick(View v) {
        sort.selectListener.getValue(sort.selectionStates);
    }
}
