/*
 * Reports the outcome of a PurchaseManager request to an Action1 as a Boolean success flag, and
 * shows failures to the user as toasts.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

import rx.functions.Action1;

class BooleanToastCallback extends HttpCallBack<HttpResponse> {

    final PurchaseManager manager;
    final Action1 listener;

    BooleanToastCallback(PurchaseManager manager, Action1 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        ToastUtils.showToast(e.getMessage());
    }

    /**
     * The listener runs first with isSuccess. On false the server message is also shown as a
     * toast. A transport error only shows a toast and does not call the listener.
     */
    @Override
    public void onResponse(HttpResponse httpResponse) {
        listener.call(httpResponse.isSuccess());
        if (!httpResponse.isSuccess()) ToastUtils.showToast(httpResponse.getMsg());
    }
}
