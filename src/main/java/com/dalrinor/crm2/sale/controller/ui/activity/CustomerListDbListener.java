/*
 * Receives the outcome of a database operation for CRMCustomerList4NormalActivity. On finish it
 * passes the list captured at construction and the success flag to applyGroups, then stops the
 * toggle animation. Errors are handed to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

class CustomerListDbListener implements DMListener<Boolean> {
    final CRMCustomerList4NormalActivity activity;

    final List list;

    CustomerListDbListener(CRMCustomerList4NormalActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onFinish(Boolean success) {
        activity.applyGroups(list, success);
        activity.animateToggle(false);
    }

    @Override
    public void onError(String data) {
        DatabaseCallbackUtils.notifyError(this, data);
    }
}
