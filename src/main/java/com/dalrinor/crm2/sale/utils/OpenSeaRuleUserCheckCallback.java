/*
 * Runs the second step after OpenSeaRuleFetchCallback. It joins the rule kept from the first step
 * with the fetched permission ids and lets CrmSaleUtils.filterTransferUsers report to the first
 * step's listener.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class OpenSeaRuleUserCheckCallback extends ResultCallBack<List<Long>> {

    final OpenSeaRuleFetchCallback outer;
    final DBRuleOpenSea sea;

    OpenSeaRuleUserCheckCallback(OpenSeaRuleFetchCallback openSeaRuleFetchCallback, DBRuleOpenSea dbRuleOpenSea) {
        this.outer = openSeaRuleFetchCallback;
        this.sea = dbRuleOpenSea;
    }

    @Override
    public void onSuccess(List<Long> data) {
        CrmSaleUtils.filterTransferUsers(this.sea, data, this.outer.listener);
    }
}
