/*
 * Callback for a user-database lookup on a sender address that writes the chosen display name into
 * the row's TextView and sets the avatar from the address.
 */
package com.dalrinor.mail.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.HeadImageUtils;

/**
 * Retrieve user record from address
 */
class MailSenderNameListener implements DMListener<DBUserInfo> {
    final MailListAdapter adapter;
    final MailAddress address;
    final TextView nameView;
    final UserIconImageView avatarView;

    MailSenderNameListener(MailListAdapter adapter, MailAddress address, final TextView nameView, final UserIconImageView avatarView) {
        this.adapter = adapter;
        this.address = address;
        this.nameView = nameView;
        this.avatarView = avatarView;
    }

    @Override
    public void onFinish(DBUserInfo user) {
        // The name falls back from the address's display name to the raw address, and a found
        // user's username overrides both.
        String name = this.address.getName();
        if (TextUtils.isEmpty(name)) {
            name = this.address.getAddress();
        }

        if (user != null) {
            name = user.getUsername();
        }
        this.nameView.setText(name);
        // The avatar is always set from the mail address, not from the found user.
        HeadImageUtils.setMailAddressHead(this.avatarView, this.address);
    }

    @Override
    public void onError(String message) {
        // Errors are handed to DatabaseCallbackUtils; the views are left as they were.
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
