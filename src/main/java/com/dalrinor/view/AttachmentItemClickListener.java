/*
 * Click handler that asks the given AttachmentView to open the file for the data item it was
 * created with.
 */
package com.dalrinor.view;

import android.view.View;

class AttachmentItemClickListener implements View.OnClickListener {
    final AttachmentView attachmentView;
    final Object data;

    AttachmentItemClickListener(AttachmentView attachmentView, Object data) {
        this.attachmentView = attachmentView;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        attachmentView.openFile(data);
    }
}
