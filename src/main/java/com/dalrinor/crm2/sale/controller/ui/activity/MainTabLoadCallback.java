/*
 * Replaces the activity's tab list with the loaded tabs, reached through the
 * NormalCustomerFormCallback host. Clearing first avoids duplicates, and no view is refreshed
 * here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class MainTabLoadCallback extends ResultCallBack<List<TabModel>> {

    final NormalCustomerFormCallback host;

    MainTabLoadCallback(NormalCustomerFormCallback host) {
        this.host = host;
    }

    @Override
    public void onSuccess(List<TabModel> tabModels) {


        host.activity.tabModels.clear();
        host.activity.tabModels.addAll(tabModels);

    }
}
