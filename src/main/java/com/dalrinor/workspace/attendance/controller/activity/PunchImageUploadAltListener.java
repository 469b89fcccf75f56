/*
 * Upload callback for each photo of a punch-out on PunchActivity. Each success appends the
 * returned string to uploadPics and increments counter, and punchOut2 runs once counter equals
 * localPhotos.size().
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;

class PunchImageUploadAltListener implements FileBaseTask.UpLoadListener {
    final PunchActivity activity;

    PunchImageUploadAltListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        // A single failed upload re-enables the commit button, hides loading and shows a fixed
        // toast.
        activity.commitButton.setEnabled(true);
        activity.dismissLoading();
        ToastUtils.showToast("图片上传失败");
    }

    @Override
    public void onSuccess(String entity) {
        activity.uploadPics.add(entity);
        activity.counter++;
        if (activity.counter == activity.localPhotos.size()) {
            activity.punchOut2();
        }
    }
}
