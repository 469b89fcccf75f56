/*
 * Runnable that calls onFinish on the listener of the OrderQueryTask that holds it, with the given
 * list, on whatever thread it is posted to.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import java.util.List;

class FinishNotifier implements Runnable {
    final OrderQueryTask holder;
    final List list;

    FinishNotifier(OrderQueryTask holder, List list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void run() {
        holder.listener.onFinish(list);
    }
}
