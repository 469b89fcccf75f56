/*
 * Listener used by LoadCustomerGroupsTask. Whatever the result, a finished refresh reloads all
 * customer groups from the database into the task's callback; an error goes straight to that
 * callback's onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;

class CustomerGroupReloadListener implements DMListener<Boolean> {
    final LoadCustomerGroupsTask owner;

    CustomerGroupReloadListener(LoadCustomerGroupsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(Boolean isSuccess) {
        owner.manager.loadAllCustomerGroupFromDB(owner.callback, false);
    }

    @Override
    public void onError(String message) {
        owner.callback.onFail(message);
    }
}
