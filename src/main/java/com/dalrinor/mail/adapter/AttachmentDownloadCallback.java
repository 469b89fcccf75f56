/*
 * Carries one attachment download's events back to AttachmentAdapter for a fixed list position:
 * progress goes into the adapter's progressMap, and an empty message to its handler triggers a
 * redraw.
 */
package com.dalrinor.mail.adapter;

import app.log.LogUtil2;

import android.os.Message;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.listener.AttachmentListenerAdapter;

class AttachmentDownloadCallback extends AttachmentListenerAdapter {
    final AttachmentAdapter attachmentAdapter;
    final int position;
    final DBMailAttachment attachment;

    AttachmentDownloadCallback(AttachmentAdapter adapter, int position, DBMailAttachment attachment) {
        this.attachmentAdapter = adapter;
        this.position = position;
        this.attachment = attachment;
    }

    @Override
    public void onFailure(String error) {
        super.onFailure(error);
        LogUtil2.logError(error);
        attachmentAdapter.progressMap.remove(position);
        attachmentAdapter.handler.sendMessage(new Message());
    }

    @Override
    public void onProcess(float percent) {
        super.onProcess(percent);
        attachmentAdapter.progressMap.put(position, percent);
        Message msg = new Message();
        attachmentAdapter.handler.sendMessage(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Seeds zero progress without posting, so "0.0%" appears only on the next redraw.
        attachmentAdapter.progressMap.put(position, Float.parseFloat("0.0"));
    }

    @Override
    public void onSucess(String locationPath) {
        Message msg = new Message();
        attachmentAdapter.progressMap.remove(position);
        // Sets the path on the same object the adapter lists, so isDownloaded and the on-disk
        // checks see the file afterwards.
        attachment.setLocalPath(locationPath);
        attachmentAdapter.handler.sendMessage(msg);
    }
}
