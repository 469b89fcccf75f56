/*
 * Relays a single FeeBean reply from FeeDataManager's request to the caller. When isSuccess holds,
 * the callback gets the data. A failed reply passes response.getMsg() to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.FeeBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

/**
 * FeeDataManager 单条费用的网络回调
 */
class FeeCallback extends HttpCallBack<HttpResponse<FeeBean>> {
    final FeeDataManager feeManager;
    final ResultCallBack callback;

    FeeCallback(FeeDataManager feeManager, ResultCallBack callback) {
        this.feeManager = feeManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.callback != null) {
            // Network failures are described by the inherited errorMessage(e), not e.getMessage()
            // as in the customer and business-opportunity callbacks.
            this.callback.onFail(errorMessage(e));
        }
    }

    @Override
    public void onResponse(HttpResponse<FeeBean> response) {
        if (response.isSuccess()) {
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
