/*
 * Fetches all orders of one customer from the local DBOrder table, newest insert time first. It
 * posts them through the order manager's handler to a FinishNotifier, so the query runs on the
 * task's thread and the hand-off goes through the handler.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.db.dao.DBOrderDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.List;

class OrderQueryTask implements Runnable {

    final OrderManager orderManager;
    final long customerId;
    final DMListener listener;

    OrderQueryTask(OrderManager dm, long id, DMListener listener) {
        orderManager = dm;
        customerId = id;
        this.listener = listener;
    }

    @Override
    public void run() {
        QueryBuilder<DBOrder> dbBuilder = orderManager.getDaoSession().getDBOrderDao().queryBuilder();
        dbBuilder.where(DBOrderDao.Properties.Customer_id.eq(customerId), new WhereCondition[0]);
        dbBuilder.orderDesc(new Property[]{DBOrderDao.Properties.Insert_time});
        dbBuilder.build();
        // The raw DBOrder rows are passed on without conversion, unlike in the execution tasks.
        List<DBOrder> dbOrderList = dbBuilder.list();
        orderManager.handler.post(new FinishNotifier(this, dbOrderList));
    }


}
