/*
 * Runs the action picked in the public-sea customer's "more" dialog, then closes that dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.constant.CRMSeaCustomerOperateOption;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

/*
 * <p> 点击列表项目 </p>
 */
class SeaCustomerOperateItemClickListener implements CRMListDialog.DialogOnItemCLickListener {

    final SeaCustomerDetailActivity activity;

    SeaCustomerOperateItemClickListener(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Without the dialog there is nothing to act on or close, so the click is ignored.
        if (activity.moreDialog == null) return;

        // The row's id is mapped to an option. A switch on an enum needs a non-null value, and
        // options without a case below only close the dialog.
        CRMSeaCustomerOperateOption operateOption = CRMSeaCustomerOperateOption.getValueOfCode(activity.dialogModels.get(position).id);

        switch (operateOption) {
            case CustomerReserve:               //客户转移
                activity.transferCustomer();
                break;
            // This option calls refreshCustomer, as written.
            case CustomerTurnToOtherSea:        //转到其他公海
                activity.refreshCustomer();
                break;
            case CustomerMoveInWhite:           //客户放入白名单
                activity.turnToWhiteList();
                break;
            case CustomerDelete:                //删除客户
                activity.loadRuleList();
                break;
        }
        activity.moreDialog.dismiss();

    }

}
