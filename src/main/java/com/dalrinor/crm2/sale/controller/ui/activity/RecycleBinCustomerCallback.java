/*
 * First step of restoring a recycle-bin customer: it loads the open-sea rule list from the
 * database through OpenSeaManager. The chosen customer is handed to RecycleOpenSeaCallback, which
 * finishes the recover on the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.interfaces.CommonListener;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Recycle;

class RecycleBinCustomerCallback implements CommonListener<CustomerModel4Recycle> {
    final RecycleBinListActivity activity;

    RecycleBinCustomerCallback(RecycleBinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CustomerModel4Recycle recycle) {
        // The customer is carried in the next callback, since the database load returns only the
        // rule list.
        OpenSeaManager.getInstance().loadOpenSeaListFromDb(new RecycleOpenSeaCallback(this, recycle));
    }
}
