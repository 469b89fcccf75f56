/*
 * Feeds the result of a group member lookup to the members screen. A finished result is cast to a
 * List and shown, while an error message is handed, together with this listener, to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class GroupMembersLoadListener implements DMListener {

    private final GroupMembersActivity activity;

    public GroupMembersLoadListener(GroupMembersActivity groupMembersActivity) {
        this.activity = groupMembersActivity;
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }

    @Override
    public final void onFinish(Object obj) {
        activity.showMembers((List) obj);
    }
}
