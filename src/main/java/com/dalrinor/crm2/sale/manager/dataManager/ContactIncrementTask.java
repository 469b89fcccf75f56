/*
 * Applies one contact increment to the local database. Inserted and updated records are written
 * together with insertOrReplaceInTx, and deleted keys are removed with deleteByKeyInTx. A
 * ContactIncrementDoneTask is then posted to the manager's handler, but only if something changed.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;

import java.util.ArrayList;
import java.util.List;

class ContactIncrementTask implements Runnable {
    final ContactIncrementCallback owner;
    final HttpResponse response;

    ContactIncrementTask(ContactIncrementCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // Inserts and updates share one list because insertOrReplace covers both; for example, 2
        // inserts and 3 updates become one transaction of 5 rows.
        List<DBContact> contacts = new ArrayList<>();
        contacts.addAll(((IncrementBean<DBContact>) response.getData()).insert);
        contacts.addAll(((IncrementBean<DBContact>) response.getData()).update);
        if (!ListUtils.isEmpty(contacts)) {
            owner.manager.getDaoSession().getDBContactDao().insertOrReplaceInTx(contacts);
        }
        if (!ListUtils.isEmpty(((IncrementBean<DBContact>) response.getData()).delete)) {
            owner.manager.getDaoSession().getDBContactDao().deleteByKeyInTx(((IncrementBean<DBContact>) response.getData()).delete);
        }
        // An increment with nothing to insert, update or delete posts nothing.
        if (!ListUtils.isEmpty(contacts) || !ListUtils.isEmpty(((IncrementBean<DBContact>) response.getData()).delete)) {
            // 回到主线程
            owner.manager.handler.post(new ContactIncrementDoneTask(this));
        }
    }
}
