/*
 * Listener for the database insert of newly fetched mail: once the insert succeeds it posts a
 * new-mail badge event, without reading the stored rows or the parent task.
 */
package com.dalrinor.mail2.kernel.service;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.DBListenerAdapter;
import com.dalrinor.mail2.kernel.callback.event.MailBadgeEventPoster;

import java.util.List;

class MailFlagCallback2 extends DBListenerAdapter<List<DBMailInfo>> {
    final MailFolderFetchTask parent ;

    MailFlagCallback2(MailFolderFetchTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<DBMailInfo> dbMailInfos) {
        MailBadgeEventPoster.postNewMail();
    }
}
