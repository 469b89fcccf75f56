/*
 * Second step of restoring a recycle-bin customer: once the open-sea rule list has loaded, it
 * wraps the chosen customer's recycle_id in a list and asks the activity to confirm recovery. Load
 * errors are passed to DatabaseCallbackUtils.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Recycle;

import java.util.ArrayList;
import java.util.List;

class RecycleOpenSeaCallback implements DMListener<List<DBRuleOpenSea>> {
    final RecycleBinCustomerCallback parent;
    final CustomerModel4Recycle recycle;

    RecycleOpenSeaCallback(RecycleBinCustomerCallback parent, CustomerModel4Recycle recycle) {
        this.parent = parent;
        this.recycle = recycle;
    }

    @Override
    public void onFinish(List<DBRuleOpenSea> data) {
        // confirmRecover receives a one-element list built from the customer captured in the first
        // step.
        List<Long> scIds = new ArrayList<>();
        scIds.add(recycle.recycle_id);
        parent.activity.confirmRecover(scIds);
    }

    @Override
    public void onError(String err) {
        // Forwards the error with this listener to DatabaseCallbackUtils.notifyError.
        DatabaseCallbackUtils.notifyError(this, err);
    }
}
