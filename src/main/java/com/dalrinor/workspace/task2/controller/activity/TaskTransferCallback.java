/*
 * Handles the reply to reassigning a task's principal. On success it toasts "task transferred" and
 * reloads the task detail, so the screen stays open and shows the new principal. On failure it
 * toasts the message.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class TaskTransferCallback implements HttpInterface<Long> {

  final TaskTransferConfirmListener outer;

  TaskTransferCallback(TaskTransferConfirmListener outer) {
    this.outer = outer;
  }

  @Override
  public void onSuccess(Long result) {
    ToastUtils.showToast("任务转交成功");
    outer.outer.activity.loadTaskDetail();
  }

  @Override
  public void onFail(String message) {
    ToastUtils.showToast(message);
  }
}
