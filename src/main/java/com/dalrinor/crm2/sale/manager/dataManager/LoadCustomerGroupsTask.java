/*
 * Loads all customer groups from the local database sorted by the Order column and converts them
 * to model objects. A non-empty result replaces the manager's cached groups through
 * CustomerGroupListUpdateTask on the handler. An empty result either starts a server increment
 * fetch through getGroupIncrement with a CustomerGroupReloadListener, when fetchIfEmpty is set, or
 * posts ListReplaceTask with the empty list to the handler.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomerGroup;
import com.dalrinor.crm2.sale.model.db.dao.DBCustomerGroupDao;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

class LoadCustomerGroupsTask implements Runnable {
    final CustomerGroupManager manager;
    final boolean fetchIfEmpty;
    final ResultCallBack callback;

    LoadCustomerGroupsTask(CustomerGroupManager manager, boolean fetchIfEmpty, ResultCallBack callback) {
        this.manager = manager;
        this.fetchIfEmpty = fetchIfEmpty;
        this.callback = callback;
    }

    @Override
    public void run() {
        QueryBuilder<DBCustomerGroup> queryBuilder = this.manager.getDaoSession().getDBCustomerGroupDao().queryBuilder();
        queryBuilder.orderAsc(new Property[]{DBCustomerGroupDao.Properties.Order});
        queryBuilder.build();
        List<DBCustomerGroup> dbList = queryBuilder.list();
        List list = new ArrayList();
        for (DBCustomerGroup dbGroup : dbList) {
            list.add(dbGroup.transformDBToModel());
        }
        if (ListUtils.isEmpty(list)) {
            // nothing cached locally: fetch from the server when allowed
            if (this.fetchIfEmpty) {
                // This branch posts nothing itself; the outcome reaches the callback only through
                // the listener given to getGroupIncrement.
                this.manager.getGroupIncrement(new CustomerGroupReloadListener(this));
            } else {
                this.manager.handler.post(new ListReplaceTask(this, list));
            }
            return;
        }
        this.manager.handler.post(new CustomerGroupListUpdateTask(this, list));
    }
}
