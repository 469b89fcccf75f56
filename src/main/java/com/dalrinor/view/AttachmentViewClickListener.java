/*
 * Click handler that passes the clicked view and the data item fixed at construction to
 * AttachmentView.bindCustomItem.
 */
package com.dalrinor.view;

import android.view.View;

class AttachmentViewClickListener implements View.OnClickListener {
    final AttachmentView attachmentView;
    final Object data;

    AttachmentViewClickListener(AttachmentView attachmentView, Object data) {
        this.attachmentView = attachmentView;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        attachmentView.bindCustomItem(v, data);
    }
}
