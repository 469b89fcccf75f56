/*
 * Hands a successfully loaded order to its detail fragment through setOrder; failures get only the
 * base ResultCallBack handling.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderInfoCallback extends ResultCallBack<DBOrder> {
    final ServiceOrderInfoDetailFragment infoFragment;

    OrderInfoCallback(ServiceOrderInfoDetailFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    @Override
    public void onSuccess(DBOrder answer) {
        infoFragment.setOrder(answer);
    }

}
