/*
 * Button handler built with a BizChanceContactOperationListener parent that dismisses its dialog
 * and does nothing else.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class RecycleDialogDismissListener implements OnBtnClickL {
    final BizChanceContactOperationListener parent;
    final NormalDialog dialog;

    RecycleDialogDismissListener(BizChanceContactOperationListener parent, NormalDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
