/*
 * Reads from the local database the uids of praises for one execution record. It queries
 * DBExecutionPraise rows whose Executive_id equals executiveId, collects each row's create_uid in
 * query order, and posts a ListNotifier with that list to the manager's handler. An id with no
 * rows gives an empty list, not null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.db.bean.DBExecutionPraise;
import com.dalrinor.crm2.sale.model.db.dao.DBExecutionPraiseDao;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

class LoadPraiseUidsTask implements Runnable {
    final ExecutionDataManager manager;
    final long executiveId;
    final ResultCallBack callback;

    LoadPraiseUidsTask(ExecutionDataManager manager, long executiveId, ResultCallBack callback) {
        this.manager = manager;
        this.executiveId = executiveId;
        this.callback = callback;
    }

    @Override
    public void run() {
        de.greenrobot.dao.query.QueryBuilder<DBExecutionPraise> builder = manager.getCRMDBManager().getDaoSession()
                .getDBExecutionPraiseDao().queryBuilder();
        builder.where(DBExecutionPraiseDao.Properties.Executive_id.eq(executiveId));
        builder.build();
        List<DBExecutionPraise> praiseList = builder.list();
        // A uid appears once per matching row, so duplicate praise rows give duplicate uids.
        List<Long> uidList = new ArrayList<>();
        for (DBExecutionPraise praise : praiseList) {
            uidList.add(praise.getCreate_uid());
        }
        manager.handler.post(new ListNotifier(this, uidList));
    }
}
