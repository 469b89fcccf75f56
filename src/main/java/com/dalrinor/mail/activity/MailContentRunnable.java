/*
 * Shows a mail's body in the detail screen's mail view, turning line breaks into HTML for mails of
 * type 1 and showing a placeholder when the body is empty.
 */
package com.dalrinor.mail.activity;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.bean.DBMailInfo;

class MailContentRunnable implements Runnable {

    final DBMailInfo info;
    final MailDetailActivity activity;

    MailContentRunnable(MailDetailActivity activity, DBMailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        if (info != null) {
            String content = null;
            // For type 1, each \n, \r and \t becomes <br/>, so "a\r\nb" turns into "a<br/><br/>b";
            // getContent must be non-null in this branch.
            if (info.getType() != null && info.getType() == 1) {
                //回车 -> <br/>
                content = info.getContent().replaceAll("\n", "<br/>");
                content = content.replaceAll("\r", "<br/>");
                content = content.replaceAll("\t", "<br/>");
            } else {
                content = info.getContent();
            }
            // TextUtils.isEmpty treats both null and "" as empty, so a mail of another type with
            // no body also gets the placeholder.
            if (TextUtils.isEmpty(content)) {
                content = "<无内容>";
            }
            //显示正文
            activity.mailView.setContent(content);
        }
    }
}
