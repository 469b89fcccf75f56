package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class ClearAddressBtnListener implements OnBtnClickL {
    final RecycleReasonCallback owner;
    final e dialog;

    ClearAddressBtnListener(RecycleReasonCallback owner, e dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Submits an empty reason, then closes the dialog.
     */
    @Override
    public void onBtnClick() {
        owner.activity.deleteContact("");
        dialog.dismiss();
    }
}
