/*
 * Passes the result of a business-chance filter-list request straight to the caller. A successful
 * reply's CommonListBean<BizChanceFilterBean> goes to onSuccess, and a failed reply's message or
 * an exception's message goes to onFail. Nothing is cached or written locally. The callback is
 * called without a null check, so it must be supplied.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.BizChanceFilterBean;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceFilterListCallback extends HttpCallBack<HttpResponse<CommonListBean<BizChanceFilterBean>>>{
    final BizChanceDataManager manager;
    final ResultCallBack callback;

    BizChanceFilterListCallback(BizChanceDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }
    @Override
    public void onResponse(HttpResponse<CommonListBean<BizChanceFilterBean>> response) {
        if(response.isSuccess()){
            callback.onSuccess(response.getData());
        }else{
            callback.onFail(response.getMsg());
        }
    }
}
