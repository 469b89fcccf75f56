/*
 * Result of a task copy request. Success shows a confirmation toast and closes the copy screen
 * through the click listener's activity; failure shows the error text.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class TaskCopyCallback implements HttpInterface<Object> {
  final TaskCopyClickListener parent;

  TaskCopyCallback(TaskCopyClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onFail(String errorMsg) {
    ToastUtils.showToast(errorMsg);
  }

  @Override
  public void onSuccess(Object object) {
    ToastUtils.showToast("任务复制成功");
    parent.activity.finish();
  }
}
