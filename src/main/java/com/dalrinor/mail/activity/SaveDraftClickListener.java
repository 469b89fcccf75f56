/*
 * Save button of MailSendActivity's save-to-drafts prompt. After dismissing, it re-runs
 * checkSendable and stops if that opens a new prompt. Otherwise it marks the mail as a draft,
 * submits it through MailSendManager, queues MailMarkReadRunnable on MailFacade's single executor
 * and closes the screen.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.MailSendManager;

class SaveDraftClickListener implements com.flyco.dialog.listener.OnBtnClickL {
    final MailSendActivity activity;
    final DBMailInfo info;

    SaveDraftClickListener(MailSendActivity activity, DBMailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
        if(!activity.checkSendable()) return;
        info.setIsDraff(1);
        MailSendManager.getInstance().submitMail(info);
        MailFacade.getSingleExecutor().submit(new MailMarkReadRunnable(this));
        activity.finish();
    }
}
