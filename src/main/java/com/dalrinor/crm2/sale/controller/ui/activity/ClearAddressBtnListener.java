/*
 * Dialog button handler that calls deleteContact with an empty string on the activity held by
 * RecycleReasonCallback, then dismisses the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class ClearAddressBtnListener implements OnBtnClickL {
    final RecycleReasonCallback owner;
    final NormalDialog dialog;

    ClearAddressBtnListener(RecycleReasonCallback owner, NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        owner.activity.deleteContact("");
        dialog.dismiss();
    }
}
