/*
 * Dialog button handler that only dismisses its NormalDialog. The stored activity is never called,
 * so the button just closes the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class SeaCustomerDismissListener implements OnBtnClickL {
    final SeaCustomerDetailActivity activity ;
    final NormalDialog dialog ;

    SeaCustomerDismissListener(SeaCustomerDetailActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onBtnClick() {
        dialog.dismiss();
    }
}
