/*
 * Relays a PurchaseManager response carrying a DRPPurchaseBean to a Callback2: the bean from
 * getData on success, or a message text on a server failure or transport error.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class PurchaseBeanCallback extends HttpCallBack<HttpResponse<DRPPurchaseBean>> {

    final PurchaseManager manager;
    final Callback2 callback;

    PurchaseBeanCallback(PurchaseManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * The inherited HttpCallBack.onError runs before the caller is given the exception message,
     * which can be null.
     */
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPPurchaseBean> purchaseBeanHttpResponse) {
        if (purchaseBeanHttpResponse.isSuccess()){
            callback.onResult(purchaseBeanHttpResponse.getData());
        }else{
            callback.onMessage(purchaseBeanHttpResponse.getMsg());
        }
    }
}
