/*
 * Handles the reply to a mark-module-read request. Success reports true to the optional listener
 * and then sets the module's badge to 0 in BadgeManager. A server failure or a network error only
 * reaches the listener and leaves the badge count unchanged.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.entity.BasicResponse;

import okhttp3.Call;

class ThirdBadgeReadCallBack extends HttpCallBack<BasicResponse> {

    final BadgeManager manager;
    final DMListener listener;
    final int moduleType;

    ThirdBadgeReadCallBack(BadgeManager manager, DMListener listener, int moduleType) {
        this.manager = manager;
        this.listener = listener;
        this.moduleType = moduleType;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);

        if (listener != null) {
            listener.onError(errorMessage(e));
        }
    }

    @Override
    public void onResponse(BasicResponse response) {
        if (response.isSuccess()) {
            if (listener != null) {
                // The listener hears of success before the badge is reset, so a read of the count
                // inside onFinish still sees the old value.
                listener.onFinish(true);
            }
            //变成点过了， 把红点变成0
            manager.setBadgeCount(moduleType, 0);
        } else {
            if (listener != null) {
                listener.onError(response.getMsg());
            }
        }
    }
}
