/*
 * Walks the activity's imagePaths when run, starting an upload for each local file entry and
 * counting every other entry at once. The count is shared with AttachmentUploadListener through
 * activity.counter. Whichever path brings it to getImageCount() resets it, builds the relation
 * list, notifies commitListener if set and finishes the activity.
 */
package com.dalrinor.common.relation;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.manager.FileTaskManager;

class AttachmentUploadTask implements Runnable {
    final AddRelationActivity activity;

    /**
     * 上传图片Task
     */
    AttachmentUploadTask(AddRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (String item : activity.imagePaths) {
            // 本地文件需上传，其余项直接计数
            if (!item.contains("add_5_normal") && item.contains("file://")) {
                FileBaseTask task = FileTaskManager.getInstance().createImageDownloadTask(item.replace("file://", ""));

                task.listener = new AttachmentUploadListener(this);
                task.start();
            } else {
                ++activity.counter;
                if (activity.counter == activity.getImageCount()) {
                    activity.counter = 0;
                    activity.buildRelationList();
                    if (AddRelationActivity.commitListener != null) {
                        AddRelationActivity.commitListener.onCommit(activity.relation);
                    }

                    activity.finish();
                }
            }
        }

    }
}
