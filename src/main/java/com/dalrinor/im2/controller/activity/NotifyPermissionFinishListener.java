/*
 * Ends a permission check on the notify permission screen. It hides the loading indicator, shows a
 * no-access toast when denied, closes the screen unless it is marked handled, and then forwards
 * the result to an optional further listener.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.utils.ToastUtils;

class NotifyPermissionFinishListener implements DMListener<Boolean> {
    final NotifyPermissionActivity permissionActivity;
    final DMListener resultListener;

    NotifyPermissionFinishListener(NotifyPermissionActivity activity, DMListener listener) {
        permissionActivity = activity;
        resultListener = listener;
    }

    @Override
    public void onFinish(Boolean success) {
        permissionActivity.dismissLoading();
        if (!success) {
            ToastUtils.showLongToast("您没有该模块的访问权限");
        }
        // Unless handled is set, the screen finishes whether access was granted or not.
        if (!permissionActivity.handled) {
            permissionActivity.finish();
        }
        if (resultListener != null) {
            // finish() has already been called at this point, so the forwarded listener runs while
            // the activity is finishing.
            resultListener.onFinish(success);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
