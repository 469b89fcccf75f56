package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

class DismissBtnListener implements OnBtnClickL {
    final RecycleReasonCallback owner;
    final e dialog;

    DismissBtnListener(RecycleReasonCallback owner, e dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog without submitting any reason.
     */
    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
