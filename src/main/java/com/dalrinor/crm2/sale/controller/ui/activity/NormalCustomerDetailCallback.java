/*
 * Database listener that passes a loaded DBRuleOpenSeaBack to
 * NormalCustomerDetailActivity.confirmBackToOpenSea and sends errors to
 * DatabaseCallbackUtils.notifyError. Because DMListener is raw, onFinish casts its argument, and
 * any other result type throws.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSeaBack;

public final class NormalCustomerDetailCallback implements DMListener {
    private final NormalCustomerDetailActivity activity;

    public NormalCustomerDetailCallback(NormalCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }

    @Override
    public final void onFinish(Object t) {
        this.activity.confirmBackToOpenSea((DBRuleOpenSeaBack) t);
    }
}
