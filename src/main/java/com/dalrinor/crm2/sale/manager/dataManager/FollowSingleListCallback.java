/*
 * Forwards the reply to a list request for FollowSingleBean items to the caller's ResultCallBack:
 * the CommonListBean on success, the server message on a failed reply, and the exception message
 * on a transport error.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.FollowSingleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FollowSingleListCallback extends HttpCallBack<HttpResponse<CommonListBean<FollowSingleBean>>> {
    final ActiveManager manager;
    final ResultCallBack callback;

    FollowSingleListCallback(ActiveManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // No null check on callback here, so a caller must always supply one.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<CommonListBean<FollowSingleBean>> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
