/*
 * Button handler for a NormalDialog on FeeDetailActivity; a click only dismisses the dialog passed
 * in at construction.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class FeeDetailDialogButtonListener implements OnBtnClickL {
    final FeeDetailActivity activity;

    final NormalDialog dialog;

    FeeDetailDialogButtonListener(FeeDetailActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
