package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class CustomerDialogListener implements OnBtnClickL {
    final BizDialogHost outer;
    final e dialog;

    CustomerDialogListener(BizDialogHost outer, e dialog) {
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
