/*
 * Reports the loan sort view's current data to its select listener on click, without touching the
 * selection.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class LoanSortSelectClickListener implements View.OnClickListener {
    final ViewLoanSort sort;

    LoanSortSelectClickListener(ViewLoanSort sort) {
        this.sort = sort;
    }

    @Override
    public void onClick(View v) {
        sort.selectListener.getValue(sort.data);
    }
}
