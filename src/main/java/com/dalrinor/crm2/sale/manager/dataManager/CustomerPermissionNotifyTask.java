/*
 * Final step of the customer-info permission sync, run on the handler after the database writes.
 * It saves the reply's max_identity under "customer_info_permission_inc" in SaleIncrementStore.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

class CustomerPermissionNotifyTask implements Runnable {
    final CustomerInfoPermissionIncrementCallback callback;
    final HttpResponse response;

    CustomerPermissionNotifyTask(CustomerInfoPermissionIncrementCallback callback, HttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The raw cast to IncrementBean holds because the response comes from
        // CustomerInfoPermissionIncrementCallback, whose data is an IncrementBean.
        SaleIncrementStore.putStoredLong("customer_info_permission_inc",
                ((IncrementBean) response.getData()).max_identity);
    }
}
