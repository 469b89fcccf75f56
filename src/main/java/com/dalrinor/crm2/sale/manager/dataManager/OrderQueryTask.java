package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.db.dao.DBOrderDao;

import de.greenrobot.dao.b.k;
import de.greenrobot.dao.b.m;
import de.greenrobot.dao.f;

import java.util.List;

/**
 * Reads one customer's orders from the database session and returns the DBOrder rows themselves,
 * without conversion.
 */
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
        k<DBOrder> dbBuilder = orderManager.getDaoSession().getDBOrderDao().queryBuilder();
        dbBuilder.a(DBOrderDao.Properties.Customer_id.a(customerId), new m[0]);
        dbBuilder.b(new f[]{DBOrderDao.Properties.Insert_time});
        dbBuilder.a();
        List<DBOrder> dbOrderList = dbBuilder.e();
        // FinishNotifier hands the list to the listener on the manager's handler thread.
        orderManager.handler.post(new FinishNotifier(this, dbOrderList));
    }


}
