/*
 * Opens the salary detail screen once a permission check grants access, using the salary id and
 * detail id carried in the secretary message's extra JSON. A false result does nothing, and errors
 * go to the shared database callback helper.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.hr.controller.activity.UserSalaryDetailActivity;
import com.dalrinor.im2.model.bean.HRSalaryMessage;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;

class NotifyPermissionSalaryListener implements DMListener<Boolean> {
    final NotifyPermissionActivity permissionActivity;
    final DBSecretaryMessage secretaryMessage;

    NotifyPermissionSalaryListener(NotifyPermissionActivity activity, DBSecretaryMessage message) {
        permissionActivity = activity;
        secretaryMessage = message;
    }

    @Override
    public void onFinish(Boolean finish) {
        // Boolean unboxing: a null result would throw here.
        if (finish) {
            HRSalaryMessage message = JSONUtils.fromJson(secretaryMessage.getExtra(), HRSalaryMessage.class);
            // Both ids come from the same parsed HRSalaryMessage; the final false is passed
            // unchanged to UserSalaryDetailActivity.start.
            UserSalaryDetailActivity.start(permissionActivity, message.salaryId, message.salaryDetailId, false);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
