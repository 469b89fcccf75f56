/*
 * Relays the purchase detail reply to a Callback2: the data on success, and the server message or
 * exception text on failure.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class PurchaseDetailCallback extends HttpCallBack<HttpResponse<DRPPurchaseDetailBean>> {

    final PurchaseManager manager;
    final Callback2<DRPPurchaseDetailBean> callback;

    PurchaseDetailCallback(PurchaseManager manager, Callback2<DRPPurchaseDetailBean> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // Unlike the contact callbacks there is no null check, so the callback passed in must be
        // non-null.
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPPurchaseDetailBean> response) {
                // A successful reply passes getData straight through, even if it is null.
                if (response.isSuccess()) {
                    callback.onResult(response.getData());
                } else {
                    callback.onMessage(response.getMsg());
                }
            }

}
