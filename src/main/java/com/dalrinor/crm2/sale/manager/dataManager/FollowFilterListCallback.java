/*
 * Passes the reply to a follow-filter list request straight to the caller's ResultCallBack: a
 * successful reply delivers its FollowFilterListBean, a failed reply its server message, and a
 * transport error the exception message after the base class has handled it.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FollowFilterListCallback extends HttpCallBack<HttpResponse<FollowFilterListBean>> {
    final ActiveManager manager;
    final ResultCallBack callback;

    FollowFilterListCallback(ActiveManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // The callback is used without a null check, so a caller must always pass one.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<FollowFilterListBean> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
