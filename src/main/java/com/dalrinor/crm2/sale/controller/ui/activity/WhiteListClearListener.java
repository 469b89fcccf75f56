/*
 * Confirm-button handler for a white-list dialog: it calls WhiteListActivity.moveOutWhiteList with
 * an empty string and then dismisses the dialog it was built with.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class WhiteListClearListener implements OnBtnClickL {
    final WhiteListActivity activity;
    final NormalDialog dialog;

    WhiteListClearListener(WhiteListActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        activity.moveOutWhiteList("");
        // The dialog closes after moveOutWhiteList returns, so it stays up while that call runs.
        dialog.dismiss();
    }
}
