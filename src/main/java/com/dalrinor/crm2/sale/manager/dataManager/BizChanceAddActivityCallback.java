/*
 * Handles the server reply to adding an activity to a business chance. On success the returned
 * ActivityBean goes to the caller's ResultCallBack, and the BizChanceDataManager re-fetches that
 * chance's activity records using the business_id kept from the original request. A transport
 * error or a failed reply reports a message instead.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.ActivityBean;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddActivityRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceAddActivityCallback extends HttpCallBack<HttpResponse<ActivityBean>>{
    final BizChanceDataManager manager;
    final ResultCallBack callback;
    final BizChanceAddActivityRequest request;

    BizChanceAddActivityCallback(BizChanceDataManager manager, ResultCallBack callback, BizChanceAddActivityRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // The ResultCallBack is optional here, so when it is null, reporting is skipped but the
        // re-fetch on success still runs.
        if(callback != null) callback.onFail(e.getMessage());
    }
    @Override
    public void onResponse(HttpResponse<ActivityBean> response) {
        if(response.isSuccess()){
            if(callback != null) callback.onSuccess(response.getData());
            //新增活动成功 重新拉单个商机的活动记录
            manager.fetchActiveIncrement(request.business_id, null);
        }else{
            //出错
            if(callback != null) callback.onFail(response.getMsg());
        }
    }
}
