/*
 * Cancel button of the move-out confirmation dialog built by WhiteListChildClickListener: it
 * dismisses the dialog and calls nothing on the fragment, so nothing is moved out of the white
 * list.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class CancelDialogListener implements OnBtnClickL {
    final com.dalrinor.crm2.sale.controller.ui.fragment.WhiteListChildClickListener owner;
    final NormalDialog dialog;

    CancelDialogListener(com.dalrinor.crm2.sale.controller.ui.fragment.WhiteListChildClickListener owner, NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
