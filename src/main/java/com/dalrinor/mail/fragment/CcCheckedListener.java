/*
 * Applies a contact picker's result to the Cc field of a MailSendFragment. The field text is
 * always cleared first. A non-empty list then replaces ccUsers and goes to resolveUserSelection
 * with the stored type.
 */
package com.dalrinor.mail.fragment;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class CcCheckedListener implements UserCheckedListener {
    final int type;

    final MailSendFragment fragment;

    CcCheckedListener(MailSendFragment fragment, int i) {
        this.fragment = fragment;
        this.type = i;
    }

    @Override
    public void onChecked(List<UserItem> usersList, Context context) {
        this.fragment.ccRecipients.clearText();
        // A null or empty list leaves ccUsers unchanged while the field text stays cleared.
        if(usersList != null && usersList.size() > 0) {
            this.fragment.ccUsers.clear();
            this.fragment.ccUsers.addAll(usersList);
            this.fragment.resolveUserSelection(usersList, this.type);
        }
        UserManager.getInstance().checkedComplete();
    }
}
