/*
 * Passes the recycle rule type read from the database straight to the customer detail activity's
 * handleRecycleRule. Errors go to the shared database error notifier, with this listener passed as
 * the first argument.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.bean.RecycleRuleType;

class NormalCustomerRecycleRuleListener implements DMListener<RecycleRuleType> {
    final NormalCustomerDetailActivity activity;

    NormalCustomerRecycleRuleListener(NormalCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(RecycleRuleType ruleType) {
        activity.handleRecycleRule(ruleType);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
