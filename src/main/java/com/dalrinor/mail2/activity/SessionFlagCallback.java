/*
 * After a flag change succeeds on the session screen, this empties the adapter and passes the
 * session mail to EditManager.finishAndLoad. It also loads the count for the mail's folder and
 * session id into the count text and rebuilds the title bar; failures are ignored.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail.edit.EditManager;

class SessionFlagCallback implements MailFlagCallback {

    final Mail2SessionActivity activity;

    SessionFlagCallback(Mail2SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.adapter.clearAll();
        EditManager.getInstance().finishAndLoad(activity.mailInfo);
        EditManager.getInstance().loadCount(activity.mailInfo.getFolderId(), activity.mailInfo.getSessionId(), activity.countText);
        activity.initTitleBar();
    }

    @Override
    public void onFail(String message) { }
}
