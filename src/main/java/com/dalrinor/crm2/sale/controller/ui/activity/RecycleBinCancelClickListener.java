/*
 * Cancel button handler for a recycle bin confirmation dialog: it only dismisses the dialog, so
 * the list and any selection stay as they were.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class RecycleBinCancelClickListener implements OnBtnClickL {
    final RecycleBinListActivity activity;
    final NormalDialog dialog;

    RecycleBinCancelClickListener(RecycleBinListActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
