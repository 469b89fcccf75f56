/*
 * Hands an inventory log query result to a Callback2, passing the data on success and the server
 * message otherwise. Transport errors go both to the callback and to a toast, so the user sees
 * them even if the caller shows nothing.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPInventoryLogBean;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

class InventoryLogQueryCallback extends HttpCallBack<HttpResponse<DRPInventoryLogBean>> {
    final InventoryManager manager;
    final Callback2 callback;

    InventoryLogQueryCallback(InventoryManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
        ToastUtils.showToast(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPInventoryLogBean> response) {
        // A failed reply reaches only the callback, with no toast.
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
