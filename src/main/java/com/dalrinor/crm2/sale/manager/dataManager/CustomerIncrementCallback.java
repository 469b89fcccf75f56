/*
 * Applies an incremental update for one customer. On success the customer record is written to the
 * local database on the manager's single-thread executor. The optional callback then receives it
 * through the manager's handler, and if notifyMain is set, the observers are told
 * onCustomerIncrementComplete. A failed response or a network error goes to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementSingleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.concurrent.ExecutorService;

import okhttp3.Call;

class CustomerIncrementCallback extends HttpCallBack<HttpResponse<IncrementSingleBean<DBCustomer>>> {
    final CustomerDataManager customerManager;
    final ResultCallBack callback;
    final boolean notifyMain;

    CustomerIncrementCallback(CustomerDataManager customerManager, ResultCallBack callback, boolean notify) {
        this.customerManager = customerManager;
        this.callback = callback;
        this.notifyMain = notify;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        if (callback != null) {
            callback.onFail(exception.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<IncrementSingleBean<DBCustomer>> newValue) {
        if (newValue.isSuccess()) {
            ExecutorService singleThread = ((CrmDataManager) customerManager).singleThread;
            ResultCallBack callback = this.callback;
            boolean notify = this.notifyMain;
            singleThread.submit(() -> {
                DBCustomer c = newValue.getData().data;
                // A successful response without a customer does nothing: there is no database
                // write, no callback and no notification, so the caller gets no answer at all.
                if (c != null) {
                    // insertOrReplaceInTx overwrites any existing row with the same key, all in
                    // one transaction.
                    customerManager.getDaoSession().getDBCustomerDao().insertOrReplaceInTx(new DBCustomer[]{c});
                    if (callback != null) {
                        customerManager.handler.post(() -> callback.onSuccess(c));
                    }
                    if (notify) {
                        customerManager.notifyAllOnMainThread("onCustomerIncrementComplete");
                    }
                }

            });

        } else {
            if (callback != null) {
                callback.onFail(newValue.getMsg());
            }
        }
    }
}
