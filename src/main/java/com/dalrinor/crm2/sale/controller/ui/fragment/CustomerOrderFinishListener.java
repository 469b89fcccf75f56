/*
 * Receives the database query result for a customer's orders on behalf of CustomerOrderFragment,
 * ending its refresh on both success and error and reporting errors through DatabaseCallbackUtils.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;

import java.util.List;

class CustomerOrderFinishListener implements DMListener<List<DBOrder>> {
    final CustomerOrderFragment fragment;

    CustomerOrderFinishListener(CustomerOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBOrder> dbOrders) {
        // The refresh indicator stops for every result, but orders are shown only while
        // listStyle is 1.
        fragment.finishRefresh();
        if (fragment.listStyle == 1) {
            fragment.showOrders(dbOrders);
        }
    }

    @Override
    public void onError(String s) {
        // The refresh is stopped before the error is reported, so the indicator does not keep
        // spinning after a failed query.
        fragment.finishRefresh();
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
