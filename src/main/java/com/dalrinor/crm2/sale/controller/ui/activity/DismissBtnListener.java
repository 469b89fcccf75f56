/*
 * Dialog button handler that only dismisses its dialog. The RecycleReasonCallback reference it
 * keeps is not used in the click.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class DismissBtnListener implements OnBtnClickL {
    final RecycleReasonCallback owner;
    final NormalDialog dialog;

    DismissBtnListener(RecycleReasonCallback owner, NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
