/*
 * Turns a fetched Customer into a DBCustomer on a worker executor and delivers the result through
 * the manager's handler. When the fetch yields null, the DBCustomer passed to the constructor is
 * delivered instead, directly on the calling thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.bean.Customer;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class CustomerTransferCallback extends ResultCallBack<Customer> {
    final CustomerDataManager manager;
    final ResultCallBack callback;

    final DBCustomer dbCustomer;

    CustomerTransferCallback(CustomerDataManager dm, ResultCallBack c, DBCustomer dbc) {
        manager = dm;
        callback = c;
        dbCustomer = dbc;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        callback.onFail(msg);
    }

    @Override
    public void onSuccess(Customer customer) {
        if (customer != null) {
            ((CrmDataManager) manager).singleThread.submit(() -> {
                DBCustomer dbCus = customer.transferToDBCustomer();
                manager.handler.post(() -> callback.onSuccess(dbCus));
            });
        } else {
            callback.onSuccess(dbCustomer);
        }
    }
}
