/*
 * Passes a purchase-return detail reply to a Callback2: onResult with the data on success,
 * otherwise onMessage with the server message or the exception text.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnDetailBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class PurchaseReturnDetailCallback extends HttpCallBack<HttpResponse<DRPPurchaseReturnDetailBean>> {

    final PurchaseManager manager;
    final Callback2<DRPPurchaseReturnDetailBean> callback;

    PurchaseReturnDetailCallback(PurchaseManager manager, Callback2<DRPPurchaseReturnDetailBean> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // The callback is used without a null check, so callers must supply one.
        callback.onMessage(e.getMessage());
    }

    /**
     * 查询采购退回单详情response
     *
     * @param response
     */
    @Override
    public void onResponse(HttpResponse<DRPPurchaseReturnDetailBean> response) {
        // The data from a successful reply is forwarded without checking for null.
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }

}
