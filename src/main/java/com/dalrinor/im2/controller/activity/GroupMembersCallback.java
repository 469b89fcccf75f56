/*
 * Database callback that passes a loaded list to GroupMembersActivity.showDeleteConfirm and sends
 * errors to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class GroupMembersCallback implements DMListener { private final GroupMembersActivity activity;

    public GroupMembersCallback(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String err) { DatabaseCallbackUtils.notifyError(this, err); }

    @Override
    public final void onFinish(Object model) {
        // The raw cast checks only that the result is a List, not its element types; a null result
        // reaches showDeleteConfirm as null.
        this.activity.showDeleteConfirm((List) model);
    }
}
