/*
 * Takes a single Contact result and converts it to a DBContact. It stores that row in the contact
 * table on the manager's single-thread executor, then posts it to the wrapped callback through the
 * manager's handler. Failures and a null contact are forwarded at once, without touching the
 * database.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.bean.Contact;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ContactCallback2 extends ResultCallBack<Contact> {
    final ContactManager manager;
    final ResultCallBack callback;

    ContactCallback2(ContactManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        callback.onFail(error);
    }

    @Override
    public void onSuccess(Contact datas) {
        if (datas != null) {
            manager.singleThread.submit(() -> {
                DBContact contact = datas.transformToDBContact();
                manager.getDaoSession().getDBContactDao().insertOrReplaceInTx(contact);
                // The caller receives the converted DBContact, not the Contact that arrived.
                manager.handler.post(() -> callback.onSuccess(contact));
            });
        } else {
            callback.onSuccess(null);
        }
    }
}
