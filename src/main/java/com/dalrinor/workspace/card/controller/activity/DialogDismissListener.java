/*
 * Closes the given NormalDialog when its button is clicked. The activity is held only as a
 * reference.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class DialogDismissListener implements OnBtnClickL {
    final IntelligentMarketingMainActivity activity;
    final NormalDialog dialog;

    public void onBtnClick() {
        dialog.dismiss();
    }

    DialogDismissListener(IntelligentMarketingMainActivity intelligentmarketingmainactivity, NormalDialog flycoDialog) {
        super();
        activity = intelligentmarketingmainactivity;
        dialog = flycoDialog;
    }
}
