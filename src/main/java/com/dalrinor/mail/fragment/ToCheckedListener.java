/*
 * Applies a contact picker's result to the To field of a MailSendFragment. The field text is
 * always cleared first. A non-empty list then replaces toUsers and goes to resolveUserSelection
 * with the stored type.
 */
package com.dalrinor.mail.fragment;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class ToCheckedListener implements UserCheckedListener {
    final int type;

    final MailSendFragment fragment;

    ToCheckedListener(MailSendFragment fragment, int i) {
        this.fragment = fragment;
        this.type = i;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        this.fragment.toRecipients.clearText();
        // A null or empty list leaves toUsers unchanged, and checkedComplete still runs.
        if(list != null && list.size() > 0) {
            this.fragment.toUsers.clear();
            this.fragment.toUsers.addAll(list);
            this.fragment.resolveUserSelection(list, this.type);
        }
        UserManager.getInstance().checkedComplete();
    }
}
