/*
 * Adds a newly saved group to ServiceGroupListActivity by pairing the name captured at
 * construction with the id returned by the save. A failure shows the error without adding
 * anything.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class GroupSaveCallback
    extends ResultCallBack<Long> {

  final ServiceGroupListActivity activity;
  final String name;

  GroupSaveCallback(ServiceGroupListActivity activity, String name) {
    this.activity = activity;
    this.name = name;
  }

  @Override
  public void onSuccess(Long id) {
    this.activity.addGroupLocally(this.name, id);
  }

  @Override
  public void onFail(String error) {
    super.onFail(error);
    ToastUtils.showToast(error);
  }
}
