/*
 * Receives the loaded customer for a business chance and turns it into two permission flags for
 * the detail activity. Every outcome, whether failure, a null customer or success, ends in exactly
 * one checkOwnerAndShowDialog call with the two refresh flags passed through unchanged.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceDetailLoadCallback extends ResultCallBack<DBCustomer> {
    final BizChanceDetailActivity activity;
    final boolean forceRefresh;
    final boolean keepLoading;

    /**
     * The two flags are stored only to be handed back to the activity, so it can resume the load
     * it started with the same options.
     */
    BizChanceDetailLoadCallback(BizChanceDetailActivity activity, boolean forceRefresh, boolean keepLoading) {
        this.activity = activity;
        this.forceRefresh = forceRefresh;
        this.keepLoading = keepLoading;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        // A failed load is treated as neither owner nor cooperator, so the activity still
        // continues with both flags false.
        activity.checkOwnerAndShowDialog(forceRefresh, keepLoading, false, false);
    }

    @Override
    public void onSuccess(DBCustomer dbCustomer) {
        if (dbCustomer == null) {
            ToastUtils.showToast("客户信息缺失");
            activity.checkOwnerAndShowDialog(forceRefresh, keepLoading, false, false);
            return;
        }
        // Ownership is checked against the single owner uid, while cooperator status is checked
        // against the list of cooperator ids.
        boolean isOwner = CrmSaleUtils.isSelfOrLeader(dbCustomer.getOwner_uid());
        boolean isCooperator = CrmSaleUtils.isSelfOrLeaderById(dbCustomer.getCooperator_ids());
        activity.checkOwnerAndShowDialog(forceRefresh, keepLoading, isOwner, isCooperator);
    }
}
