/*
 * Handles a tap on the "-" cell of the member grid by calling deleteMember on the delegate's
 * listener, and skips the call when that listener is null.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

class GroupDeleteMemberClickListener implements View.OnClickListener {
    GroupSettingMembersDelegate delegate;

    GroupDeleteMemberClickListener(GroupSettingMembersDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        if (delegate.listener != null) {
            delegate.listener.deleteMember();
        }
    }
}
