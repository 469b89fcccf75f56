/*
 * Completes a star toggle requested by MailDetailJsBridge.setStar. On success it stores the new
 * flag on the bridge's mailInfo and broadcasts the mail through MailFlagEventPoster; on failure
 * the flag is left as it was.
 */
package com.dalrinor.mail.view;

import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.event.MailFlagEventPoster;

class StarToggleCallback implements MailFlagCallback {
    final MailDetailJsBridge owner;
    final boolean isStarred;

    StarToggleCallback(MailDetailJsBridge owner, boolean isStarred) {
        this.owner = owner;
        this.isStarred = isStarred;
    }

    @Override
    public void onSuccess() {
        // isStarred holds the state before the toggle, so true writes 0 and false writes 1.
        int newState = isStarred ? 0 : 1;
        owner.mailInfo.setIsFlagged(newState);
        MailFlagEventPoster.postStar(owner.mailInfo);
    }

    @Override
    public void onFail(String errorMessage) {

    }
}
