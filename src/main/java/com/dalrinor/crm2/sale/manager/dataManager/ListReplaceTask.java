/*
 * Replaces the contents of the owner's manager groups list with items, keeping the same list
 * object, and then hands items to the owner's callback; it runs on whichever thread executes it.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

class ListReplaceTask implements Runnable {
    final List items;
    final LoadCustomerGroupsTask owner;

    ListReplaceTask(LoadCustomerGroupsTask task, List items) {
        this.owner = task;
        this.items = items;
    }

    @Override
    public void run() {
        owner.manager.groups.clear();
        owner.manager.groups.addAll(items);
        owner.callback.onSuccess(items);
    }
}
