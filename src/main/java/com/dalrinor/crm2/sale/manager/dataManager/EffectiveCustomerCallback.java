/*
 * Forwards an EffectiveCustomerBean response to an optional ResultCallBack. It calls onSuccess
 * with the data when the response reports success, onFail with the server message when it does
 * not, and onFail with the exception message on a transport error. Nothing is stored or broadcast,
 * and a null callback makes every outcome a no-op.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.EffectiveCustomerBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class EffectiveCustomerCallback extends HttpCallBack<HttpResponse<EffectiveCustomerBean>> {

    final CustomerDataManager manager;
    final ResultCallBack callback;

    EffectiveCustomerCallback(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) {
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<EffectiveCustomerBean> response) {
        if (response.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
