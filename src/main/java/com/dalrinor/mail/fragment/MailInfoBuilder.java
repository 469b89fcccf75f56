/*
 * Builds the outgoing DBMailInfo once the rich-text editor returns its HTML. It fills recipients,
 * subject and the merged attachment list, and rewrites local file paths in the HTML to cid
 * references. The result goes to the MailInterface listener.
 */
package com.dalrinor.mail.fragment;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.view.richtext.RichTextCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MailInfoBuilder implements RichTextCallBack {
    final MailInterface listener;

    final MailSendFragment fragment;

    @Override
    public void onResponse(String s) {
        // The existing mailInfo is kept only when it has an id. Otherwise a fresh object replaces
        // it on the fragment, so its fields come only from the form.
        if(this.fragment.mailInfo == null || TextUtils.isEmpty(this.fragment.mailInfo.getId()))
            this.fragment.mailInfo = new DBMailInfo();
        DBMailInfo mailInfo = this.fragment.mailInfo;
        mailInfo.setTo(this.fragment.addressesToJson(this.fragment.toRecipients.getAllReturnStringList()));
        mailInfo.setCc(this.fragment.addressesToJson(this.fragment.ccRecipients.getAllReturnStringList()));
        mailInfo.setBcc(this.fragment.addressesToJson(this.fragment.bccRecipients.getAllReturnStringList()));
        mailInfo.setSubject(this.fragment.subjectEdit.getText().toString());
        // Fragment attachments come first, then those from getAllAttachments. The two sources are
        // concatenated without removing duplicates.
        ArrayList arraylist = new ArrayList();
        if(this.fragment.attachments != null && this.fragment.attachments.size() > 0)
            arraylist.addAll(this.fragment.attachments);
        List<DBMailAttachment> list = this.fragment.getAllAttachments();
        if(list != null && list.size() > 0)
            arraylist.addAll(list);
        mailInfo.setAttachments(arraylist);
        for(Iterator iterator = arraylist.iterator(); iterator.hasNext();) {
            DBMailAttachment dbmailattachment = (DBMailAttachment)iterator.next();
            String s1 = dbmailattachment.getLocalPath();
            // Every occurrence of a local path found in the HTML is replaced. For example, with
            // content id 7, an img src of /sdcard/a.jpg becomes cid:7. Attachments with an empty
            // path are skipped.
            if(!TextUtils.isEmpty(s1) && s.contains(s1))
                s = s.replace(s1, "cid:" + dbmailattachment.getContentId());
        }

        mailInfo.setContent(s);
        mailInfo.setType(2);
        // The listener is called on the same thread that delivered the editor's response.
        listener.onSuccess(mailInfo);
    }

    MailInfoBuilder(MailSendFragment fragment, MailInterface mailinterface) {
        this.fragment = fragment;
        this.listener = mailinterface;
    }
}
