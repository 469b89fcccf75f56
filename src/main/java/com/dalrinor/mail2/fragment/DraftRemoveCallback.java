/*
 * Flag callback for deleting an old draft: on success the mail leaves the fragment's mailList and
 * the adapter redraws, while onFail does nothing.
 */
package com.dalrinor.mail2.fragment;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;

class DraftRemoveCallback implements MailFlagCallback {

    final MailHomeFragment fragment;

    final DBMailInfo info;

    DraftRemoveCallback(MailHomeFragment fragment, DBMailInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        fragment.mailList.remove(info);
        fragment.mailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
    }

}
