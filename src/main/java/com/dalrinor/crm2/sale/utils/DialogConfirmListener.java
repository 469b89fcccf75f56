/*
 * Confirm button handler for a flyco NormalDialog. It closes the dialog first, then asks
 * CrmSaleUtils.openGroupListActivity to open the group list for the stored type, using the stored
 * context.
 */
package com.dalrinor.crm2.sale.utils;

import android.content.Context;

final class DialogConfirmListener implements com.flyco.dialog.listener.OnBtnClickL {

    final com.flyco.dialog.widget.NormalDialog dialog;
    final int type;
    final Context context;

    DialogConfirmListener(com.flyco.dialog.widget.NormalDialog dialog, int type, Context context) {
        this.dialog = dialog;
        this.type = type;
        this.context = context;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
        CrmSaleUtils.openGroupListActivity(this.type, this.context);
    }
}
