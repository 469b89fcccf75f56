/*
 * Database callback that stores the loaded group, including a null result, in the owning
 * GroupSystemMessageDelegate's group field. It passes any error message to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.delegate;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

class GroupInfoCallback implements DMListener<DBGroup> {
    GroupSystemMessageDelegate owner;

    GroupInfoCallback(GroupSystemMessageDelegate delegate) {
        super();
        this.owner = delegate;
    }

    @Override
    public void onFinish(DBGroup model) {
        owner.group = model;
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }
}
