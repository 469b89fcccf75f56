/*
 * Relays the server's duplicate-check rule to an optional ResultCallBack without changing it. A
 * successful response passes the DistinctRuleBean, which may be null, to onSuccess. A failed
 * response passes the server message to onFail, and transport errors pass the exception message
 * after the base class has handled them.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.DistinctRuleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class DistinctRuleCallback extends HttpCallBack<HttpResponse<DistinctRuleBean>> {
    final CustomerDataManager manager;
    final ResultCallBack callback;

    DistinctRuleCallback(CustomerDataManager customerDataManager, ResultCallBack resultCallBack) {
        this.manager = customerDataManager;
        this.callback = resultCallBack;
    }

    @Override
    public void onError(Call call, final Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DistinctRuleBean> response) {
        if (response.isSuccess()) {
            if (callback != null) callback.onSuccess(response.getData());
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
