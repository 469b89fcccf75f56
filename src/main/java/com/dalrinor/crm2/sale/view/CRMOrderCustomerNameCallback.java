/*
 * Fills CRMOrderView's tvBelongCustomer with the name of a looked-up DBCustomer. On failure the
 * base class handles the error first, and then it is logged.
 */
package com.dalrinor.crm2.sale.view;

import app.log.LogUtil2;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class CRMOrderCustomerNameCallback extends ResultCallBack<DBCustomer> {
    final CRMOrderView orderView;

    CRMOrderCustomerNameCallback(CRMOrderView orderView1) {
        this.orderView = orderView1;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        LogUtil2.logError(error);
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        // Without a customer the existing label text stays unchanged.
        if (dbCustomer != null) {
            this.orderView.tvBelongCustomer.setText(dbCustomer.getName());
        }

    }
}
