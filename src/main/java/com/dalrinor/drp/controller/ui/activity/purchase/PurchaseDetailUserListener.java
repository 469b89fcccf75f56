/*
 * Database callback that the purchase detail screen uses to resolve a user record and show it as
 * the order's creator. The detail bean captured at construction is passed back with the user, so
 * the screen gets both together. Lookup errors go to the shared notifier.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class PurchaseDetailUserListener implements DMListener {

    private final DRPPurchaseDetailActivity activity;
    /**
     * Held only so onFinish can hand it back along with the loaded user.
     */
    private final DRPPurchaseDetailBean purchaseDetail;

    public PurchaseDetailUserListener(DRPPurchaseDetailActivity activity, DRPPurchaseDetailBean purchaseDetail) {
        this.activity = activity;
        this.purchaseDetail = purchaseDetail;
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }

    @Override
    public final void onFinish(Object obj) {
        DBUserInfo user = (DBUserInfo) obj;
        activity.showCreator(this.purchaseDetail, user);
    }
}
