/*
 * Reads customer groups from the local database, keeping only those whose Is_system column equals
 * the requested value and, when groupId is given, leaving out that one group. The rows come back
 * sorted by the Order column, are converted to model objects, and the list is posted to the
 * manager's handler through CustomerGroupListResultTask for the callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomerGroup;
import com.dalrinor.crm2.sale.model.db.dao.DBCustomerGroupDao;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

class LoadCustomerGroupsByIdTask implements Runnable {
    final CustomerGroupManager manager;
    final int isSystem;
    final Long groupId;
    final ResultCallBack callback;

    LoadCustomerGroupsByIdTask(CustomerGroupManager manager, int isSystem, Long groupId, ResultCallBack callback) {
        this.manager = manager;
        this.isSystem = isSystem;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void run() {
        QueryBuilder<DBCustomerGroup> queryBuilder = this.manager.getDaoSession().getDBCustomerGroupDao().queryBuilder();
        queryBuilder.where(DBCustomerGroupDao.Properties.Is_system.eq(Integer.valueOf(this.isSystem)), new WhereCondition[0]);
        // A null groupId excludes nothing; for example isSystem 1 with groupId 5 returns every
        // group with Is_system 1 except id 5.
        if (this.groupId != null) {
            queryBuilder.where(DBCustomerGroupDao.Properties.Id.notEq(this.groupId), new WhereCondition[0]);
        }
        queryBuilder.orderAsc(new Property[]{DBCustomerGroupDao.Properties.Order});
        queryBuilder.build();
        List<DBCustomerGroup> list = queryBuilder.list();
        List list2 = new ArrayList();
        for (DBCustomerGroup dBCustomerGroup : list) {
            list2.add(dBCustomerGroup.transformDBToModel());
        }
        this.manager.handler.post(new CustomerGroupListResultTask(this, list2));
    }
}
