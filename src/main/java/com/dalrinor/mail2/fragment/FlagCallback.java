/*
 * Handles the result of a flag action on one mail: on failure the error text is shown as a toast,
 * and on success that mail is dropped from the fragment's list and the list is redrawn.
 */
package com.dalrinor.mail2.fragment;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;

class FlagCallback implements MailFlagCallback {

    final MailHomeFragment fragment;
    final DBMailInfo mailInfo;

    FlagCallback(MailHomeFragment fragment, DBMailInfo mailInfo) {
        this.fragment = fragment;
        this.mailInfo = mailInfo;
    }


    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess() {
        // List.remove matches by equals and removes only the first match.
        fragment.mailList.remove(mailInfo);
        fragment.mailAdapter.notifyDataSetChanged();
    }
}
