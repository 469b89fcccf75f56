/*
 * Converts an OrderBean result into a DBOrder before it reaches the wrapped callback. Failures
 * pass the message through after the base onFail runs. Success forwards the result of
 * transferToDBOrder. When the data is null, the wrapped callback hears nothing.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.bean.OrderBean;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderToDbCopyCallback extends ResultCallBack<OrderBean> {

    final OrderManager manager;
    final ResultCallBack callback;

    OrderToDbCopyCallback(OrderManager manager, ResultCallBack callback) {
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
