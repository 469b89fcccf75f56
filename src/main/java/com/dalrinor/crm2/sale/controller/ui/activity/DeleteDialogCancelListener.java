/*
 * Cancel button of the delete-relation confirmation: it only closes the dialog it was built with,
 * so nothing is deleted.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

/*
 * <p> 取消删除关联市场活动列表 </p>
 */
class DeleteDialogCancelListener implements OnBtnClickL {

    final BizChanceRelationDeleteClickListener parent;
    final NormalDialog dialog;

    DeleteDialogCancelListener(BizChanceRelationDeleteClickListener parent, NormalDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }

}
