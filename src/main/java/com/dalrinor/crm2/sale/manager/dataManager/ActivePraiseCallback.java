/*
 * Toggles the current user's praise on an activity once the activity has been loaded. The toggle
 * happens on the manager's worker thread. If the activity is marked as praised, the praise row
 * from the server reply is deleted by its id. Otherwise that row is filled in and stored. The
 * activity's flag is then flipped and saved, and a post through the manager's handler clears the
 * praise cache for the activity and forwards the server reply to the owner's callback. The owner
 * supplies the manager, the activity id and the final callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ActivePraiseCallback
        extends ResultCallBack<DBActive> {
    /**
     * The owner supplies the manager, the activity id and the optional callback that this class
     * finishes with.
     */
    final ActiveFollowPraiseCallback owner;
    /**
     * This is the raw server reply. Its data is cast to a praise row when the worker task runs.
     */
    final HttpResponse response;

    ActivePraiseCallback(ActiveFollowPraiseCallback activefollowpraisecallback, HttpResponse httpresponse) {
        owner = activefollowpraisecallback;
        response = httpresponse;
    }

    @Override
    public void onSuccess(final DBActive active) {
        ActiveFollowPraiseCallback activefollowpraisecallback = owner;
        activefollowpraisecallback.manager.singleThread.submit(new Runnable() {

            public void run() {
                // The cast assumes the reply data is a praise row. Both the delete key and the
                // inserted row come from it.
                DBActivePraise dbactivepraise = (DBActivePraise) response.getData();
                boolean flag;
                // A null is_praise counts as not praised, so that activity takes the insert
                // branch.
                if (active.getIs_praise() != null && active.getIs_praise())
                    flag = true;
                else
                    flag = false;
                // an existing praise is removed, otherwise a new one is stored
                if (flag)
                    owner.manager.getDaoSession().getDBActivePraiseDao().deleteByKey(dbactivepraise.getId());
                else {
                    // Before storing, the new row is tied to this activity and its customer, and
                    // the current user is stamped as creator.
                    dbactivepraise.setActivity_id(owner.activeId);
                    dbactivepraise.setCustomer_id(active.getCustomer_id());
                    dbactivepraise.setCreate_uid(CrmSaleUtils.getUserManager().getUserId());
                    owner.manager.getDaoSession().getDBActivePraiseDao().insertOrReplace(dbactivepraise);
                }
                // XOR with true negates the flag: praised true becomes false and false becomes
                // true. The stored activity therefore matches the row change made just above.
                active.setIs_praise(flag ^ true);
                owner.manager.getDaoSession().getDBActiveDao().insertOrReplace(active);
                owner.manager.handler.post(new Runnable() {

                    public void run() {
                        // Clearing the cached praise ids makes the next read reload from the table
                        // that was just changed.
                        owner.manager.praiseIdCache.remove(owner.activeId);
                        if (owner.callback != null)
                            owner.callback.onSuccess(response.getData());
                    }
                });
            }
        });
    }
}
