/*
 * Adapts a FollowActive result into a DBActive result. Non-null data is converted with
 * transferToDBActive on the manager's single-thread executor, and the outcome is posted back
 * through the manager's handler.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.bean.FollowActive;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.concurrent.ExecutorService;

class FollowActiveTransferCallback extends ResultCallBack<FollowActive> {
    final ActiveManager manager;
    final ResultCallBack<DBActive> callback;

    FollowActiveTransferCallback(ActiveManager manager, ResultCallBack<DBActive> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFail(String msg) {
        // A failure runs the base onFail first, then goes to the wrapped callback unchanged.
        super.onFail(msg);
        callback.onFail(msg);
    }

    @Override
    public void onSuccess(FollowActive data) {
        if (data != null) {
            ExecutorService singleThread = ((CrmDataManager)manager).singleThread;
            ResultCallBack<DBActive> callback_loc = callback;
            singleThread.submit(() -> {
                DBActive dbActive = data.transferToDBActive();
                manager.handler.post(() -> {
                    callback_loc.onSuccess(dbActive);
                });
            });
        } else {
            // Null data is passed on as null at once, on the calling thread, without using the
            // executor.
            callback.onSuccess(null);
        }
    }
}
