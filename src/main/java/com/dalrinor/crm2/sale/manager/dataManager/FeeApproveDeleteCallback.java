/*
 * Reports the result of deleting a fee approval to a ResultCallBack and, on success, tells the
 * manager's observers that approvals changed. A failed response or a network error reaches only
 * the caller.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FeeApproveDeleteCallback extends HttpCallBack<HttpResponse<Object>> {

    final FeeDataManager manager;
    final ResultCallBack callback;

    FeeApproveDeleteCallback(FeeDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(HttpCallBack.errorMessage(e));
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccess()) {
            if (callback != null)
                callback.onSuccess(response.getData());
            // Observers hear onFeeApproveChange after the caller's callback has run, and they hear
            // it even when no callback was given.
            manager.notifyAllObservers("onFeeApproveChange");
        } else if (callback != null) {
            callback.onFail(response.getMsg());
        }
    }
}
