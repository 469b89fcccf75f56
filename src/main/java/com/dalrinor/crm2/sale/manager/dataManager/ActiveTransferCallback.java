/*
 * Wraps a ResultCallBack so that a FollowActive result reaches it as a DBActive: the conversion
 * runs on the manager's singleThread and the converted bean is delivered through its handler,
 * while a null entity is passed on directly as null on the calling thread.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.bean.FollowActive;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ActiveTransferCallback extends ResultCallBack<FollowActive> {
    final ResultCallBack callback;
    final ActiveManager activeDataManager;

    ActiveTransferCallback(ActiveManager activeDataManager, ResultCallBack callback) {
        super();
        this.activeDataManager = activeDataManager;
        this.callback = callback;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        // callback is used without a null check in every path, so it must be non-null.
        callback.onFail(msg);
    }

    @Override
    public void onSuccess(FollowActive entity) {
        if (entity != null) {
            activeDataManager.singleThread.submit(() -> {
                DBActive bean = entity.transferToDBActive();
                activeDataManager.handler.post(() -> callback.onSuccess(bean));
            });
        } else {
            callback.onSuccess(null);
        }
    }
}
