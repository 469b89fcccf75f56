/*
 * Applies an incremental sync of orders to the local database. When max_identity is greater than
 * the identity that was sent, inserts, updates and deletes are written in a task on
 * manager.singleThread. Then, on the handler, the new identity is stored and one of two events is
 * raised. There is no caller callback: errors are only logged, and unsuccessful or unchanged
 * responses end silently.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import app.log.LogUtil2;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.request.order.OrderIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.product.model.bean.IncrementBean;

import okhttp3.Call;

class OrderIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBOrder>>> {

    final OrderManager manager;
    final OrderIncrementRequest request;
    final long identity;
    final boolean notifyObservers;

    OrderIncrementCallback(OrderManager manager, OrderIncrementRequest request, long identity, boolean notifyObservers) {
        this.manager = manager;
        this.request = request;
        this.identity = identity;
        this.notifyObservers = notifyObservers;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        LogUtil2.logError(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBOrder>> response) {
        if (response.isSuccess()) {
            // A max_identity equal to request.identity, for example both 80, means nothing new, so
            // nothing is written or stored.
            if (response.getData().max_identity > request.identity) {
                manager.singleThread.submit(() -> {
                    if (!ListUtils.isEmpty(response.getData().insert)) {
                        manager.getDaoSession().getDBOrderDao().insertOrReplaceInTx(response.getData().insert);
                    }

                    // Updates are written with insertOrReplaceInTx just like inserts, so an
                    // updated order overwrites its row by key. Inserts, updates and deletes each
                    // run in their own transaction.
                    if (!ListUtils.isEmpty(response.getData().update)) {
                        manager.getDaoSession().getDBOrderDao().insertOrReplaceInTx(response.getData().update);
                    }

                    if (!ListUtils.isEmpty(response.getData().delete)) {
                        manager.getDaoSession().getDBOrderDao().deleteByKeyInTx(response.getData().delete);
                    }

                    // The new identity is stored only after all three writes in this task have
                    // run.
                    manager.handler.post(() -> {
                        SaleIncrementStore.setOrderIncrement(identity, response.getData().max_identity);
                        if (notifyObservers) {
                            manager.notifyAllObservers("onOrderIncrementComplete");
                        } else {
                            // Without notifyObservers, listeners get "onOrderIncrementToCustomer"
                            // instead of "onOrderIncrementComplete".
                            manager.notifyAllOnMainThread("onOrderIncrementToCustomer");
                        }
                    });
                });
            }
        }
    }
}
