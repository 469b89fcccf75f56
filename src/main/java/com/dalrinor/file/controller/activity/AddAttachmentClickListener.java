/*
 * Forwards a tap on the add button to FileListActivity.addAttachment, which checks the remaining
 * file quota before offering the picture and attachment sources.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;

class AddAttachmentClickListener implements View.OnClickListener {
    final FileListActivity activity;

    AddAttachmentClickListener(FileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addAttachment();
    }
}
