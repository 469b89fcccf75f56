/*
 * Loads every stored execution of one customer, newest insert time first. Each row is converted to
 * a ThemeModel carrying the given authority flag, and the list is posted through the manager's
 * handler to an ExecutionListNotifier for the listener. It filters by customer id only;
 * ExecutionFilterTask adds the form and date filters.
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

class ExecutionQueryTask implements Runnable {

    final ExecutionDataManager manager;
    final long customerId;
    final boolean isAuthority;
    /**
     * Read by ExecutionListNotifier once the query finishes, not by this class.
     */
    final DMListener listener;

    ExecutionQueryTask(ExecutionDataManager dm, long id, boolean isAuthority,
                       DMListener listener) {
        manager = dm;
        customerId = id;
        this.isAuthority = isAuthority;
        this.listener = listener;
    }

    @Override
    public void run() {
        QueryBuilder<DBExecution> dbBuilder = manager.getCRMDBManager().getDaoSession().getDBExecutionDao().queryBuilder();
        dbBuilder.where(DBExecutionDao.Properties.Customer_id.eq(customerId), new WhereCondition[0]);
        dbBuilder.orderDesc(new Property[]{DBExecutionDao.Properties.Insert_time});
        dbBuilder.build();
        List<DBExecution> dbExecutions = dbBuilder.list();
        List resultArray = new ArrayList();
        for (DBExecution db : dbExecutions) {
            // Conversion happens on the task's own thread, so only finished models are handed to
            // the handler.
            ThemeModel model = manager.convertToModel(db);
            model.setIsAuthority(isAuthority);
            resultArray.add(model);
        }
        manager.handler.post(new ExecutionListNotifier(this, resultArray));
    }

}
