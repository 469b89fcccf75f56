/*
 * Redraws the attachment list whenever any message arrives, whatever its content; returning false
 * lets the Handler also run its own handleMessage.
 */
package com.dalrinor.mail.adapter;

import android.os.Handler;
import android.os.Message;

class HandlerCallback implements Handler.Callback {
    final AttachmentAdapter adapter;

    HandlerCallback(AttachmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        adapter.notifyDataSetChanged();
        return false;
    }
}
