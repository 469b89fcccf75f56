package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.db.dao.DBOrderDao;

import de.greenrobot.dao.b.k;

import java.util.List;

/**
 * Loads one business's orders from the local database and hands the list to the listener through
 * orderManager.handler.
 */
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
        k<DBOrder> qb = orderManager.getDaoSession().getDBOrderDao().queryBuilder();
        qb.a(DBOrderDao.Properties.Business_id.a(businessId));
        qb.b(DBOrderDao.Properties.Insert_time);
        qb.a();
        List<DBOrder> list = qb.e();
        // The result is posted rather than passed to the listener here, so delivery happens on the
        // handler's thread.
        orderManager.handler.post(new ListResultNotifier(this, list));
    }
}
