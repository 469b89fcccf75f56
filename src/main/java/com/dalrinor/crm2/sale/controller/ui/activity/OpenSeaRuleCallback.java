/*
 * Continues a customer action once the open-sea rule has been fetched. Without a rule it shows a
 * not-found toast; with one it asks the customer data manager for permission ids and passes the
 * rule on to the next callback.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class OpenSeaRuleCallback extends ResultCallBack<DBRuleOpenSea> {
    final NormalCustomerDetailActivity activity;

    OpenSeaRuleCallback(NormalCustomerDetailActivity normalCustomerDetailActivity) {
        this.activity = normalCustomerDetailActivity;
    }

    @Override
    public void onSuccess(DBRuleOpenSea ruleOpenSea) {
        if (ruleOpenSea == null) {
            ToastUtils.showToastRes(R.string.not_get_open_sea_rule);
        } else {
            // The rule travels with the next callback so the permission step can use it.
            CustomerDataManager.getInstance().getCustomerPermissionIds(new TransferUserSuccessCallback(this, ruleOpenSea));
        }
    }

    @Override
    public void onFail(String s) {
        // Errors are only shown as a toast; no retry is made.
        ToastUtils.showToast(s);
    }
}
