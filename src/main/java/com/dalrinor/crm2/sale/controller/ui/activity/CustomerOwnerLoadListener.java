/*
 * Gets the ids of users a customer may be transferred to and opens a single-select picker titled
 * for choosing the owner. The selection goes to CustomerOwnerCheckedListener; errors only show a
 * toast.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.ArrayList;
import java.util.List;

class CustomerOwnerLoadListener implements DMListener<List<Long>> {
    final CRMCustomerList4NormalActivity activity;
    /**
     * Raw list of the customer ids being transferred, passed on unchanged as the request's
     * customer_ids.
     */
    final List ids;

    CustomerOwnerLoadListener(CRMCustomerList4NormalActivity activity, List ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void onFinish(List<Long> data) {
        UserOptions options = new UserOptions();
        options.setTitle(activity.getString(R.string.select_customer_owner));
        options.setSingle(true);
        UserManager.getInstance().intentToCustomUser(activity, (ArrayList) data, options, new CustomerOwnerCheckedListener(CustomerOwnerLoadListener.this));
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }
}
