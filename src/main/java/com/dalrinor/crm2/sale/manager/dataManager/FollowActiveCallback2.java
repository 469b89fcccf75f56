/*
 * Passes a FollowActive reply straight to its ResultCallBack: the data on isSuccess, the server
 * message otherwise, and the exception message on transport errors.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.FollowActive;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FollowActiveCallback2 extends HttpCallBack<HttpResponse<FollowActive>> {
    final ActiveManager manager;
    final ResultCallBack<FollowActive> callback;

    FollowActiveCallback2(ActiveManager manager, ResultCallBack<FollowActive> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // The callback is used without a null check here or below, so one must be supplied.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<FollowActive> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
