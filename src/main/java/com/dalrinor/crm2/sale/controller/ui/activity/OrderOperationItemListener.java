/*
 * Acts on an item picked from the order's operation list, matching on the item's text. 撤回 opens a
 * confirmation dialog, 退单 opens return creation, and 作废 opens the invalid-reason dialog; any other
 * text does nothing. The list dialog is dismissed after every handled pick.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.Gravity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.utils.CommonUtils;

class OrderOperationItemListener implements CRMListDialog.DialogOnItemCLickListener {
    final OrderDetailActivity activity;

    OrderOperationItemListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Without a list dialog the pick is ignored, and dialogModels is not read.
        if (activity.listDialog == null) return;
        String textContent = activity.dialogModels.get(position).textContent;
        switch (textContent) {
            case "撤回":
                NormalDialog confirmDialog = CommonUtils.showMessageDialog(activity, "确定撤回审批？");
                confirmDialog.isTitleShow(false);
                confirmDialog.btnText(new String[]{"取消", "确定"});
                confirmDialog.contentGravity(Gravity.CENTER);
                // The listeners follow the button text order: the first handles 取消 and the second
                // handles 确定.
                confirmDialog.setOnBtnClickL(new OnBtnClickL[]{new OrderOperationDismissListener(this, confirmDialog), new OrderOperationConfirmListener(this, confirmDialog)});

                break;
            case "退单":
                activity.openReturnCreate();
                break;
            case "作废":
                activity.showInvalidReasonDialog();
                break;
        }
        activity.listDialog.dismiss();
    }
}
