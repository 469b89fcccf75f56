/*
 * Handles the reply to the task deletion that passes true as its flag. On success it toasts "task
 * deleted" and finishes the activity of the task-choice listener; on failure it shows the server
 * message.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteTaskAndFinishCallback implements HttpInterface<Long> {

  /**
   * 外部内嵌类强引用
   */
  final TaskDeleteConfirmListener outer;

  DeleteTaskAndFinishCallback(TaskDeleteConfirmListener outer) {
    this.outer = outer;
  }

  @Override
  public void onSuccess(Long result) {
    ToastUtils.showToast("删除任务成功");
    outer.outer.activity.finish();
  }

  @Override
  public void onFail(String message) {
    ToastUtils.showToast(message);
  }
}
