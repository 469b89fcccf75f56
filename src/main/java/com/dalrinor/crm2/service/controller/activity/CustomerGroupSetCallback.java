/*
 * Last step of saving a customer's groups. After GroupRelationSaveCallback triggers a refetch of
 * the customer, this reports the result and closes the group relation screen, on success and on
 * failure alike.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerGroupSetCallback
    extends ResultCallBack<DBCustomer> {

  final GroupRelationSaveCallback parent;

  CustomerGroupSetCallback(GroupRelationSaveCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onFail(String err) {
    super.onFail(err);
    ToastUtils.showToast(err);
    this.parent.activity.finish();
  }

  @Override
  public void onSuccess(DBCustomer customer) {
    // Only this success path hides the loading indicator before finishing.
    this.parent.activity.dismissLoading();
    ToastUtils.showToast("客户分组设置成功");
    this.parent.activity.finish();
  }
}
