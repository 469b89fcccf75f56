/*
 * Main-thread callback for the bridge's handler: serializes the attachment carried in msg.obj to
 * JSON with Gson and passes it to sendDownloadComplete.
 */
package com.dalrinor.mail.view;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;

class AttachmentMessageHandler implements Handler.Callback {
    final MailDetailJsBridge owner;

    AttachmentMessageHandler(MailDetailJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DBMailAttachment attachment = (DBMailAttachment) msg.obj;
        String attachString = new Gson().toJson(attachment);
        owner.sendDownloadComplete(attachString);
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
