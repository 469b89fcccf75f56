/*
 * Maps a tap in the more-actions list dialog to an action by the tapped row's title, then closes
 * the dialog.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class ActionMenuItemListener implements CRMListDialog.DialogOnItemCLickListener {
    final DRPPaymentDetailCanEditActivity activity;

    ActionMenuItemListener(DRPPaymentDetailCanEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        String title = activity.menuItems.get(position);
        // Titles are matched as exact strings. Any other title runs nothing, but the dialog is
        // still dismissed below.
        switch (title) {
            case "编辑":
                activity.openReceiveEdit();
                break;
            case "删除":
                activity.showDeleteConfirm();
                break;
        }
        activity.moreDialog.dismiss();
    }
}
