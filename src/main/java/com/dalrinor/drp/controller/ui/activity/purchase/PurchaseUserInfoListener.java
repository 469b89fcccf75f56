/*
 * Relays the result of a database lookup for one user back to the purchase return detail screen. A
 * successful result is cast to DBUserInfo and passed, with the stored userId, to the activity's
 * showCreator; errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class PurchaseUserInfoListener implements DMListener {
    private final String userId;
    private final DRPPurchaseReturnDetailActivity activity;

    public PurchaseUserInfoListener(DRPPurchaseReturnDetailActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onError(String reason) {
        DatabaseCallbackUtils.notifyError(this, reason);
    }

    @Override
    public final void onFinish(Object object) {
        // The cast throws ClassCastException if the result is not a DBUserInfo.
        activity.showCreator(userId, (DBUserInfo) object);
    }

}
