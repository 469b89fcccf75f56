/*
 * Runs on the manager's handler: replaces the manager's cached groups with the freshly loaded
 * list, then passes the same list to the caller's callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

class CustomerGroupListUpdateTask implements Runnable {
    final LoadCustomerGroupsTask owner;
    final List list;

    CustomerGroupListUpdateTask(LoadCustomerGroupsTask owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        this.owner.manager.groups.clear();
        this.owner.manager.groups.addAll(this.list);
        this.owner.callback.onSuccess(this.list);
    }
}
