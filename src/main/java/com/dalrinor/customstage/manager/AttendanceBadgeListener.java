/*
 * Receives the attendance approval count from AttendanceCountManager and writes it into
 * BadgeManager; errors are passed on to DatabaseCallbackUtils.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class AttendanceBadgeListener implements DMListener {
    private final BadgeManager manager;

    public AttendanceBadgeListener(BadgeManager badgeManager) {
        manager = badgeManager;
    }

    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(AttendanceBadgeListener.this, error);
    }

    @Override
    public final void onFinish(final Object result) {
        // The result is cast to Integer, so any other type throws ClassCastException. One value
        // sets both attendance badge types.
        manager.updateAttendanceBadge((Integer) result);
    }
}
