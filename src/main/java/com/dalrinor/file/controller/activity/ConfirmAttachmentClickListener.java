/*
 * Handles the confirm item in the attachment screen's bar by calling confirmFinish, which asks
 * first when uploads are still running.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;

class ConfirmAttachmentClickListener implements View.OnClickListener {
    final FileListActivity activity;

    ConfirmAttachmentClickListener(FileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmFinish();
    }
}
