/*
 * Passes the CommonListBean of WhiteListBiz items from a successful response to the wrapped
 * callback. A failed response sends its message to onFail, and a network error sends the exception
 * message. The callback must not be null, since every path calls it without a check; the manager
 * is only stored.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class WhiteListFetchCallback extends HttpCallBack<HttpResponse<CommonListBean<WhiteListBiz>>> {
    final WhiteListManager manager;
    final ResultCallBack  callback;

    WhiteListFetchCallback(WhiteListManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<CommonListBean<WhiteListBiz>> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
