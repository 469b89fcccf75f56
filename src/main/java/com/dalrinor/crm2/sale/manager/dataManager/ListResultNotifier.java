/*
 * A Runnable that delivers a list to the listener field of the BusinessOrderLoader it was created
 * with.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

class ListResultNotifier implements Runnable {

    final BusinessOrderLoader notifier ;
    final List list ;

    ListResultNotifier( BusinessOrderLoader t, List li ){
        notifier = t ;
        list = li ;
    }

    @Override
    public void run() {
        notifier.listener.onFinish(list);
    }
}
