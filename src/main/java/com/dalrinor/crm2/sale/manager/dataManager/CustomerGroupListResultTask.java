/*
 * Posted back by LoadCustomerGroupsByIdTask to hand the already converted group list to that
 * task's callback through the manager's handler.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

class CustomerGroupListResultTask implements Runnable {
    final LoadCustomerGroupsByIdTask owner;
    final List resultList;

    CustomerGroupListResultTask(LoadCustomerGroupsByIdTask loadCustomerGroupsByIdTask, List list) {
        this.owner = loadCustomerGroupsByIdTask;
        this.resultList = list;
    }

    @Override
    public void run() {
        this.owner.callback.onSuccess(this.resultList);
    }
}
