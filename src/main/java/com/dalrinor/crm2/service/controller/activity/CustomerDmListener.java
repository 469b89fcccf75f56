/*
 * Database listener used by ServiceContactLoadCallback to look up the contact's customer. When a
 * customer row comes back, the activity's contact is bound with that customer's name.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;

/*package*/ class CustomerDmListener implements DMListener<DBCustomer> {

    final ServiceContactLoadCallback outerCallback;

    CustomerDmListener(ServiceContactLoadCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onFinish(DBCustomer dbCustomer) {
        // A missing customer leaves the contact unbound and shows nothing.
        if (dbCustomer != null) {
            outerCallback.activity.bindContactWithCustomer(outerCallback.activity.contact, dbCustomer.getName());
        }
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
