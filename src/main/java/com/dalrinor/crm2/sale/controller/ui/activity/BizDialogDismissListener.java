package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class BizDialogDismissListener implements OnBtnClickL {
    final BizDialogHost host;
    final e dialog;

    BizDialogDismissListener(BizDialogHost host, e dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Only closes the dialog. The host is not touched.
        dialog.dismiss();
    }
}
