/*
 * Handles a customer lookup for BizChanceContactDetailActivity: a failure hides the loading
 * indicator, and a non-null customer binds the activity's contact to that customer's name.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class BizChanceContactLoadCallback2 extends ResultCallBack<DBCustomer> {
    final BizChanceContactDetailActivity activity;

    BizChanceContactLoadCallback2(BizChanceContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        this.activity.dismissLoading();
    }

    @Override
    public void onSuccess(DBCustomer data) {
        if (data != null) {
            // Reads the activity's contact field when the result arrives, not a value captured
            // when the lookup started.
            activity.bindContactWithCustomer(activity.contact, data.getName());
        }
    }
}
