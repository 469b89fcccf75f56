/*
 * Calls the loan view's selectFirstOnly, redraws its sort list, and then passes its data to the
 * select listener, in that order.
 */
package com.dalrinor.view.dropdownmenu;

import android.view.View;

class LoanSortConfirmClickListener implements View.OnClickListener {
    final ViewLoanSort sort;

    LoanSortConfirmClickListener(ViewLoanSort sort) {
        this.sort = sort;
    }

    @Override
    public void onClick(View v) {
        sort.selectFirstOnly();
        sort.sortAdapter.notifyDataSetChanged();
        sort.selectListener.getValue(sort.data);
    }
}
