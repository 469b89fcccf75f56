/*
 * Receives the unread copy-approval count from ApprovalManager and stores it under
 * UNREAD_COPY_APPROVAL in BadgeManager; errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class UnReadCopyApprovalBadgeListener implements DMListener {
    private final BadgeManager manager;

    public UnReadCopyApprovalBadgeListener(BadgeManager badgeManager) {
        manager = badgeManager;
    }

    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(UnReadCopyApprovalBadgeListener.this, error);
    }

    @Override
    public final void onFinish(final Object result) {
        // The result is cast to Integer, so any other type throws ClassCastException.
        manager.updateUnReadCopyApprovalBadge((Integer) result);
    }
}
