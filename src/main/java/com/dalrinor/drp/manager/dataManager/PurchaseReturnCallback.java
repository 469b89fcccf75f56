/*
 * Delivers a list of DRPPurchaseReturnBean from a PurchaseManager request to a Callback2, or a
 * message text when the request fails.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnBean;
import com.dalrinor.common.callback2.Callback2;

import java.util.List;

import okhttp3.Call;

class PurchaseReturnCallback extends HttpCallBack<HttpResponse<List<DRPPurchaseReturnBean>>> {

    final PurchaseManager manager;
    final Callback2 callback;

    PurchaseReturnCallback(PurchaseManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    /**
     * On success onResult receives getData, which is the list itself rather than the response.
     * Otherwise getMsg goes to onMessage, which is also where onError sends the exception message.
     */
    @Override
    public void onResponse(HttpResponse<List<DRPPurchaseReturnBean>> listHttpResponse) {
        if(listHttpResponse.isSuccess()){
            callback.onResult(listHttpResponse.getData());
        }else{
            callback.onMessage(listHttpResponse.getMsg());
        }
    }
}
