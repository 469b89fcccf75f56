/*
 * Opens the candidate permission screen with the IS_INTERVIEW flag set once a permission check
 * reports access. The secretary message's extra JSON is parsed into an HRSalaryMessage, and its id
 * is passed as CANDIDATE_ID. A false result leaves the current screen as it is.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.hr.controller.activity.HRCandidatePermissionActivity;
import com.dalrinor.im2.model.bean.HRSalaryMessage;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;

class NotifyPermissionInterviewListener implements DMListener<Boolean> {
    final NotifyPermissionActivity permissionActivity;
    final DBSecretaryMessage secretaryMessage;

    NotifyPermissionInterviewListener(NotifyPermissionActivity activity, DBSecretaryMessage message) {
        permissionActivity = activity;
        secretaryMessage = message;
    }

    @Override
    public void onFinish(Boolean finish) {
        // Boolean unboxing: a null result would throw here.
        if (finish) {
            HRSalaryMessage message = JSONUtils.fromJson(secretaryMessage.getExtra(), HRSalaryMessage.class);
            Intent intent = new Intent(permissionActivity, HRCandidatePermissionActivity.class);
            intent.putExtra("CANDIDATE_ID", message.id);
            // This flag is the only difference from NotifyPermissionCandidateListener, which
            // starts the same screen without it.
            intent.putExtra("IS_INTERVIEW", true);
            permissionActivity.startActivity(intent);
            // Zero animation ids make the screen appear without a transition.
            permissionActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
