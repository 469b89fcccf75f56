/*
 * Handles the response of an incremental area request. A failed response, or one whose max
 * identity is not newer than the saved increment, ends with listener.onFinish(false); otherwise
 * the changes are applied by an AreaSyncTask on the manager's single executor, which reports
 * success later.
 */
package com.dalrinor.area;

import app.log.LogUtil2;

import com.dalrinor.common.bean.AreaIdentity;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;

class AreaHttpCallback extends HttpCallBack<HttpResponse<AreaIdentity>> {
    final DMListener listener;
    final AreaManager manager;

    AreaHttpCallback(AreaManager manager, DMListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        // The listener is optional; sync() passes null.
        if (this.listener != null) {
            this.listener.onFinish(false);
        }
        LogUtil2.logError(" get area data error ");
    }

    @Override
    public void onResponse(HttpResponse<AreaIdentity> response) {
        LogUtil2.logWarning(" area ==>  response ==> " + response);
        // Example: a saved increment of 120 and a server max identity of 120 means nothing new, so
        // the listener gets false; a max of 150 starts a sync.
        if (!response.isSuccess() || response.getData().getMaxIdentity() <= this.manager.getIncrementTime()) {
            if (this.listener != null) {
                this.listener.onFinish(false);
            }
            LogUtil2.logError(response.getMsg());
        } else if (!this.manager.executor.isShutdown()) {
            this.manager.executor.submit(new AreaSyncTask(this, response));
        }
    }
}
