/*
 * Handles the result of one image upload started by AttachmentUploadTask, sharing the activity's
 * counter with that task's loop. A failure resets the counter to zero, hides the loading indicator
 * and shows the message. Each success adds the returned URL to remarkImages and counts up; the
 * success that brings the counter to getImageCount() resets it, builds the relation list, passes
 * the relation to commitListener if one is set and finishes the activity.
 */
package com.dalrinor.common.relation;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.utils.ToastUtils;

class AttachmentUploadListener implements FileBaseTask.UpLoadListener {
    final AttachmentUploadTask owner;

    AttachmentUploadListener(AttachmentUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        this.owner.activity.counter = 0;
        this.owner.activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(String url) {
        this.owner.activity.remarkImages.add(url);
        AddRelationActivity activity = this.owner.activity;
        ++activity.counter;
        if (this.owner.activity.counter == this.owner.activity.getImageCount()) {
            this.owner.activity.counter = 0;
            this.owner.activity.buildRelationList();
            if (AddRelationActivity.commitListener != null) {
                AddRelationActivity.commitListener.onCommit(this.owner.activity.relation);
            }

            this.owner.activity.finish();
        }
    }
}
