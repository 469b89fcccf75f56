/*
 * Runs the action chosen in the position More dialog: it maps the tapped row back to an option
 * through the row's id, calls the matching activity method, and then closes the dialog.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.hr.utils.HRDataHandler;

class PositionDetailOptionListener implements CRMListDialog.DialogOnItemCLickListener {
    final PositionDetailActivity activity;

    PositionDetailOptionListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The row index is looked up in dialogModels, the same list the More listener set on the
        // dialog, so the two must stay in step.
        HRDataHandler.PositionOption option = HRDataHandler.PositionOption.getValueOfCode(activity.dialogModels.get(position).id);
        switch (option) {
            case PositionEdit:
                activity.openEditor();
                break;

            case PositionShare:
                activity.loadShareInfo();
                break;

            case PositionOffline:
                activity.takeOffline();
                break;


            case PositionOnline:
                // 上线
                activity.publishOnline();
                break;

            case PositionDelete:
                // 删除
                activity.showDeleteDialog();
                break;

            // A code that matches no listed case falls through to here and only closes the dialog.
            default:
                break;
        }

        // The dialog is dismissed after every option, handled or not.
        activity.actionDialog.dismiss();
    }
}
