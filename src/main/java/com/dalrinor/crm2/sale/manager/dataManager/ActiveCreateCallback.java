/*
 * Handles the server reply to an activity-creation request. On success it hands the created
 * ActivityBean to the caller, notifies the manager's observers through notifyAllOnMainThread, and
 * starts an incremental reload of the activity list for the customer named in the original
 * request.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.ActivityBean;
import com.dalrinor.crm2.sale.model.request.ActiveCreateRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ActiveCreateCallback extends HttpCallBack<HttpResponse<ActivityBean>> {
    final ActiveManager manager;
    final ResultCallBack callback;
    /**
     * Kept so the success path knows which customer's activity list to refresh.
     */
    final ActiveCreateRequest request;

    ActiveCreateCallback(ActiveManager manager, ResultCallBack callback, ActiveCreateRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<ActivityBean> response) {
        if (response.isSuccess()) {
            this.callback.onSuccess(response.getData());
            this.manager.notifyAllOnMainThread("onActiveChangeSuccess");
            this.manager.fetchActiveListIncrement(this.request.customer_id);
            return;
        }
        callback.onFail(response.getMsg());
    }
}
