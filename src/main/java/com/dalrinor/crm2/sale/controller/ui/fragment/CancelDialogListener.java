package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class CancelDialogListener implements OnBtnClickL {
    final com.dalrinor.crm2.sale.controller.ui.fragment.WhiteListChildClickListener owner;
    final e dialog;

    CancelDialogListener(com.dalrinor.crm2.sale.controller.ui.fragment.WhiteListChildClickListener owner, e dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Cancel only closes the dialog. Nothing is moved, and the owner reference is not used.
        dialog.dismiss();
    }
}
