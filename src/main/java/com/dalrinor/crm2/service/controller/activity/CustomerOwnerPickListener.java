/*
 * First step of changing the owner of the selected customers. When the id list arrives, it opens a
 * single-choice user picker over those ids. The pick goes to CustomerOwnerSelectListener, which
 * reads this object's activity and customerIds to send the change request.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.ArrayList;
import java.util.List;

class CustomerOwnerPickListener implements DMListener<List<Long>> {
    final ServiceCustomerList4NormalActivity activity;
    /**
     * Ids of the customers whose owner will change; they are stored raw and read later by
     * CustomerOwnerSelectListener.
     */
    final List customerIds;

    CustomerOwnerPickListener(ServiceCustomerList4NormalActivity activity, List list) {
        this.activity = activity;
        this.customerIds = list;
    }

    @Override
    public void onFinish(List<Long> data) {
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle(activity.getString(R.string.select_customer_owner));
        userOptions.setSingle(true);
        // The raw cast needs data to be an ArrayList at runtime, or it throws ClassCastException.
        UserManager.getInstance().intentToCustomUser(activity, (ArrayList) data, userOptions, new CustomerOwnerSelectListener(this));
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }
}
