/*
 * A Runnable posted by ExecutionFilterTask that passes its filtered result list to the listener
 * held by that task.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

class ExecutionResultNotifier implements Runnable {

    final ExecutionFilterTask notifier;
    final List list;

    ExecutionResultNotifier(ExecutionFilterTask t, List l) {
        notifier = t;
        list = l;
    }

    @Override
    public void run() {
        notifier.listener.onFinish(list);
    }
}
