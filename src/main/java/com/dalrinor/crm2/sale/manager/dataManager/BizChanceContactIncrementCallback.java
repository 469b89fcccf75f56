/*
 * Applies an incremental sync of business-chance contacts to the local database. A reply whose
 * max_identity is above the identity the request started from is written on the manager's
 * singleThread. Then, through the handler, observers are notified, the stored marker for the
 * business is advanced and the caller is answered. A reply with no newer identity goes straight to
 * the caller, and failures go to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceContact;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceContactIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceContactIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBBizChanceContact>>> {

    final BizChanceDataManager manager;
    final BizChanceContactIncrementRequest request;
    final ResultCallBack callback;

    BizChanceContactIncrementCallback(BizChanceDataManager manager, BizChanceContactIncrementRequest request, ResultCallBack callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBBizChanceContact>> contact) {
        if (contact.isSuccess()) {
            // Example: request.identity 120 and max_identity 150 writes the rows and stores 150.
            // max_identity 120 skips the database and observers and only hands the data back.
            if (contact.getData().max_identity > request.identity) {
                manager.singleThread.submit(() -> {
                    // The writes run as inserts, then updates, then deletes by key, so a key
                    // listed both for update and for delete ends up removed.
                    manager.getDaoSession().getDBBizChanceContactDao().insertOrReplaceInTx(contact.getData().insert);
                    manager.getDaoSession().getDBBizChanceContactDao().insertOrReplaceInTx(contact.getData().update);
                    manager.getDaoSession().getDBBizChanceContactDao().deleteByKeyInTx(contact.getData().delete);
                    manager.handler.post(() -> {
                        manager.notifyAllObservers("onContactIncrementComplete");
                        // The marker is saved only after all three writes finish, so the next
                        // increment request starts from a point the database already reflects.
                        SaleIncrementStore.setContactIncrement(request.business_id, contact.getData().max_identity);
                        if (callback != null) {
                            callback.onSuccess(contact.getData());
                        }
                    });
                });
            } else {
                if (callback != null) {
                    callback.onSuccess(contact.getData());
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(contact.getMsg());
            }
        }
    }
}
