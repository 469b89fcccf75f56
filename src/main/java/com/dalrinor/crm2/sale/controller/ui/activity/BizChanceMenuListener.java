/*
 * Routes a tap in the business-chance detail screen's list dialog to an action on that activity,
 * chosen by the code of the tapped dialog model, and then closes the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.constant.BizChanceTab;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;

class BizChanceMenuListener implements CRMListDialog.DialogOnItemCLickListener {
    final BizChanceDetailActivity activity;

    BizChanceMenuListener(BizChanceDetailActivity bizChanceDetailActivity) {
        this.activity = bizChanceDetailActivity;
    }

    @Override
    public void onItemClick(int position) {
        // Taps are ignored while the dialog reference is null, which also guards the dismiss call
        // below.
        if (this.activity.listDialog != null) {
            // The position indexes dialogModels, so that list must match the rows shown; a code
            // matching none of the six cases runs no action but still dismisses.
            switch (BizChanceTab.getValueOfCode(this.activity.dialogModels.get(position).id)) {
                case ChanceOwner:
                    this.activity.loadLatestFollowUps();
                    break;
                case SetCooperator:
                    this.activity.loadCustomerFollowUps();
                    break;
                case ChangeProcess:
                    this.activity.loadBizChanceTotal();
                    break;
                case AddOrder:
                    this.activity.createOrder();
                    break;
                case RemindOpp:
                    this.activity.addRemind();
                    break;
                case DeleteBizChance:
                    this.activity.deleteBizChance();
                    break;
            }
            this.activity.listDialog.dismiss();
        }
    }
}
