/*
 * Receives the ids allowed as sales owner and opens a single-choice user chooser limited to them,
 * titled from a string resource. The pick goes to SaleOwnerCheckedListener, and failure only
 * toasts.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.ArrayList;
import java.util.List;

/*package*/ class SaleOwnerPickCallback extends ResultCallBack<List<Long>> {

    final ServiceNormalCustomerDetailActivity outerActivity;

    SaleOwnerPickCallback(ServiceNormalCustomerDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String fail) {
        ToastUtils.showToast(fail);
    }

    @Override
    public void onSuccess(List<Long> longs) {
        UserOptions options = new UserOptions();
        options.setTitle(outerActivity.getString(R.string.select_customer_sale_owner));
        options.setSingle(true);
        // The cast requires the result list to be an ArrayList, or a ClassCastException is thrown.
        // An empty list is not intercepted here and reaches the chooser as is.
        UserManager.getInstance().intentToCustomUser(outerActivity, (ArrayList<Long>) longs, options, new SaleOwnerCheckedListener(this));
    }
}
