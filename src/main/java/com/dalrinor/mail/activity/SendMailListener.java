/*
 * Callback installed by SendButtonListener that decides how the send screen closes: a mail with
 * content brings up the save-draft prompt, while an empty mail or an error finishes the screen
 * straight away.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.MailSendManager;

class SendMailListener implements MailInterface<DBMailInfo> {

    final SendButtonListener parent;

    SendMailListener(SendButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(DBMailInfo dbMailInfo) {
        parent.activity.finish();
    }

    @Override
    public void onSuccess(DBMailInfo dbMailInfo) {
        //判断有没有内容
        if (MailSendManager.getInstance().hasContent(dbMailInfo)) {
            //询问是否保存草稿
            parent.activity.showSaveDraftDialog(dbMailInfo);
        } else {
            parent.activity.finish();
        }
    }
}
