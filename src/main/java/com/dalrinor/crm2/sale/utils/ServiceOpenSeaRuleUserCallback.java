/*
 * Runs the final step of the service open sea chain. It pairs the rule kept from
 * ServiceOpenSeaRuleFetchCallback with the fetched user ids and lets
 * CrmSaleUtils.filterTransferUsers report to that callback's listener.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class ServiceOpenSeaRuleUserCallback extends ResultCallBack<List<Long>> {

    final ServiceOpenSeaRuleFetchCallback outer;
    final DBRuleOpenSea sea;

    ServiceOpenSeaRuleUserCallback(ServiceOpenSeaRuleFetchCallback serviceOpenSeaRuleFetchCallback, DBRuleOpenSea dbRuleOpenSea) {
        this.outer = serviceOpenSeaRuleFetchCallback;
        this.sea = dbRuleOpenSea;
    }

    @Override
    public void onSuccess(List<Long> data) {
        CrmSaleUtils.filterTransferUsers(this.sea, data, this.outer.listener);
    }
}
