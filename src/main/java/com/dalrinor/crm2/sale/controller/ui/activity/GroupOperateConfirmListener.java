/*
 * Confirm-button handler that GroupOperateDialogListener builds with the NormalDialog it must
 * close. The removal itself runs through removeSelectedGroup on that outer listener's activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;

class GroupOperateConfirmListener implements com.flyco.dialog.listener.OnBtnClickL {
    final GroupOperateDialogListener outer;
    final NormalDialog dialog;

    GroupOperateConfirmListener(GroupOperateDialogListener outer, NormalDialog dialog){
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onBtnClick() {
        // The prompt closes before removeSelectedGroup runs on the outer listener's activity.
        this.dialog.dismiss();
        this.outer.activity.removeSelectedGroup();
    }
}
