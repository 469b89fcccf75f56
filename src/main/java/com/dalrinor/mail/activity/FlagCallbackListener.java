/*
 * Receives the result of the read-flag request that FlagRunnable starts; on success it posts a
 * read event for the detail screen's mail, and failures are dropped.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.event.MailFlagEventPoster;

class FlagCallbackListener implements MailFlagCallback {

    final FlagRunnable listener;

    FlagCallbackListener(FlagRunnable listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // A screen opened from the session list gets the session variant of the read event.
        if (listener.activity.isFromSessionList) {
            MailFlagEventPoster.postReadForSession(listener.activity.mailInfo);
        } else {
            MailFlagEventPoster.postRead(listener.activity.mailInfo);
        }
    }

    @Override
    public void onFail(String str) {

    }
}
