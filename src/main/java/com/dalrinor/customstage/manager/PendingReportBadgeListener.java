/*
 * Receives the pending report count from ReportManager and stores it under PENDING_REPORT in
 * BadgeManager; errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class PendingReportBadgeListener implements DMListener {
    private final BadgeManager manager;

    public PendingReportBadgeListener(BadgeManager badgeManager) {
        manager = badgeManager;
    }

    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(PendingReportBadgeListener.this, error);
    }

    @Override
    public final void onFinish(final Object result) {
        // The result is cast to Integer, so any other type throws ClassCastException.
        manager.updatePendingReportBadge((Integer) result);
    }
}
