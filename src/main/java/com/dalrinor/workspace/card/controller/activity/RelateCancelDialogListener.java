/*
 * Confirm handler for the cancel-relation dialog: it closes the dialog, then sends the cancel
 * request for the bean's relation id. It passes itself to RelateCancelCallback, which reaches the
 * activity through the package-visible activity field.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class RelateCancelDialogListener implements OnBtnClickL {
    final CardWCDetailActivity activity;
    private final NormalDialog dialog;

    RelateCancelDialogListener(CardWCDetailActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();

        CardDataManager.getInstance().relateCustomerCancel(
                activity.wcBean.getRelation_id(),
                new RelateCancelCallback(this));
    }
}
