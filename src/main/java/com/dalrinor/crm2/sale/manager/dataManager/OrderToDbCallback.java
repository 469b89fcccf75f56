/*
 * Adapts an OrderBean result into a DBOrder for the wrapped callback. On success it converts with
 * transferToDBOrder and forwards the DBOrder. On failure it forwards the message after the base
 * onFail. A null OrderBean reaches neither method of the wrapped callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.bean.OrderBean;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderToDbCallback extends ResultCallBack<OrderBean> {

    final OrderManager manager;
    final ResultCallBack callback;

    OrderToDbCallback(OrderManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        callback.onFail(msg);
    }

    @Override
    public void onSuccess(OrderBean data) {
        if(data != null) {
            DBOrder dbOrder = data.transferToDBOrder();
            callback.onSuccess(dbOrder);
        }
    }
}
