/*
 * Bridges a ResultCallBack for one DBCustomer to a DMListener. It posts onFinish through the
 * manager's handler instead of calling the listener directly, and a null listener turns both
 * outcomes into no-ops.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class CustomerFetchCallback2 extends ResultCallBack<DBCustomer> {

    final CustomerDataManager manager ;
    final DMListener listener ;

    CustomerFetchCallback2( CustomerDataManager dm, DMListener l ){
        manager = dm ;
        listener = l ;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        if (listener != null) {
            // Failure is reported as onFinish(null), so the listener cannot tell a failure from a
            // fetch that yielded no customer.
            manager.handler.post(() -> listener.onFinish(null));
        }
    }

    @Override
    public void onSuccess(DBCustomer dbObject) {
        if (listener != null) {
            manager.handler.post(() -> listener.onFinish(dbObject));
        }
    }
}
