/*
 * Queries stored executions for one customer, optionally narrowed to a form and to a one-day
 * insert-time window, newest first, on whichever thread runs this task. Each row is converted to a
 * ThemeModel stamped with the authority flag. The list is then posted through the manager's
 * handler to an ExecutionResultNotifier, which hands it to this task's listener.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.crm2.sale.model.db.dao.DBExecutionDao;
import com.dalrinor.crm2.sale.model.vo.ThemeModel;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.List;

class ExecutionFilterTask implements Runnable {
    final ExecutionDataManager manager;
    final long customerId;
    final Integer formId;
    final long insertTime;
    final boolean isAuthority;
    final DMListener listener;

    ExecutionFilterTask(ExecutionDataManager dm, long id, Integer formId, long insertTime, boolean isAuthority,
                        DMListener listener) {
        manager = dm;
        customerId = id;
        this.formId = formId;
        this.insertTime = insertTime;
        this.isAuthority = isAuthority;
        this.listener = listener;
    }

    @Override
    public void run() {
        QueryBuilder<DBExecution> dbBuilder = manager.getCRMDBManager().getDaoSession().getDBExecutionDao().queryBuilder();
        dbBuilder.where(DBExecutionDao.Properties.Customer_id.eq(customerId), new WhereCondition[0]);
        // A null formId means no form filter.
        if (formId != null) {
            dbBuilder.where(DBExecutionDao.Properties.Form_id.eq(formId), new WhereCondition[0]);
        }
        // Zero disables the time window. The window is half-open: for an insertTime of 1,000,000
        // it keeps rows with 1,000,000 <= insert_time < 87,400,000, since 24*60*60*1000 is
        // 86,400,000.
        if (insertTime != 0) {
            // one day after the given insert time
            dbBuilder.where(DBExecutionDao.Properties.Insert_time.ge(insertTime), DBExecutionDao.Properties.Insert_time.lt(insertTime + 24 * 60 * 60 * 1000));
        }
        // Descending order puts the most recent execution first in the listener's list.
        dbBuilder.orderDesc(new Property[]{DBExecutionDao.Properties.Insert_time});
        dbBuilder.build();
        List<DBExecution> dbExecutions = dbBuilder.list();
        List resultArray = new ArrayList();
        for (DBExecution db : dbExecutions) {
            ThemeModel model = manager.convertToModel(db);
            model.setIsAuthority(isAuthority);
            resultArray.add(model);
        }
        manager.handler.post(new ExecutionResultNotifier(this, resultArray));
    }

}
