package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.d.e;

class GroupOperateConfirmListener implements com.flyco.dialog.listener.OnBtnClickL {
    final GroupOperateDialogListener outer;
    final e dialog;

    GroupOperateConfirmListener(GroupOperateDialogListener outer, e dialog){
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
