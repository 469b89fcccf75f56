/*
 * Receives progress and completion for one attachment download started by
 * MailDetailJsBridge.download. On success it records the local path on the attachment.
 */
package com.dalrinor.mail.view;

import android.os.Message;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.listener.AttachmentListenerAdapter;

class AttachmentDownloadListener extends AttachmentListenerAdapter {
    final MailDetailJsBridge owner;
    final DBMailAttachment attachment;

    AttachmentDownloadListener(MailDetailJsBridge owner, DBMailAttachment attachment) {
        this.owner = owner;
        this.attachment = attachment;
    }

    @Override
    public void onProcess(float process) {
        super.onProcess(process);
        System.out.println("processing = " + process);
    }

    @Override
    public void onSucess(String localPath) {
        // Posting through the bridge's main-looper handler moves delivery to the main thread,
        // where AttachmentMessageHandler reports the attachment to the page.
        Message msg = new Message();
        attachment.setLocalPath(localPath);
        msg.obj = attachment;
        owner.handler.sendMessage(msg);
    }
}
