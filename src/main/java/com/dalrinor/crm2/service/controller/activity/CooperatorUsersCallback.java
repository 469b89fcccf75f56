/*
 * Takes the ids of users who may be picked as cooperators and hands them to the chooser on
 * ServiceNormalCustomerDetailActivity. No loading indicator is touched on either path.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

/*package*/ class CooperatorUsersCallback extends ResultCallBack<List<Long>> {

    final ServiceNormalCustomerDetailActivity outerActivity;

    CooperatorUsersCallback(ServiceNormalCustomerDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(List<Long> longs) {
        // With no ids there is nothing to choose from, so the flow ends with a toast instead of
        // opening the chooser.
        if (ListUtils.isEmpty(longs)) {
            ToastUtils.showToastRes(R.string.no_cooperator_user_can_select);
            return;
        }
        outerActivity.chooseCooperators(longs, outerActivity);
    }
}
