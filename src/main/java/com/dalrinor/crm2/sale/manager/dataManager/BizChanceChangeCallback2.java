/*
 * Handles the reply to a change request. Code 0 counts as success: it first broadcasts an observer
 * event through the manager and then reports true. Any other code forwards the server message to
 * onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceChangeCallback2 extends HttpCallBack<HttpResponse> {

    final BizChanceDataManager manager ;
    final ResultCallBack callback ;

    BizChanceChangeCallback2( BizChanceDataManager dm, ResultCallBack c ){
        manager = dm ;
        callback = c ;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // callback may be null, and on success the observer broadcast still happens without it.
        if ( callback != null ){
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.getCode() == 0 ) {
            manager.notifyAllObservers("onBizChanceChanceSuccess");
            if ( callback != null ){
                callback.onSuccess(true);
            }
        } else {
            if ( callback != null ){
                callback.onFail(response.getMsg());
            }
        }
    }
}
