/*
 * Looks up the mail whose id arrived in the "id" extra of the intent of the activity held by
 * SaveDraftClickListener, then posts a delete-draft event for it through MailFlagEventPoster.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail2.kernel.callback.event.MailFlagEventPoster;

class MailMarkReadRunnable implements Runnable {

    final SaveDraftClickListener host;

    MailMarkReadRunnable(SaveDraftClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        DBMailInfo mailInfo = MailFacade.getDatabaseManager().getDBMailInfoModel().getInfo(host.activity.getIntent().getStringExtra("id"));
        MailFlagEventPoster.postDeleteDraft(mailInfo);
    }
}
