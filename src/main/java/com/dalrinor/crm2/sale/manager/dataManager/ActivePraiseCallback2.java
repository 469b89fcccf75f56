/*
 * When the praise result arrives, work moves to the follow manager's single worker thread. There a
 * non-null record triggers a praise-increment fetch for its customer, has its praise flag flipped
 * and is written back with insertOrReplace. The handler then delivers the saved response data to
 * the listener.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ActivePraiseCallback2 extends ResultCallBack<DBActive> {
    final FollowActiveCallback outer;
    final HttpResponse response;

    ActivePraiseCallback2(FollowActiveCallback outer, HttpResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onSuccess(DBActive active) {
        final HttpInterface listener = outer.listener;
        outer.followManager.singleThread.submit(new Runnable() {
            @Override
            public void run() {
                if (active != null) {
                    outer.followManager.fetchActivePraiseIncrement(active.getCustomer_id(), null);
                    // Null or false becomes true, and true becomes false.
                    active.setIs_praise(active.getIs_praise() != null && active.getIs_praise() ? false : true);
                    outer.followManager.getDaoSession().getDBActiveDao().insertOrReplace( active );
                }
                // Posted even when the record is null, so the listener still receives the response
                // data.
                outer.followManager.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(response.getData());
                        }
                    }
                });
            }
        });
    }
}
