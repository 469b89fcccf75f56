/*
 * Handles a tap on one member avatar in the group grid by calling onClickMember with the member id
 * captured at bind time. The call is skipped when the delegate has no listener.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

class GroupMemberClickListener implements View.OnClickListener {
    String memberId;
    GroupSettingMembersDelegate delegate;

    GroupMemberClickListener(GroupSettingMembersDelegate delegate, String memberId) {
        this.delegate = delegate;
        this.memberId = memberId;
    }


    @Override
    public void onClick(View view) {
        if (delegate.listener != null) {
            delegate.listener.onClickMember(memberId);
        }
    }
}
