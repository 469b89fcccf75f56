/*
 * Loads the tab list for ServiceNormalCustomerDetailActivity. Only success is handled here, and
 * failure falls to the base ResultCallBack.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

/*package*/ class CustomerTabsCallback extends ResultCallBack<List<TabModel>> {

    final ServiceNormalCustomerDetailActivity outerActivity;

    CustomerTabsCallback(ServiceNormalCustomerDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onSuccess(List<TabModel> tabModels) {
        // Clearing and refilling keeps the same list object, so anything already holding tabModels
        // sees the new tabs.
        outerActivity.tabModels.clear();
        outerActivity.tabModels.addAll(tabModels);
    }
}
