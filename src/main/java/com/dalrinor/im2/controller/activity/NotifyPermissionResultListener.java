/*
 * Turns a numeric permission state into a true or false result. A state equal to
 * PermissionDataManager.sPermissionAllow is passed on as true and any other value as false. With
 * no downstream listener the state is dropped.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.permission.data.PermissionDataManager;

class NotifyPermissionResultListener implements DMListener<Integer> {
    final NotifyPermissionActivity permissionActivity;
    final DMListener resultListener;

    NotifyPermissionResultListener(NotifyPermissionActivity activity, DMListener listener) {
        permissionActivity = activity;
        resultListener = listener;
    }

    @Override
    public void onFinish(Integer state) {
        if (resultListener != null) {
            // equals compares the boxed values by value; a null state would throw here.
            if (state.equals(PermissionDataManager.sPermissionAllow)) {
                // 允许访问
                resultListener.onFinish(true);
            } else {
                // 不允许
                resultListener.onFinish(false);
            }
        }
    }

    @Override
    public void onError(String error) {
        // Errors go to the shared database callback helper and are not forwarded to
        // resultListener.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
