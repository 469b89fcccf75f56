/*
 * Runs once the activity has been fetched after a successful follow. On the manager's singleThread
 * it refreshes praise increments for the activity's customer, inverts the stored praise flag and
 * saves the row. It then posts through the manager's handler to give the caller the data from the
 * original follow response.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ActivePraiseSuccessCallback extends ResultCallBack<DBActive> {

    final ActiveFollowCallback parent;
    final HttpResponse response;

    ActivePraiseSuccessCallback(ActiveFollowCallback parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onSuccess(DBActive active) {
        parent.manager.singleThread.submit(() -> {
            if (null != active) {
                parent.manager.fetchActivePraiseIncrement(active.getCustomer_id(), null);
                // flip the locally stored praise state
                active.setIs_praise(!(null != active.getIs_praise() && active.getIs_praise()));
                parent.manager.getDaoSession().getDBActiveDao().insertOrReplace(active);
            }
            // This post is made even when active is null, so the caller is answered whether or not
            // the local row changed.
            parent.manager.handler.post(() -> {
                if (parent.callback != null) {
                    parent.callback.onSuccess(response.getData());
                }
            });
        });
    }
}
