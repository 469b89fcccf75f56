/*
 * Button handler for a NormalDialog shown by the detail activity. A click only dismisses the
 * dialog it was created with and leaves the activity unchanged.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class DetailDialogBtnListener implements OnBtnClickL {
    private final CardWCDetailActivity activity;
    private final NormalDialog dialog;

    DetailDialogBtnListener(CardWCDetailActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
