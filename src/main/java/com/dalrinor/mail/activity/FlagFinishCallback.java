/*
 * When a flag request succeeds, posts a delete event and then closes the detail screen; on failure
 * nothing happens and the screen stays open.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.event.MailFlagEventPoster;

class FlagFinishCallback implements MailFlagCallback {
    final MailDetailActivity activity;
    FlagFinishCallback(MailDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess() {
        MailFlagEventPoster.postDelete();
        activity.finish();
    }

    @Override
    public void onFail(String str) {

    }
}
