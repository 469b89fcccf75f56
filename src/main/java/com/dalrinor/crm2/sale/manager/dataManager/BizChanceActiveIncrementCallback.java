/*
 * Applies an incremental sync of a business chance's activities from the server. The callback is
 * built with the request, which carries the identity the client last stored. The reply's
 * max_identity is compared with it, and only a higher value causes work. In that case the insert,
 * update and delete lists are applied on the manager's worker thread. A post through the handler
 * then notifies observers, saves the new max identity for the business and reports success.
 * Otherwise the reply is passed straight to the callback and the database is left untouched.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceActive;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceActiveIncrementRequest;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceActiveIncrementCallback
        extends HttpCallBack<HttpResponse<IncrementBean<DBBizChanceActive>>> {
    /**
     * The manager supplies the worker thread, the handler, the DAO session and the observer
     * notification.
     */
    final BizChanceDataManager bizChanceDataManager;
    final ResultCallBack callback;
    /**
     * The request is kept so its identity and business_id can be read when the reply arrives.
     */
    final BizChanceActiveIncrementRequest request;

    BizChanceActiveIncrementCallback(BizChanceDataManager bizchancedatamanager, BizChanceActiveIncrementRequest bizchanceactiveincrementrequest, ResultCallBack resultcallback) {
        bizChanceDataManager = bizchancedatamanager;
        request = bizchanceactiveincrementrequest;
        callback = resultcallback;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        if (callback != null) {
            callback.onFail(exception.getMessage());
        }
    }

    @Override
    public void onResponse(final HttpResponse<IncrementBean<DBBizChanceActive>> response) {
        if (response.isSuccess()) {
            // The reply is applied only when the server moved past the stored point. For example,
            // with request.identity 40, a max_identity of 45 applies the lists and stores 45. A
            // max_identity of 40 skips the database and only reports the data.
            if (response.getData().max_identity >request.identity) {
                bizChanceDataManager.singleThread.submit(new Runnable() {
                    public void run() {
                        // Inserts and updates both use insertOrReplace, so replaying the same
                        // increment overwrites rows instead of failing. Deletes run last, so a key
                        // listed in both update and delete ends up removed.
                        bizChanceDataManager.getDaoSession().getDBBizChanceActiveDao().insertOrReplaceInTx(response.getData().insert);
                        bizChanceDataManager.getDaoSession().getDBBizChanceActiveDao().insertOrReplaceInTx(response.getData().update);
                        bizChanceDataManager.getDaoSession().getDBBizChanceActiveDao().deleteByKeyInTx(response.getData().delete);
                        bizChanceDataManager.handler.post(new Runnable() {
                            public void run() {
                                // Observers are told the increment finished before the new
                                // identity is stored and before the caller's callback runs.
                                bizChanceDataManager.notifyAllOnMainThread("onActiveIncrementComplete");
                                // The new max identity is saved only after all three writes have
                                // finished. If the process stops earlier, the next request starts
                                // from the old identity and fetches the same changes again.
                                SaleIncrementStore.setBizChanceActiveIncrement(request.business_id, response.getData().max_identity);
                                if (callback != null) {
                                    callback.onSuccess(response.getData());
                                }
                            }
                        });
                    }
                });
            } else {
                // Nothing newer came back, so the unchanged data is reported as a success without
                // touching the store.
                if (callback != null) {
                    callback.onSuccess(response.getData());
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
