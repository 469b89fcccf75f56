package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Button handler that only closes the dialog it was built with.
 */
class DialogDismissListener implements OnBtnClickL {
    final IntelligentMarketingMainActivity activity;
    final e dialog;

    public void onBtnClick() {
        dialog.dismiss();
    }

    DialogDismissListener(IntelligentMarketingMainActivity intelligentmarketingmainactivity, e flycoDialog) {
        super();
        activity = intelligentmarketingmainactivity;
        dialog = flycoDialog;
    }
}
