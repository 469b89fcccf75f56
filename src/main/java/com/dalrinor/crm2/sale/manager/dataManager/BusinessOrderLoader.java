/*
 * Runnable that reads every stored order for one business id from the local greenDAO database,
 * newest insert_time first. It posts the list back through the order manager's handler, wrapped in
 * a ListResultNotifier together with this loader.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.db.dao.DBOrderDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

class BusinessOrderLoader implements Runnable {
    final OrderManager orderManager;
    final long businessId;
    final DMListener listener;

    BusinessOrderLoader(OrderManager orderManager, long businessId, DMListener listener) {
        this.orderManager = orderManager;
        this.businessId = businessId;
        this.listener = listener;
    }

    @Override
    public void run() {
        QueryBuilder<DBOrder> qb = orderManager.getDaoSession().getDBOrderDao().queryBuilder();
        qb.where(DBOrderDao.Properties.Business_id.eq(businessId));
        qb.orderDesc(DBOrderDao.Properties.Insert_time);
        qb.build();
        List<DBOrder> list = qb.list();
        // The query runs on whatever thread executes run(). Posting to the handler moves delivery
        // of the list onto the handler's thread.
        orderManager.handler.post(new ListResultNotifier(this, list));
    }
}
