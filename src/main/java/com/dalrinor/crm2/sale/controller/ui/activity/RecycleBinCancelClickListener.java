package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class RecycleBinCancelClickListener implements OnBtnClickL {
    final RecycleBinListActivity activity;
    final e dialog;

    RecycleBinCancelClickListener(RecycleBinListActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Cancel only closes the dialog; nothing is deleted or restored.
     */
    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
