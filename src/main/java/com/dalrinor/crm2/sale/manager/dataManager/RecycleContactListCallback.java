/*
 * Delivers a recycle contact list reply to an optional ResultCallBack. It passes the whole
 * CommonListBean on isSuccess, the server message otherwise, and the exception message when the
 * request itself fails.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.RecycleContactBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class RecycleContactListCallback extends HttpCallBack<HttpResponse<CommonListBean<RecycleContactBean>>> {
    final RecycleDataManager recycleManager;
    final ResultCallBack<CommonListBean<RecycleContactBean>> callback;

    RecycleContactListCallback(RecycleDataManager recycleManager, ResultCallBack<CommonListBean<RecycleContactBean>> callback) {
        this.recycleManager = recycleManager;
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
    public void onResponse(HttpResponse<CommonListBean<RecycleContactBean>> response) {
        // The list is forwarded as received, with no paging, filtering or database write here.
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
