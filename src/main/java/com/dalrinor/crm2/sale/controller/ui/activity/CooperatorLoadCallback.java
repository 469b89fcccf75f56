/*
 * Result callback that hands the loaded cooperator list to the customer detail activity on
 * success; failures go to ResultCallBack's own onFail, which is not overridden here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class CooperatorLoadCallback extends ResultCallBack<List<CooperatorBean>> {
    final CRMBaseCustomerDetailActivity activity;

    CooperatorLoadCallback(CRMBaseCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CooperatorBean> data) {
        activity.setCooperators(data);
    }
}
