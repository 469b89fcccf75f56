/*
 * Receives the need-me approval count from ApprovalManager and stores it under NEED_ME_APPROVAL in
 * BadgeManager; errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class NeedMeApprovalCountListener implements DMListener {
    private final BadgeManager manager;

    public NeedMeApprovalCountListener(BadgeManager badgeManager) {
        manager = badgeManager;
    }

    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(NeedMeApprovalCountListener.this, error);
    }

    @Override
    public final void onFinish(final Object result) {
        // The result is cast to Integer, so any other type throws ClassCastException.
        manager.updateNeedMeApprovalBadge((Integer) result);
    }
}
