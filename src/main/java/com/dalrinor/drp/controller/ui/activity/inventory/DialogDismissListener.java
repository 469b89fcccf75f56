package com.dalrinor.drp.controller.ui.activity.inventory;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Cancel button of the delete confirm dialog. It only closes the dialog.
 */
class DialogDismissListener implements OnBtnClickL {
    final DRPTransferDetailActivity activity;
    final e dialog;

    DialogDismissListener(DRPTransferDetailActivity activity, e dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
