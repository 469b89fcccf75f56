/*
 * Handles the server reply to deleting only the project. On success it shows a "project deleted"
 * toast and finishes the project detail activity it reaches through two outer links; on failure it
 * toasts the message.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteProjectCallback implements HttpInterface<Long> {

  final DeleteSingleProjectListener outer;

  DeleteProjectCallback(DeleteSingleProjectListener outer) {
    this.outer = outer;
  }

  @Override
  public void onSuccess(Long result) {
    ToastUtils.showToast("删除项目成功");
    outer.outer.activity.finish();
  }

  @Override
  public void onFail(String message) {
    ToastUtils.showToast(message);
  }
}
