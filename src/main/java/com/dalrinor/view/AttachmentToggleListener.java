/*
 * Click handler that flips the AttachmentView's expanded flag and then re-renders its items, so
 * each click alternates the two states.
 */
package com.dalrinor.view;

import android.view.View;

class AttachmentToggleListener implements View.OnClickListener {
    final AttachmentView attachmentView;

    AttachmentToggleListener(AttachmentView attachmentView) {
        this.attachmentView = attachmentView;
    }

    @Override
    public void onClick(View v) {
        attachmentView.expanded = !attachmentView.expanded;
        attachmentView.renderItems();
    }
}
