/*
 * Upload callback for each photo of a punch-in on PunchActivity. Returned strings collect in
 * uploadPics, and counter tracks how many uploads have finished.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;

class PunchImageUploadListener implements FileBaseTask.UpLoadListener {
    final PunchActivity activity;

    PunchImageUploadListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.commitButton.setEnabled(true);
        activity.dismissLoading();
        ToastUtils.showToast("图片上传失败");
    }

    @Override
    public void onSuccess(String data) {
        activity.uploadPics.add(data);
        activity.counter++;
        // With three photos and counter starting at 0, the third success makes counter 3 and calls
        // punchIn2 once.
        if (activity.counter == activity.localPhotos.size()) {
            activity.punchIn2();
        }
    }
}
