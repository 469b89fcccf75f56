/*
 * Stores a DBActive returned by the server. On a reply with code 0, it writes the record on the
 * manager's single-thread executor and reports the result through the manager's handler. Other
 * codes report the server message at once. Only onResponse is overridden.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class DBActiveCallback extends HttpCallBack<HttpResponse<DBActive>> {
    final ActiveManager manager;
    final ResultCallBack<DBActive> callback;

    DBActiveCallback(ActiveManager manager, ResultCallBack<DBActive> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse<DBActive> response) {
        // Success is tested by code 0 here, not by isSuccess.
        if (response.getCode() == 0) {
            ((CrmDataManager) manager).singleThread.submit(() -> {
                try {
                    // insertOrReplace overwrites any row that has the same key.
                    manager.getDaoSession().getDBActiveDao().insertOrReplace(response.getData());
                } catch (Exception e) {
                    manager.handler.post(() -> {
                        if (callback != null) {
                            callback.onFail(e.getMessage());
                        }
                    });
                    // The return skips the success post below, so the callback hears exactly one
                    // outcome.
                    return;
                }
                manager.handler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(response.getData());
                    }
                });
            });
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
