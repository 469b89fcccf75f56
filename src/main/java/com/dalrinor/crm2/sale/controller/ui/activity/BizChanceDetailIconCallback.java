/*
 * Chains a second load after a form status request for BizChanceDetailActivity: whatever the
 * outcome, it asks FormDataManager for sale execution icons with the argument 11. The returned
 * list is ignored; success routes the icons to TabListRefreshCallback and failure to
 * TabListLoadCallback, each given this callback as its parent.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.FormStatusBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.manager.dataManager.FormDataManager;

import java.util.List;

class BizChanceDetailIconCallback extends ResultCallBack<List<FormStatusBean>> {
    final BizChanceDetailActivity activity;

    BizChanceDetailIconCallback(BizChanceDetailActivity bizChanceDetailActivity) {
        this.activity = bizChanceDetailActivity;
    }

    @Override
    public void onSuccess(List<FormStatusBean> response) {
        FormDataManager.getInstance().loadSaleExecutionIcon(11, new TabListRefreshCallback(this));
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        FormDataManager.getInstance().loadSaleExecutionIcon(11, new TabListLoadCallback(this));
    }
}
