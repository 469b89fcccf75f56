/*
 * Relays the result of a follow-record filter list request to an optional ResultCallBack. On
 * success it passes the FollowFilterListBean; otherwise it passes the server message or, for a
 * network error, the exception message. Nothing is stored locally.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FollowFilterCallback extends HttpCallBack<HttpResponse<FollowFilterListBean>> {
    final RecycleDataManager filterManager;
    final ResultCallBack callback;

    FollowFilterCallback(RecycleDataManager filterManager, ResultCallBack callBack) {
        this.filterManager = filterManager;
        this.callback = callBack;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        // With no callback, a failure ends after the base class's handling.
        if (callback != null) {
            callback.onFail(exception.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<FollowFilterListBean> res) {
        // Success is judged by isSuccess on the response, not by checking its code.
        if (res.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(res.getData());
            }

        } else {
            if (callback != null) {
                callback.onFail(res.getMsg());
            }
        }
    }
}
