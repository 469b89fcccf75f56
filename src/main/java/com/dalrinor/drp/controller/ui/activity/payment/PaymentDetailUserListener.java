/*
 * Receives a user record looked up for DRPPaymentDetailActivity and shows it as the creator;
 * errors are handed to DatabaseCallbackUtils.notifyError along with this listener.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class PaymentDetailUserListener implements DMListener {
    private final DRPPaymentDetailActivity activity;

    public PaymentDetailUserListener(DRPPaymentDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onFinish(Object obj) {
        // The result is cast to DBUserInfo without a check, so the lookup must deliver that type.
        this.activity.showCreator((DBUserInfo) obj);
    }

    @Override
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }
}
