/*
 * Receives the report badge count from ReportManager.getReportBadgeCount and stores it under
 * UNREAD_REPORT in BadgeManager; errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class UnreadReportBadgeListener implements DMListener {
    private final BadgeManager manager;

    public UnreadReportBadgeListener(BadgeManager badgeManager) {
        manager = badgeManager;
    }

    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(UnreadReportBadgeListener.this, error);
    }

    @Override
    public final void onFinish(final Object result) {
        // The result is cast to Integer, so any other type throws ClassCastException.
        manager.updateUnreadReportBadge((Integer) result);
    }
}
