/*
 * Dialog button handler that only dismisses its NormalDialog. It keeps the host but calls no host
 * method, so the button just closes the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class BizDialogDismissListener implements OnBtnClickL {
    final BizDialogHost host;
    final NormalDialog dialog;

    BizDialogDismissListener(BizDialogHost host, NormalDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
