/*
 * Forwards the result of a recycle customer list request to an optional ResultCallBack: the
 * CommonListBean data on success, the server message on failure, or the exception message on a
 * transport error.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCustomerBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class RecycleCustomerListCallback extends HttpCallBack<HttpResponse<CommonListBean<RecycleCustomerBean>>>{

    final RecycleDataManager recycleManager;
    final ResultCallBack callback;

    RecycleCustomerListCallback(RecycleDataManager recycleManager, ResultCallBack callBack) {
        this.recycleManager = recycleManager;
        this.callback = callBack;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // Every path checks callback for null, so a caller may pass none and the response then has
        // no consumer.
        if (callback != null) {
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<CommonListBean<RecycleCustomerBean>> value) {
        // isSuccess decides the branch; getData is forwarded as returned, even when it is null.
        if (value.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(value.getData());
            }
        } else {
            if (callback != null) {
                callback.onFail(value.getMsg());
            }
        }
    }
}
