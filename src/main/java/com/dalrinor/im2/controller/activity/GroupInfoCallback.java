/*
 * Database callback that passes a loaded group record to GroupMembersActivity.loadGroupMembers; an
 * error message is passed, together with this callback, to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

public final class GroupInfoCallback implements DMListener { private final GroupMembersActivity activity;

    public GroupInfoCallback(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String err) { DatabaseCallbackUtils.notifyError(this, err); }

    @Override
    public final void onFinish(Object model) {
        // The unchecked cast expects a DBGroup; any other result type throws ClassCastException
        // before the activity is called.
        this.activity.loadGroupMembers((DBGroup) model);
    }
}
