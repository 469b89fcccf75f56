/*
 * Handles a user lookup for a mail address by filling a UserIconImageView. A known user is passed
 * on by id. An unknown sender gets short text from the display name or address, with the leader
 * and dimission flags cleared.
 */
package com.dalrinor.utils;

import android.text.TextUtils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

final class MailAddressIconCallback implements DMListener<DBUserInfo> {
    final UserIconImageView userIconView;
    final MailAddress mailAddress;
    MailAddressIconCallback(UserIconImageView userIconView, MailAddress mailAddress) {
        this.userIconView = userIconView;
        this.mailAddress = mailAddress;
    }
    @Override
    public void onFinish(DBUserInfo userInfo) {
        if (userInfo != null) {
            userIconView.setUserId(userInfo.getId());
        } else {
            // TextUtils.isEmpty already covers both null and empty, so any blank name falls back
            // to the address, and a null address gives empty text.
            if (TextUtils.isEmpty(mailAddress.getName()) || mailAddress.getName().equals("")) {
                userIconView.setText(mailAddress.getAddress() != null ? StringUtils.getLmtStr(mailAddress.getAddress().toUpperCase(), 2) : "");

            } else {
                // Chinese names go to getLmtStrEndWith unchanged; addresses and other names are
                // uppercased and go to getLmtStr, each with a limit of 2.
                if (CommonUtils.containsChinese(mailAddress.getName())) {
                    userIconView.setText(StringUtils.getLmtStrEndWith(mailAddress.getName(), 2));
                } else {
                    userIconView.setText(StringUtils.getLmtStr(mailAddress.getName().toUpperCase(), 2));
                }
            }
            // Flags are cleared only on this path, since an unknown sender has no record to read
            // them from.
            userIconView.setLeader(false);
            userIconView.setDimission(false);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
