/*
 * Callback for loading a mail on the detail screen: a loaded mail is passed to renderMailOnUi,
 * while an error is ignored and leaves the screen unchanged.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailInterface;

class MailLoadListener implements MailInterface<DBMailInfo> {

    final MailDetailActivity activity;

    MailLoadListener(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DBMailInfo dbMailInfo) {
        activity.renderMailOnUi(dbMailInfo);
    }

    @Override
    public void onError(DBMailInfo dbMailInfo) {
    }
}
