/*
 * Queries the local open-sea rule table for rows whose Id equals the requested id and posts the
 * result list to the manager's handler, where FirstItemResultTask passes the first match, or null,
 * to the callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.db.dao.DBRuleOpenSeaDao;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

class LoadOpenSeaRuleTask implements Runnable {
    final OpenSeaManager manager;
    final long id;
    final ResultCallBack callback;

    LoadOpenSeaRuleTask(OpenSeaManager manager, long id, ResultCallBack callback) {
        this.manager = manager;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void run() {
        QueryBuilder<DBRuleOpenSea> openSeaQueryBuilder = this.manager.getCRMDBManager().getDaoSession().getDBRuleOpenSeaDao().queryBuilder();
        // An id with no row gives an empty list, which FirstItemResultTask turns into a null
        // result.
        openSeaQueryBuilder.where(DBRuleOpenSeaDao.Properties.Id.eq(Long.valueOf(this.id)), new WhereCondition[0]);
        openSeaQueryBuilder.build();
        List<DBRuleOpenSea> list = openSeaQueryBuilder.list();
        this.manager.handler.post(new FirstItemResultTask(this, list));
    }
}
