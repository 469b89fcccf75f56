/*
 * Acts as the gate of a two-step permission check. A false first answer goes straight to the
 * wrapped listener. A true answer starts an HTTP fetch of permission users for the fixed id 6L,
 * and PermissionUserCallback decides the final answer using targetId.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.permission.data.PermissionDataManager;

final class PermissionCheckListener implements DMListener<Boolean> {

    final DMListener listener;
    final long targetId;

    PermissionCheckListener(DMListener listener, long targetId) {
        this.listener = listener;
        this.targetId = targetId;
    }

    @Override
    public void onFinish(Boolean data) {
        if (!data) {
            this.listener.onFinish(data);
        } else {
            PermissionDataManager.getInstance().getPermissionUserFromHttp(6L, new PermissionUserCallback(this));
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Errors go to DatabaseCallbackUtils with this object, not straight to the wrapped
        // listener.
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
