/*
 * Rebuilds and shows the operation menu for NormalCustomerDetailActivity once a database check
 * returns a Boolean. Any open list dialog is dismissed first. The option list is then built from
 * the detail type, the customer's add_owner flag, and whether the current user is self or leader
 * of the owner or of a cooperator. When the Boolean is true, two extra options are put at the top
 * before showListDialog runs. Errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.constant.CRMCustomerOperateOptions;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;

class NormalCustomerDetailLoadListener implements DMListener<Boolean> {
   final NormalCustomerDetailActivity activity;
   NormalCustomerDetailLoadListener(NormalCustomerDetailActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onFinish(Boolean aBoolean) {
      if (activity.listDialog != null) {
         activity.listDialog.dismiss();
      }

      activity.dialogModelList =
            SaleMenuUtils.getCustomerOperateDialogs(activity.getDetailType(), activity.customer.getAdd_owner() != null && activity.customer.getAdd_owner() == 1,
                  CrmSaleUtils.isSelfOrLeader(activity.customer.getOwner_uid()),
                  CrmSaleUtils.isSelfOrLeaderById(activity.customer.getCooperator_ids()));

      // aBoolean must be non-null, because it is unboxed here.
      if (aBoolean) {
         ListDialogModel model = new ListDialogModel(CRMCustomerOperateOptions.CustomerChange.getCode(),
               CRMCustomerOperateOptions.CustomerChange.getName(), CRMCustomerOperateOptions.CustomerChange.getColor());
         ListDialogModel model2 = new ListDialogModel(CRMCustomerOperateOptions.BackToOpenSea.getCode(),
               CRMCustomerOperateOptions.BackToOpenSea.getName(), CRMCustomerOperateOptions.BackToOpenSea.getColor());
         // Inserting at index 0 and then at index 1 puts CustomerChange first and BackToOpenSea
         // second, ahead of the built options; the list from getCustomerOperateDialogs must accept
         // additions.
         activity.dialogModelList.add(0, model);
         activity.dialogModelList.add(1, model2);
      }
      activity.showListDialog();
   }

   @Override
   public void onError(String msg) {
      DatabaseCallbackUtils.notifyError(this, msg);
   }
}
