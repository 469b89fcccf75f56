/*
 * Delivers a BizChanceTotalBean from an HTTP response to an optional ResultCallBack; with a null
 * callback, every outcome does nothing beyond the base error handling.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.BizChanceTotalBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceTotalCallback extends HttpCallBack<HttpResponse<BizChanceTotalBean>> {

    final BizChanceDataManager manager;
    final ResultCallBack callback;

    BizChanceTotalCallback(BizChanceDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception error) {
        super.onError(call, error);
        if (callback != null) {
            callback.onFail(error.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<BizChanceTotalBean> response) {
        // Every delivery is guarded, so the request may be issued without a callback; failures
        // pass the server message, and successes pass the unwrapped data.
        if (response.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
