/*
 * Reacts to a group being chosen for a batch of customers on CRMCustomerList4NormalActivity. On a
 * selection it sends a group-relation update that moves customerIds from the activity's current
 * groupId to the chosen id. Loading is shown until CustomerGroupTransferCallback answers, and that
 * callback reaches the activity through this listener's activity field. When no group exists, it
 * opens the add-group dialog instead.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.request.GroupRelationUpdateRequest;
import com.dalrinor.crm2.sale.utils.callback.CustomerGroupSelectCallBack;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

class CustomerGroupSelectListener2 implements CustomerGroupSelectCallBack {

   final CRMCustomerList4NormalActivity activity;
   final String customerIds;
   CustomerGroupSelectListener2(CRMCustomerList4NormalActivity activity1,String customerIds1) {
      activity = activity1;
      customerIds = customerIds1;
   }

   @Override
   public void onCustomerGroupSelect(long l) {
      GroupRelationUpdateRequest request = new GroupRelationUpdateRequest();
      // customerIds is passed on unchanged as the single string given at construction.
      request.customer_ids = customerIds;
      request.from_group_ids =   String.valueOf(activity.groupId);
      request.to_group_ids = String.valueOf(l);
      activity.showLoading();
      CustomerDataManager.getInstance().customerGroupRelationUpdate(request, new CustomerGroupTransferCallback(this));
   }

   @Override
   public void onCustomerGroupNull(String s) {
      // The message s is not used; showAddGroupDialog gets mode 1 and the activity.
      CrmSaleUtils.showAddGroupDialog(1, activity);
   }
}
