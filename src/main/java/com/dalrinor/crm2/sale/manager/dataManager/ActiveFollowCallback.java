/*
 * Handles the server reply to following an activity. A network error or a nonzero code goes
 * straight to the caller's HttpInterface as a failure. Code 0 starts a second step: ActiveManager
 * looks up the activity and hands it to ActivePraiseSuccessCallback, which updates the local copy
 * and only then answers the caller.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;

import okhttp3.Call;

class ActiveFollowCallback extends HttpCallBack<HttpResponse<DBActivePraise>> {

    final ActiveManager manager;
    final long activeId;
    final HttpInterface callback;

    ActiveFollowCallback(ActiveManager manager, long activeId, HttpInterface callback) {
        this.manager = manager;
        this.activeId = activeId;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DBActivePraise> response) {
        // Success here means code 0 rather than an isSuccess check. The caller is not answered at
        // this point; ActivePraiseSuccessCallback does it later through this object's manager and
        // callback fields.
        if (response.getCode() == 0) {
            manager.getFollowActive(activeId, new ActivePraiseSuccessCallback(this, response));
        } else if (callback != null) {
            callback.onFail(response.getMsg());
        }
    }
}
