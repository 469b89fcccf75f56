/*
 * Receives the total approval count from ApprovalManager.getApprovalBadgeCount and stores it under
 * the APPROVAL module type; errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class NeedMeApprovalBadgeListener implements DMListener {
    private final BadgeManager manager;

    public NeedMeApprovalBadgeListener(BadgeManager badgeManager) {
        manager = badgeManager;
    }

    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(NeedMeApprovalBadgeListener.this, error);
    }

    @Override
    public final void onFinish(final Object result) {
        // The result is cast to Integer, so any other type throws ClassCastException.
        manager.updateApprovalBadge((Integer) result);
    }
}
