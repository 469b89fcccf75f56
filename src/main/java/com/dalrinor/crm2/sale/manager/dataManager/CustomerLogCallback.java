/*
 * Passes a server reply holding a customer's log list to a result callback without storing
 * anything. A success delivers the list as returned, while a rejected reply or a network error
 * delivers a message. With a null callback every outcome is dropped.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CustomerLogBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class CustomerLogCallback
        extends HttpCallBack<HttpResponse<List<CustomerLogBean>>> {
    /**
     * The manager is kept by the constructor, but no code in this class reads it.
     */
    final CustomerDataManager customerDataManager;
    final ResultCallBack resultCallBack;

    CustomerLogCallback(CustomerDataManager customerdatamanager, ResultCallBack resultcallback) {
        customerDataManager = customerdatamanager;
        resultCallBack = resultcallback;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        // The message passed on comes from getMessage and can be null when the exception carries
        // none.
        if (resultCallBack != null)
            resultCallBack.onFail(exception.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<List<CustomerLogBean>> httpresponse) {
        if ( httpresponse.isSuccess()) {
            if (resultCallBack != null) resultCallBack.onSuccess(httpresponse.getData());
        } else {
            if (resultCallBack != null) resultCallBack.onFail(httpresponse.getMsg());
        }
    }
}
