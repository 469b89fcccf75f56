/*
 * Relays the result of a menu-group save to the caller: a successful reply goes whole to
 * onSuccess, and anything else goes to onFail with the reply's message or the exception's message.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;

class MenuGroupUpdateCallback extends HttpCallBack<HttpResponse> {
    final MenuManager manager;
    final HttpInterface callback;

    MenuGroupUpdateCallback(MenuManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        // The callback is used here without a null check, so callers must pass one.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()){
            callback.onSuccess(response);
        }else {
            callback.onFail(response.getMsg());
        }

    }
}
