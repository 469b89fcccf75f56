/*
 * Cancel-button handler for a white-list dialog that only dismisses the dialog and leaves the
 * white list unchanged.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class WhiteListDismissListener implements OnBtnClickL {
    final WhiteListActivity activity;
    final NormalDialog dialog;

    WhiteListDismissListener(WhiteListActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
