/*
 * Runs the first step of a two-stage lookup. Once a non-null open sea rule arrives, it fetches
 * customer permission ids through CustomerDataManager and hands the rule to
 * OpenSeaRuleUserCheckCallback, which filters transfer users for this listener. A null rule
 * reports the not_get_open_sea_rule string resource, and a failed fetch forwards its message, both
 * through listener.onError.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.AppContextHolder;

final class OpenSeaRuleFetchCallback extends ResultCallBack<DBRuleOpenSea> {
    final DMListener listener;

    OpenSeaRuleFetchCallback(DMListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(DBRuleOpenSea data) {
        if (data == null) {
            this.listener.onError(AppContextHolder.getContext().getResources().getText(R.string.not_get_open_sea_rule).toString());
        } else {
            CustomerDataManager.getInstance().getCustomerPermissionIds(new OpenSeaRuleUserCheckCallback(this, data));
        }
    }

    @Override
    public void onFail(String errorMsg) {
        this.listener.onError(errorMsg);
    }
}
