/*
 * Cancel-button handler paired with GroupOperateConfirmListener. It only dismisses the
 * NormalDialog it was given, so the selected group stays as it is.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;

class GroupOperateDismissListener implements com.flyco.dialog.listener.OnBtnClickL {
    final GroupOperateDialogListener outer;
    final NormalDialog dialog;

    GroupOperateDismissListener(GroupOperateDialogListener outer, NormalDialog dialog){
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
