/*
 * Forwards a CustomerTotalBean from an HTTP reply to a ResultCallBack, or a failure message: the
 * exception's message on a transport error, or the server's msg when isSuccess is false.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CustomerTotalBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerTotalCallback extends HttpCallBack<HttpResponse<CustomerTotalBean>> {
    final CustomerDataManager manager;
    final ResultCallBack callback;

    CustomerTotalCallback(CustomerDataManager dm, ResultCallBack c) {
        manager = dm;
        callback = c;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // callback must be non-null, as every path calls it unguarded.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<CustomerTotalBean> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }

    }
}
