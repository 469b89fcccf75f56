/*
 * Finishes a customer-group increment on the handler's thread, after
 * CustomerGroupIncrementCallback has written the database.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

class IncrementRunnable implements Runnable {
    /**
     * Holds the increment callback, not a manager; manager.manager reaches the
     * CustomerGroupManager.
     */
    final CustomerGroupIncrementCallback manager;
    final HttpResponse response;
    final DMListener listener;

    IncrementRunnable(CustomerGroupIncrementCallback manager, HttpResponse response, DMListener listener) {
        this.manager = manager;
        this.response = response;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.manager.groups.clear();
        // Records the reply's max_identity in SaleIncrementStore. The cast requires the data to be
        // an IncrementBean.
        SaleIncrementStore.setCustomerGroupIncrement(((IncrementBean) response.getData()).max_identity);
        manager.manager.notifyAllObservers("onCustomerGroupIncrementComplete");
        // The listener gets true only after the groups are cleared and the observers are notified.
        if (listener != null) listener.onFinish(true);
    }
}
