package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Button handler that only closes the dialog and takes no other action.
 */
class RecycleDialogDismissListener implements OnBtnClickL {
    final RecycleDataDetailFragment fragment;
    final e dialog;

    RecycleDialogDismissListener(RecycleDataDetailFragment fragment, e dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
