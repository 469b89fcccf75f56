/*
 * Handles the result of deleting a location from the detail screen. Success shows a toast, syncs
 * collect changes, hides the loading view and closes the screen. A message counts as failure and
 * leaves the screen open.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.collect.convert.cache.CollectManager;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class LocationDeleteCallback extends Callback2 {
  final LocationDetailActivity activity;

  LocationDeleteCallback(LocationDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object data) {
    ToastUtils.showToast("删除成功");
    CollectManager.getInstance().syncIncrement();
    activity.dismissLoading();
    activity.finish();
  }

  @Override
  public void onMessage(String message) {
    // The base handling runs first, then the failure toast, and the loading view is hidden.
    super.onMessage(message);
    ToastUtils.showToast("删除失败");
    activity.dismissLoading();
  }
}
