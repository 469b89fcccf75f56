package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Cancel handler that only closes the dialog and leaves the white list unchanged.
 */
class WhiteListDismissListener implements OnBtnClickL {
    final WhiteListActivity activity;
    final e dialog;

    WhiteListDismissListener(WhiteListActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
