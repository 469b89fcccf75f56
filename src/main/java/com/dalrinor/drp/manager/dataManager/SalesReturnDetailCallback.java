/*
 * Routes the reply to a sales-return detail request into a Callback2. A successful reply delivers
 * its data bean through onResult. A failed reply delivers the server message through onMessage,
 * and a transport error delivers the exception message the same way.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPSalesReturnDetaileBean;

/**
 * 销售退货单详情回调
 */
class SalesReturnDetailCallback extends HttpCallBack<HttpResponse<DRPSalesReturnDetaileBean>> {

    final SalesDataManager salesManager;
    final Callback2 callback;

    SalesReturnDetailCallback(SalesDataManager salesManager, Callback2 callback) {
        this.salesManager = salesManager;
        this.callback = callback;
    }

    @Override public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        // No null check on callback, so it must be non-null; the base onError always runs first.
        callback.onMessage(e.getMessage());
    }

    @Override public void onResponse(HttpResponse<DRPSalesReturnDetaileBean> response) {
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
