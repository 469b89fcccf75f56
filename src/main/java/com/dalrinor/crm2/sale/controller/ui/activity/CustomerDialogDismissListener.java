/*
 * Dialog button handler that only dismisses its NormalDialog. The stored host is never called, so
 * tapping simply closes the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class CustomerDialogDismissListener implements OnBtnClickL {
    final CustomerDialogHost host ;
    final NormalDialog dialog ;

    CustomerDialogDismissListener(CustomerDialogHost host, NormalDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
