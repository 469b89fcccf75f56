/*
 * Reacts to a follow action on an active. When the response code is 0, it asks the ActiveManager
 * for that active again and passes this callback and the response to ActivePraiseCallback2.
 * Otherwise it reports the server message. The listener is optional and is skipped when null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;

import okhttp3.Call;

class FollowActiveCallback extends HttpCallBack<HttpResponse<DBActivePraise>> {

    final long activeId;
    final ActiveManager followManager;
    final HttpInterface listener;


    FollowActiveCallback(ActiveManager followManager, long activeId, HttpInterface listener) {
        this.followManager = followManager;
        this.activeId = activeId;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (listener != null) {
            listener.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<DBActivePraise> value) {
        // Success here is tested as code 0 instead of with isSuccess.
        if (value.getCode() == 0) {
            followManager.getFollowActive(activeId, new ActivePraiseCallback2(this, value));
        } else {
            if (listener != null) {
                listener.onFail(value.getMsg());
            }
        }
    }

}
