/*
 * Relays one page of fees, a CommonListBean of FeeListBean, to the caller for FeeDataManager. When
 * isSuccess holds, the page object is passed on whole. A failed reply gives the server message to
 * onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

/**
 * FeeDataManager 费用分页列表的网络回调
 */
class FeeListPageCallback extends HttpCallBack<HttpResponse<CommonListBean<FeeListBean>>> {
    final FeeDataManager feeManager;
    final ResultCallBack callback;

    FeeListPageCallback(FeeDataManager feeManager, ResultCallBack callback) {
        this.feeManager = feeManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.callback != null) {
            // The message is built by the inherited errorMessage(e); a null callback silences the
            // error apart from the base handling.
            this.callback.onFail(errorMessage(e));
        }
    }

    @Override
    public void onResponse(HttpResponse<CommonListBean<FeeListBean>> response) {
        if (response.isSuccess()) {
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
