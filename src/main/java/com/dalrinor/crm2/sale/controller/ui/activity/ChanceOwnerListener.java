/*
 * Adds the ChanceOwner tab entry to the front of BizChanceDetailActivity's list dialog when the
 * database result is true, then shows the dialog either way.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.constant.BizChanceTab;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;

class ChanceOwnerListener implements DMListener<Boolean> {
    final BizChanceDetailActivity activity;

    ChanceOwnerListener(BizChanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean aBoolean) {
        if (aBoolean) {
            ListDialogModel model = new ListDialogModel(BizChanceTab.ChanceOwner.getCode(), BizChanceTab.ChanceOwner.getName(), BizChanceTab.ChanceOwner.getColor());
            // Index 0 puts the owner entry ahead of every entry already in dialogModels.
            activity.dialogModels.add(0, model);
        }
        activity.showListDialog();
    }

    @Override
    public void onError(String message) {
        // The error path hands the message to DatabaseCallbackUtils and never opens the dialog.
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
