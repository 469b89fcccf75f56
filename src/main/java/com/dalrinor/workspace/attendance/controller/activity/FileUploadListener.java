/*
 * Per-file upload callback that adds each returned service id to the activity's uploadedPics and
 * counts successes in pendingRequestCount.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;

class FileUploadListener implements FileBaseTask.UpLoadListener {
  final UploadFilesTask wrapper;

  FileUploadListener(UploadFilesTask wrapper1) {
    wrapper = wrapper1;
  }

  @Override
  public void onSuccess(String serviceId) {

    wrapper.activity.uploadedPics.add(serviceId);
    wrapper.activity.pendingRequestCount++;
    // When the count reaches getPicCount(), it resets and the punch is submitted. For example,
    // with 3 pictures the third success makes the count 3, which resets it to 0 and calls
    // submitPunchIn(false).
    if (wrapper.activity.pendingRequestCount == wrapper.activity.getPicCount()) {
      wrapper.activity.pendingRequestCount = 0;
      wrapper.activity.submitPunchIn(false);
    }
  }

  @Override
  public void onError(String message) {
    // A failure resets the counter so that a later attempt counts from zero, then hides the
    // loading indicator and shows the message.
    wrapper.activity.pendingRequestCount = 0;
    wrapper.activity.dismissLoading();
    ToastUtils.showToast(message);
  }
}
