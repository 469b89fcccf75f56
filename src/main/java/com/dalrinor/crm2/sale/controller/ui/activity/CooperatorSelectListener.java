/*
 * Receives the users picked in a selection screen for a customer detail page. It closes the picker
 * and fills a cooperator request from the detail activity with the chosen user ids and the
 * customer id. It passes the request to the activity to insert, then signals the user manager that
 * checking is done.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.dalrinor.crm2.sale.model.request.CooperatorRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class CooperatorSelectListener implements UserCheckedListener {

    final NormalCustomerDetailActivity customerActivity;

    CooperatorSelectListener(NormalCustomerDetailActivity customerDetailActivity) {
        this.customerActivity = customerDetailActivity;
    }

    @Override
    public void onChecked(List<UserItem> userItems, Context context) {
        ((Activity) context).finish();
        CooperatorRequest cooperatorRequest = customerActivity.createCooperatorRequest();
        cooperatorRequest.cooperator_ids = CrmSaleUtils.getUserIds(userItems);
        cooperatorRequest.customer_id = customerActivity.getCustomerId();
        customerActivity.insertCooperator2(cooperatorRequest);
        UserManager.getInstance().checkedComplete();
    }

}
