/*
 * Handles the reply to adding an execution to a business chance. On success it answers the caller
 * first, then raises "onExcutionBuildSuccess" to observers, reloads the chance and pulls execution
 * increments, so local data shows the new record. On failure it only forwards a message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddExecutionRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ExecutionBuildCallback extends HttpCallBack<HttpResponse<Object>> {

    final BizChanceDataManager manager;
    final ResultCallBack callback;
    final long businessId;
    final BizChanceAddExecutionRequest request;

    /**
     * businessId drives the chance reload, while request.business_id drives the increment fetch;
     * the two are separate values and are not checked against each other.
     */
    ExecutionBuildCallback(BizChanceDataManager manager, ResultCallBack callback, long businessId, BizChanceAddExecutionRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.businessId = businessId;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if(callback != null) {
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if(response.isSuccess()) {
            if(callback != null) {
                callback.onSuccess(response.getData());
            }
            manager.notifyAllObservers("onExcutionBuildSuccess");
            manager.loadChance(businessId, true);
            // The increment fetch is given a null callback, so its outcome is not reported to this
            // caller.
            manager.fetchExecutionIncrement(request.business_id, null);
        } else {
            if(callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
