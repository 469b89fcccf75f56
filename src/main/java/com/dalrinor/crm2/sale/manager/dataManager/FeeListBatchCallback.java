/*
 * Relays a List of FeeListBean for FeeDataManager, matching FeeListAllCallback step for step. When
 * isSuccess holds, the list goes to the callback unchanged. A failed reply sends the server
 * message to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

/**
 * FeeDataManager 费用列表的网络回调
 */
class FeeListBatchCallback extends HttpCallBack<HttpResponse<List<FeeListBean>>> {
    final FeeDataManager feeManager;
    final ResultCallBack callback;

    FeeListBatchCallback(FeeDataManager feeManager, ResultCallBack callback) {
        this.feeManager = feeManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.callback != null) {
            // Network errors are turned into text by the inherited errorMessage(e) before reaching
            // onFail.
            this.callback.onFail(errorMessage(e));
        }
    }

    @Override
    public void onResponse(HttpResponse<List<FeeListBean>> response) {
        if (response.isSuccess()) {
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
