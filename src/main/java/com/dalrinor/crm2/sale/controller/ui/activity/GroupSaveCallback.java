/*
 * Adds a newly saved group to GroupListActivity's local list. It uses the name captured when the
 * callback was created and the id returned by the request.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class GroupSaveCallback extends ResultCallBack<Long> {
   final GroupListActivity activity;
   final String groupName;

   GroupSaveCallback(GroupListActivity activity, String groupName) {
      this.activity = activity;
      this.groupName = groupName;
   }

   public void onSuccess(Long groupId) {
      this.activity.addGroupLocally(this.groupName, groupId);
   }

   /**
    * On failure nothing is added locally; only the error toast is shown.
    */
   public void onFail(String error) {
      super.onFail(error);
      ToastUtils.showToast(error);
   }
}
