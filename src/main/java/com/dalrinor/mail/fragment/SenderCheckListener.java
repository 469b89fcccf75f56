/*
 * Adds the fragment's mailAddress to the To field unless the looked-up user record already lists
 * that address in its email info.
 */
package com.dalrinor.mail.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class SenderCheckListener implements DMListener<DBUserInfo> {
    final MailSendFragment fragment;

    SenderCheckListener(MailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        if(dbUserInfo != null && dbUserInfo.getEmail_info() != null && dbUserInfo.getEmail_info().contains(this.fragment.mailAddress.getAddress()))
            return;
        this.fragment.addRecipientToField(this.fragment.toRecipients, this.fragment.mailAddress.getName(), this.fragment.mailAddress.getAddress());
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
