/*
 * Dialog button handler for RecycleDataDetailFragment that only dismisses its NormalDialog, so
 * pressing that button leaves the data and the screen as they were.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class RecycleDataDismissListener implements OnBtnClickL {
    final RecycleDataDetailFragment fragment;
    final NormalDialog dialog;

    RecycleDataDismissListener(RecycleDataDetailFragment fragment, NormalDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
