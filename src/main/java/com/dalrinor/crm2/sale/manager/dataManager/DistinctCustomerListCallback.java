/*
 * Delivers the duplicate-check customer list, a CommonListBean of DistinctCustomerBean, to the
 * caller for CustomerDataManager. When isSuccess holds, the data is passed on unchanged. A failed
 * reply or a network error gives its message to onFail. Nothing is written locally.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.DistinctCustomerBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

/**
 * CustomerDataManager 客户查重列表的网络回调
 */
class DistinctCustomerListCallback extends HttpCallBack<HttpResponse<CommonListBean<DistinctCustomerBean>>> {
    final CustomerDataManager customerManager;
    final ResultCallBack callback;

    DistinctCustomerListCallback(CustomerDataManager customerManager, ResultCallBack callback) {
        this.customerManager = customerManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.callback != null) {
            this.callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<CommonListBean<DistinctCustomerBean>> response) {
        if (response.isSuccess()) {
            // A null callback is allowed, and the reply is then dropped.
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
