/*
 * Handles attachment-row events from an AccessoryView for a MailSendFragment. Delete and download
 * clicks take no action. An end click builds an open-file intent for the attachment's local path
 * through FileUtil and starts it from the fragment.
 */
package com.dalrinor.mail.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.view.AccessoryView;
import com.dalrinor.utils.FileUtil;

class AttachmentListener implements AccessoryView.RequestAttacheListener {
    final MailSendFragment fragment;

    AttachmentListener(MailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteClickItem() {
    }

    @Override
    public void onDowingClickItem(View view, DBMailAttachment dbmailattachment) {
    }

    @Override
    public void onEndClickItem(DBMailAttachment dbmailattachment) {
        Intent intent = FileUtil.getOpenFileIntent(dbmailattachment.getLocalPath());
        this.fragment.startActivity(intent);
    }
}
