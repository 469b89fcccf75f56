/*
 * Handles callbacks for one upload task and records the outcome in the owning FileListActivity's
 * shared maps, then redraws its list. An error is stored against the task key and shown as a toast
 * unless the task was cancelled. Success passes the md5 to updateMd5 and records it as uploaded.
 */
package com.dalrinor.file.controller.activity;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.foundation.utils.ToastUtils;

class FileUploadListener implements FileBaseTask.UpLoadListener {
    final FileListActivity activity;
    final String key;
    final UploadTask task;

    FileUploadListener(FileListActivity activity, String key, UploadTask task) {
        this.activity = activity;
        this.key = key;
        this.task = task;
    }

    @Override public void onError(String e) {
        // A cancelled task leaves the maps unchanged and shows no toast.
        if (task.getState() != FileBaseTask.FileTaskState.FILE_TASK_STATE_CANCEL) {
            activity.uploadingMd5s.put(task.getKey(), e);
            activity.adapter.notifyDataSetChanged();
            ToastUtils.showToast(e);
        }
    }

    @Override public void onSuccess(String md5) {
        // Uses the key given at construction, then moves the md5 from uploading to uploaded.
        activity.updateMd5(key, md5);
        activity.uploadedMd5s.put(md5, md5);
        activity.uploadingMd5s.remove(md5);
        activity.adapter.notifyDataSetChanged();
    }
}
