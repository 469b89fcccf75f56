/*
 * Handles the More button on the position detail screen by showing an action list dialog whose
 * options depend on the position's publish status.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.hr.utils.HRDataHandler;

class PositionDetailMoreMenuListener implements View.OnClickListener {
    final PositionDetailActivity activity;

    PositionDetailMoreMenuListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until a position has loaded.
        if (activity.position != null) {
            // The dialog and its item listener are created once and reused; only the items are
            // rebuilt on each tap, so a status change is reflected next time.
            if (activity.actionDialog == null) {
                activity.actionDialog = new CRMListDialog(activity);
                activity.actionDialog.setItemClickListener(activity.itemClickListener);
            }
            activity.dialogModels = HRDataHandler.getPositionOptions(activity.position.getPublish_status());
            activity.actionDialog.setItems(activity.dialogModels);
            activity.actionDialog.show();
        }
    }
}
