/*
 * Database listener that stores a loaded customer record on the detail activity and then drives
 * its setup in order: onFragmentsReady and onCooperatorsLoaded, then reloadCustomer and
 * refreshCooperators, then refreshFragments with the stored record.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;

class CustomerDetailLoadListener implements DMListener<DBCustomer> {
    final CRMBaseCustomerDetailActivity activity;

    CustomerDetailLoadListener(CRMBaseCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBCustomer data) {
        activity.dismissLoading();
        // A null record only hides the loading indicator; none of the follow-up calls run.
        if (data != null) {
            activity.customer = data;
            activity.onFragmentsReady();
            activity.onCooperatorsLoaded();

            activity.reloadCustomer();
            activity.refreshCooperators();

            activity.refreshFragments(activity.customer);
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
