package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class CustomerDialogListener implements OnBtnClickL {
    final BizDialogHost outer;
    final NormalDialog dialog;

    CustomerDialogListener(BizDialogHost outer, NormalDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Deletes through the host's activity with an empty reason, then closes the dialog.
        outer.activity.deleteFollowed("");
        dialog.dismiss();
    }
}
