package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class WhiteListClearListener implements OnBtnClickL {
    final WhiteListActivity activity;
    final e dialog;

    WhiteListClearListener(WhiteListActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // moveOutWhiteList runs with an empty string before the dialog closes.
        activity.moveOutWhiteList("");
        dialog.dismiss();
    }
}
