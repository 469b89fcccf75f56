/*
 * Delivers a BizChanceListBean from an HTTP reply to a ResultCallBack, or passes on the server
 * message or the exception message on failure.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.BizChanceListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceListCallback2 extends HttpCallBack<HttpResponse<BizChanceListBean>> {
    final BizChanceDataManager manager;
    final ResultCallBack callback;

    BizChanceListCallback2(BizChanceDataManager dm, ResultCallBack c) {
        manager = dm;
        callback = c;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<BizChanceListBean> response) {
        // Success is judged by isSuccessWithDataNull, not by isSuccess as in the single-item
        // callback, and whatever getData returns is passed on unchecked.
        if (response.isSuccessWithDataNull()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }

    }
}
