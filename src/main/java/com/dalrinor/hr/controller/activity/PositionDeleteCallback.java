/*
 * Handles the result of deleting a position. Failure shows the server message as a toast. Success
 * shows a confirmation toast and finishes the position detail screen, reached through the
 * listener's activity.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class PositionDeleteCallback implements HttpInterface<Object> {
  final PositionDeleteDialogListener listener;

  PositionDeleteCallback(PositionDeleteDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void onFail(String info) {
    ToastUtils.showToast(info);
  }

  @Override
  public void onSuccess(Object object) {
    ToastUtils.showToast("职位删除成功");
    listener.activity.finish();
  }
}
