/*
 * Finishes a contact increment sync: records the reply's max_identity as the customer's contact
 * increment mark, then notifies the owning manager's observers.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

class ContactIncrementDoneTask implements Runnable {
    final ContactIncrementTask holder;

    ContactIncrementDoneTask(ContactIncrementTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ContactIncrementTask contactIncrementTask = this.holder;
        // The mark is stored before notifying, so observers that reread it see the new value.
        SaleIncrementStore.setContactIncrement(contactIncrementTask.owner.request.customer_id, ((IncrementBean) contactIncrementTask.response.getData()).max_identity);
        this.holder.owner.manager.notifyAllObservers("onContactIncrementComplete");
    }
}
