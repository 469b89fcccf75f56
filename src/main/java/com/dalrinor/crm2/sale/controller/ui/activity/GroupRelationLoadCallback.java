/*
 * Fills GroupRelationControlActivity with the loaded customer groups. It hides loading, gives the
 * activity's selectedGroupIds to the adapter as the selection, then supplies the groups.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class GroupRelationLoadCallback extends ResultCallBack<List<CustomerGroupModel>> {
   final GroupRelationControlActivity activity;

   GroupRelationLoadCallback(GroupRelationControlActivity activity) {
      this.activity = activity;
   }

   /**
    * On failure loading is hidden and the error is shown, and no items are set.
    */
   public void onFail(String error) {
      super.onFail(error);
      this.activity.dismissLoading();
      ToastUtils.showToast(error);
   }

   public void onSuccess(List<CustomerGroupModel> customerGroupModels) {
      this.activity.dismissLoading();
      // The selection is applied before setItems receives the new groups.
      this.activity.groupSelectAdapter.setSelection(this.activity.selectedGroupIds);
      this.activity.setItems(customerGroupModels);
   }
}
