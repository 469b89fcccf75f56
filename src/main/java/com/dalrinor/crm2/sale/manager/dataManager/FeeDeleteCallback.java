/*
 * Handles the reply to a fee delete request. A network error reaches the callback as text built by
 * HttpCallBack.errorMessage, and a rejected reply reaches it as the server message. A successful
 * reply gives the data to the callback and then tells every fee observer that a delete happened.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FeeDeleteCallback
        extends HttpCallBack<HttpResponse<Object>> {
    final FeeDataManager feeDataManager;
    final ResultCallBack callBack;

    FeeDeleteCallback(FeeDataManager feedatamanager, ResultCallBack resultcallback) {
        feeDataManager = feedatamanager;
        callBack = resultcallback;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        if (callBack != null)
            callBack.onFail(HttpCallBack.errorMessage(exception));
    }

    @Override
    public void onResponse(HttpResponse<Object> httpresponse) {
        if (httpresponse.isSuccess()) {
            if (callBack != null) callBack.onSuccess(httpresponse.getData());
            // Observers are notified even when no callback was given, so views listening for fee
            // changes still refresh after a delete.
            feeDataManager.notifyAllObservers("onFeeChange", FeeChangeListener.Type.Delete);
        } else {
            if (callBack != null) callBack.onFail(httpresponse.getMsg());
        }
    }
}
