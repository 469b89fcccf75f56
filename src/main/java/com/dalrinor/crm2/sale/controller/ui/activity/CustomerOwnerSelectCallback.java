/*
 * Takes the ids of users eligible to own a customer and opens UserManager's custom user picker
 * limited to them. The picker has a title and single-select mode, and the choice goes to an
 * OwnerAssignCheckListener that holds this callback so it can reach the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.ArrayList;
import java.util.List;

class CustomerOwnerSelectCallback extends ResultCallBack<List<Long>> {
    final NormalCustomerDetailActivity activity;

    CustomerOwnerSelectCallback(NormalCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(List<Long> users) {
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle(activity.getString(R.string.select_customer_service_owner));
        // Single mode means the picker returns at most one owner.
        userOptions.setSingle(true);
        // The cast requires the delivered list to be an ArrayList; any other List implementation
        // would throw ClassCastException here.
        UserManager.getInstance().intentToCustomUser(activity, (ArrayList<Long>) users,userOptions,new OwnerAssignCheckListener(this));
    }

}
