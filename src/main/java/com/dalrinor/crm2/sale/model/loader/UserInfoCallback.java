/*
 * Receives the result of a user-info database lookup and hands it to an ExecutionLoader, with the
 * user and group ids captured at construction; errors go to DatabaseCallbackUtils.notifyError
 * instead.
 */
package com.dalrinor.crm2.sale.model.loader;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

/**
 * 用户信息回调
 */
public final class UserInfoCallback implements DMListener {

    private final ExecutionLoader loader;
    private final long userId;
    private final long groupId;

    public UserInfoCallback(ExecutionLoader loader, long userId, long groupId) {
        this.loader = loader;
        this.userId = userId;
        this.groupId = groupId;
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public final void onFinish(Object dbUserInfo) {
        // A non-null result of another type throws ClassCastException here.
        loader.replyToUser(userId, groupId, (DBUserInfo)dbUserInfo);
    }
}
