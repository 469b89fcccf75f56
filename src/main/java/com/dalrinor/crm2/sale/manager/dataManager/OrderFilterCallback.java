/*
 * Bridges an HTTP order-filter request to a ResultCallBack: a transport error or an unsuccessful
 * response reaches onFail with the exception or server message, and a successful one passes its
 * data to onSuccess; with a null callback both outcomes are dropped.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.OrderFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderFilterCallback extends HttpCallBack<HttpResponse<OrderFilterListBean>> {
    final RecycleDataManager outer;
    final ResultCallBack callback;

    OrderFilterCallback(RecycleDataManager outer, ResultCallBack callBack) {
        this.outer = outer;
        this.callback = callBack;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The base handling runs before the caller is told of the failure.
        super.onError(call, e);
        if ( this.callback != null ) {
            this.callback.onFail( e.getMessage( ) );
        }
    }

    @Override
    public void onResponse(HttpResponse<OrderFilterListBean> httpResponse) {
        if (httpResponse.isSuccess()) {
            if ( this.callback != null ) {
                this.callback.onSuccess( httpResponse.getData( ) );
            }
        } else {
            if ( this.callback != null ) {
                this.callback.onFail( httpResponse.getMsg( ) );
            }
        }
    }
}
