/*
 * Receives the count from ReportManager.getUnReadReportBadge and stores it under READ_REPORT in
 * BadgeManager; errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class ReadReportBadgeListener implements DMListener {
    private final BadgeManager manager;

    public ReadReportBadgeListener(BadgeManager badgeManager) {
        manager = badgeManager;
    }

    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(ReadReportBadgeListener.this, error);
    }

    @Override
    public final void onFinish(final Object result) {
        // The result is cast to Integer, so any other type throws ClassCastException.
        manager.updateReadReportBadge((Integer) result);
    }
}
