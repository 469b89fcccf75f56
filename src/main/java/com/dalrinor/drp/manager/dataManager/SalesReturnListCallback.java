/*
 * Relays the sales-return list reply to an HttpInterface: onSuccess with the list when the server
 * succeeds, and onFail with the server message or the exception text otherwise.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.drp.model.bean.DRPSalesReturnListByIdBean;

import java.util.List;

import okhttp3.Call;

class SalesReturnListCallback extends HttpCallBack<HttpResponse<List<DRPSalesReturnListByIdBean>>> {

    final SalesDataManager manager;
    final HttpInterface callback;

    SalesReturnListCallback(SalesDataManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // This uses onFail rather than Callback2's onMessage, and the callback must be non-null
        // because it is not checked.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<List<DRPSalesReturnListByIdBean>> response) {
        if (response.isSuccess()) {
            // The list from getData is passed as-is, so it may be null or empty.
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
