/*
 * Handles the user picked as the new owner of an open-sea customer. It closes the picker, builds a
 * change-owner request for this one customer and sends it through the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.ArrayList;
import java.util.List;

class SeaCustomerOwnerChangeListener implements UserCheckedListener {

    final SeaCustomerDetailActivity activity;

    SeaCustomerOwnerChangeListener(SeaCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(List<UserItem> users, Context context) {
        if (ListUtils.isEmpty(users)) {
            // With no user selected, the picker stays open and nothing is sent.
            return;
        }
        ((Activity) context).finish();
        CustomerChangeOwnerRequest request = activity.createChangeOwnerRequest();
        ArrayList<Long> customerIDs = new ArrayList<>();
        customerIDs.add(activity.getCustomerId());
        request.setCustomer_ids(customerIDs);
        // Only the first selected user becomes the owner. A non-numeric id throws
        // NumberFormatException.
        request.setNew_owner_id(Long.parseLong(users.get(0).getId()));
        activity.changeCustomerOwner(request);
    }


}
