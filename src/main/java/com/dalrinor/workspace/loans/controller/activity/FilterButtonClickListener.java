/*
 * Forwards taps on the toolbar filter icon to the loan application screen, which opens or closes
 * its filter popup.
 */
package com.dalrinor.workspace.loans.controller.activity;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {

    final LoansApplicationActivity activity;

    FilterButtonClickListener(LoansApplicationActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.toggleSortPopup();
    }
}
