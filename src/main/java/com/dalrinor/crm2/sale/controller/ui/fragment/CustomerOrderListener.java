/*
 * Handles a database load of a customer's orders and always ends the fragment's refresh first. It
 * then shows the orders only while listStyle is 2, and sends errors to the shared error helper.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;

import java.util.List;

class CustomerOrderListener implements DMListener<List<DBOrder>> {
    final CustomerOrderFragment fragment;

    CustomerOrderListener(CustomerOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBOrder> data) {
        fragment.finishRefresh();
        // Under any listStyle other than 2 the loaded orders are discarded after the refresh ends,
        // so they never replace the list shown for that style.
        if (fragment.listStyle != 2)
            return;
        fragment.showOrders(data);
    }

    @Override
    public void onError(String error) {
        fragment.finishRefresh();
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
