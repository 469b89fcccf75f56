package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Button handler that only dismisses the dialog it was constructed with.
 */
class NormalCustomerDetailDismissListener implements OnBtnClickL {
    final NormalCustomerDetailActivity activity;
    final e dialog;

    NormalCustomerDetailDismissListener(NormalCustomerDetailActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
