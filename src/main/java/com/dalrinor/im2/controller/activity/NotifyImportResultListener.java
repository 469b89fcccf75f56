/*
 * Decides where an import-result notification leads. With permission, it opens
 * ImportResultActivity for the import id with the message's success and failure counts. Without
 * permission, the stored secretary message is shown as a system notice instead. Errors go to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.CRM2Message;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.workspace.third.kittys.controller.ImportResultActivity;

class NotifyImportResultListener implements DMListener<Boolean> {
    final NotifyPermissionActivity activity;
    final Long importId;
    final CRM2Message message;
    final DBSecretaryMessage secretaryMessage;

    /**
     * All four values are captured at construction, so the later asynchronous answer can act on
     * them.
     */
    NotifyImportResultListener(NotifyPermissionActivity notifyPermissionActivity, Long importId, CRM2Message message, DBSecretaryMessage dBSecretaryMessage) {
        this.activity = notifyPermissionActivity;
        this.importId = importId;
        this.message = message;
        this.secretaryMessage = dBSecretaryMessage;
    }

    @Override 
    public void onFinish(Boolean allowed) {
        if (allowed.booleanValue()) {
            this.activity.prepareAction();
            ImportResultActivity.start(this.activity, this.importId, this.message.getSuccCount(), this.message.getFailCount());
            // This return keeps the allowed path from also opening the system notice below.
            return;
        }
        this.activity.openSystemNotice(this.secretaryMessage);
    }

    @Override 
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
