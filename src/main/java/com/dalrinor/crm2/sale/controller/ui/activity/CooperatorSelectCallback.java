/*
 * Receives the ids of users who can be chosen as cooperators for NormalCustomerDetailActivity. A
 * failure shows the message. An empty list shows a no-selectable-user message and stops, and any
 * other list goes to the activity's chooseCooperators.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class CooperatorSelectCallback extends ResultCallBack<List<Long>> {
    final NormalCustomerDetailActivity activity;

    CooperatorSelectCallback(NormalCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(List<Long> users) {
        // Stopping here means no picker opens when there is nobody to choose from.
        if(ListUtils.isEmpty(users)){
            ToastUtils.showToastRes(R.string.no_cooperator_user_can_select);
            return;
        }
        activity.chooseCooperators(users, activity);
    }
}
