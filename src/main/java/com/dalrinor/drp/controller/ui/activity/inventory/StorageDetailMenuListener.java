/*
 * Action menu handler on the storage detail screen. The tapped position is looked up in the
 * activity's actionLabels: the edit label opens editing and the delete label shows a delete
 * confirmation.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class StorageDetailMenuListener implements CRMListDialog.DialogOnItemCLickListener {
    final DRPStorageDetailActivity activity;

    StorageDetailMenuListener(DRPStorageDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Matching is on the exact label text, so other labels do nothing. The dialog is dismissed
        // after any choice.
        switch (activity.actionLabels.get(position)) {
            case "编辑":
                activity.startEditActivity();
                break;
            case "删除":
                activity.showDeleteConfirm();
                break;
            default:
                break;
        }
        activity.moreDialog.dismiss();
    }
}
