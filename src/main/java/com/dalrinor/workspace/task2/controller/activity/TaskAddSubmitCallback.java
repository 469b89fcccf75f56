/*
 * After a task is created, discards the form's saved draft and then closes the screen. On failure
 * the error is shown as a long toast, and both the draft and the screen stay in place.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class TaskAddSubmitCallback implements HttpInterface<Long> {
  final TaskAddActivity activity;

  TaskAddSubmitCallback(TaskAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Long id) {
    activity.getFormFragment().discardDraft();
    activity.finish();
  }

  @Override
  public void onFail(String errorMsg) {
    ToastUtils.showLongToast(errorMsg);
  }
}
