package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * A button handler that only closes its dialog and takes no other action.
 */
class DetailDialogBtnListener implements OnBtnClickL {
    private final CardWCDetailActivity activity;
    private final e dialog;

    DetailDialogBtnListener(CardWCDetailActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
