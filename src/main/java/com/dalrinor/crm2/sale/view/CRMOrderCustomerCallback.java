/*
 * Result callback for a customer lookup that writes the customer's name into the order view's
 * tvBelongCustomer label. Failures are logged after the base class has handled them.
 */
package com.dalrinor.crm2.sale.view;

import app.log.LogUtil2;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class CRMOrderCustomerCallback extends ResultCallBack<DBCustomer> {
    final CRMOrderView orderView;

    CRMOrderCustomerCallback(CRMOrderView orderView1) {
        this.orderView = orderView1;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        LogUtil2.logError(error);
    }

    @Override
    public void onSuccess(DBCustomer DBCustomer) {
        // A null customer leaves the label as it was rather than clearing it.
        if (DBCustomer != null) {
            this.orderView.tvBelongCustomer.setText(DBCustomer.getName());
        }

    }
}
