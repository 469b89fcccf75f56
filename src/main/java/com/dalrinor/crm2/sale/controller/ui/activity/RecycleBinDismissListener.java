package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Button handler that only dismisses the dialog it was constructed with.
 */
class RecycleBinDismissListener implements OnBtnClickL {
    final RecycleBinListActivity activity;
    final e dialog;

    RecycleBinDismissListener(RecycleBinListActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
