package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;

/**
 * Cancel button handler. It only closes the prompt; the group operation is not run.
 */
class GroupOperateDismissListener implements com.flyco.dialog.listener.OnBtnClickL {
    final GroupOperateDialogListener outer;
    final e dialog;

    GroupOperateDismissListener(GroupOperateDialogListener outer, e dialog){
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
