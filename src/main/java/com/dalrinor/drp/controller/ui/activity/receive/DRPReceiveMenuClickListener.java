/*
 * Turns a tap in the detail screen's "更多" dialog into an action by looking up the label at that
 * position in menuItems. "编辑" opens the editor, "删除" asks for confirmation, and "取消" only closes
 * the dialog.
 */
package com.dalrinor.drp.controller.ui.activity.receive;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

class DRPReceiveMenuClickListener implements CRMListDialog.DialogOnItemCLickListener {

    final DRPReceiveDetailActivity activity;

    DRPReceiveMenuClickListener(DRPReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        String itemTitle = activity.menuItems.get(position);
        // The case strings must equal the activity's editLabel and deleteLabel; "取消" matches no
        // case.
        switch (itemTitle) {
            case "编辑":
                activity.startEdit();
                break;
            case "删除":
                activity.showDeleteConfirm();
                break;
        }
        // Runs for every item, including after the delete confirmation has been opened.
        activity.moreDialog.dismiss();
    }
}
