/*
 * Row click handler that calls onClickGpMemberCount on the GroupMemberCountDelegate's listener, or
 * does nothing when that listener is null.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

class GroupMemberCountClickListener implements View.OnClickListener {
    GroupMemberCountDelegate delegate;

    GroupMemberCountClickListener(GroupMemberCountDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        if (delegate.listener != null)
            delegate.listener.onClickGpMemberCount();
    }
}
