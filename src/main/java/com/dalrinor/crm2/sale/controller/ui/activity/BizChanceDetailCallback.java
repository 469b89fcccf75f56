/*
 * Applies a loaded business opportunity to BizChanceDetailActivity. It stores the record and its
 * customer id, then refreshes the edit menu, header views, the further detail load and the
 * fragments, in that order.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceDetailCallback extends ResultCallBack<DBBizChance> {
    final BizChanceDetailActivity activity;

    BizChanceDetailCallback(BizChanceDetailActivity bizChanceDetailActivity) {
        this.activity = bizChanceDetailActivity;
    }

    @Override
    public void onSuccess(DBBizChance response) {
        this.activity.dismissLoading();
        // A null response only hides the loading indicator, leaving the previous record and views
        // in place.
        if (response != null) {
            this.activity.bizChance = response;
            // customerId is copied here so it matches the new record before the updates below run.
            this.activity.customerId = this.activity.bizChance.getCustomer_id();
            this.activity.updateEditMenu();
            this.activity.updateBizChanceViews();
            this.activity.loadBizChanceDetail();
            this.activity.refreshFragments(this.activity.bizChance);
        }
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        this.activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
