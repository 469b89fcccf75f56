/*
 * Button listener for a NormalDialog shown by the transfer detail screen; a click only dismisses
 * the dialog it was built with.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class DialogDismissListener implements OnBtnClickL {
    final DRPTransferDetailActivity activity;
    final NormalDialog dialog;

    DialogDismissListener(DRPTransferDetailActivity activity, NormalDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
