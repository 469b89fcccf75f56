/*
 * Delivers an unread count loaded from the database to OtherReportSendMeActivity as its badge
 * number, and sends load errors to the shared notifier.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class SendMeCountListener implements DMListener {

    private final OtherReportSendMeActivity activity;

    public SendMeCountListener(OtherReportSendMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorInfo) {
        DatabaseCallbackUtils.notifyError(this, errorInfo);
    }

    @Override
    public final void onFinish(Object count) {
        // The raw listener type hands over an Object, so the result must be an Integer; any other
        // type throws ClassCastException.
        this.activity.setNoReadBadge((Integer) count);
    }
}
