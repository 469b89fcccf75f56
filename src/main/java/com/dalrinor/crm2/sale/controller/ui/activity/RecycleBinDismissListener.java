/*
 * Button handler for a RecycleBinListActivity dialog that dismisses that dialog and does nothing
 * else.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class RecycleBinDismissListener implements OnBtnClickL {
    final RecycleBinListActivity activity;
    final NormalDialog dialog;

    RecycleBinDismissListener(RecycleBinListActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
