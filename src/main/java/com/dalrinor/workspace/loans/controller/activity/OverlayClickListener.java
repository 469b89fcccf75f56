/*
 * Handles taps on the popup container around the sort view by toggling the filter popup, which
 * closes it when shown.
 */
package com.dalrinor.workspace.loans.controller.activity;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {

    final LoansApplicationActivity activity;

    OverlayClickListener(LoansApplicationActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.toggleSortPopup();
    }
}
