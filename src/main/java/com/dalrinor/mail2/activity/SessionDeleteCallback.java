/*
 * Result handler for deleting one mail from the session screen. On success the mail leaves the
 * activity's list, the list redraws, and a delete event with a one-item list is posted. On failure
 * the message is shown as a toast.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.event.MailFlagEventPoster;

import java.util.ArrayList;
import java.util.List;

class SessionDeleteCallback implements MailFlagCallback {

    final Mail2SessionActivity activity;
    final DBMailInfo mailInfo;

    SessionDeleteCallback(Mail2SessionActivity activity, DBMailInfo mailInfo) {
        this.activity = activity;
        this.mailInfo = mailInfo;
    }

    @Override
    public void onSuccess() {
        // List.remove uses DBMailInfo equality to find the entry, and nothing is removed if the
        // mail is no longer in the list.
        activity.mailList.remove(mailInfo);
        activity.adapter.notifyDataSetChanged();

        List<DBMailInfo> mails = new ArrayList<>();
        mails.add(mailInfo);

        MailFlagEventPoster.postDeleteList(mails);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }
}
