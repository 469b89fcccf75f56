/*
 * Passes a list of fee entries, wrapped in CommonListBean, to an optional ResultCallBack without
 * storing it locally. Success delivers the wrapper as it is. An unsuccessful response delivers the
 * server message, and a transport error delivers the text from errorMessage(e). No observers are
 * notified, unlike the fee add and edit callbacks.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FeeListCallback extends HttpCallBack<HttpResponse<CommonListBean<FeeListBean>>> {

    final FeeDataManager manager;
    final ResultCallBack callback;

    FeeListCallback(FeeDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) {
            callback.onFail(errorMessage(e));
        }
    }

    @Override
    public void onResponse(HttpResponse<CommonListBean<FeeListBean>> response) {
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
