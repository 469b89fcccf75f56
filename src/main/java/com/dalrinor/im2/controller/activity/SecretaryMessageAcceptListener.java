/*
 * Passes a Boolean database result, together with the secretary message captured at construction,
 * to the activity's openExamDetail. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;

public final class SecretaryMessageAcceptListener implements DMListener {

    public SecretaryMessageAcceptListener(NotifyPermissionActivity activity, DBSecretaryMessage message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    public final void onFinish(Object object) {
        // The raw DMListener delivers Object, so a non-Boolean result throws ClassCastException;
        // null is passed through as a null Boolean.
        this.activity.openExamDetail(this.message, (Boolean) object);
    }

    private final NotifyPermissionActivity activity;
    private final DBSecretaryMessage message;
}
