/*
 * A Runnable posted by ExecutionQueryTask that hands the finished list to the listener stored on
 * that task.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

class ExecutionListNotifier implements Runnable {

    final ExecutionQueryTask notifier ;
    final List list ;

    ExecutionListNotifier( ExecutionQueryTask t, List l ){
        notifier = t ;
        list = l ;
    }

    @Override
    public void run() {
        notifier.listener.onFinish(list);
    }
}
