/*
 * Receives the user picked as a customer's new owner, closes the picker screen, and sends an
 * owner-change request for the customer shown in the detail activity.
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

 class CustomerOwnerChangeListener implements UserCheckedListener {
    final NormalCustomerDetailActivity activity;

    CustomerOwnerChangeListener(NormalCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(List<UserItem> userItems, final Context context) {
        // With no user picked, the picker stays open and nothing is sent. Otherwise the context is
        // cast to Activity and finished, so it must be an Activity.
        if (ListUtils.isEmpty(userItems)) {
            return;
        }
        ((Activity) context).finish();
        CustomerChangeOwnerRequest request = activity.createChangeOwnerRequest();
        ArrayList<Long> customerIds = new ArrayList<>();
        // The request carries a one-element id list holding just this customer.
        customerIds.add(activity.getCustomerId());
        request.setCustomer_ids(customerIds);
        // Only the first picked user is used. Its id must parse as a long, or parseLong throws
        // NumberFormatException.
        request.setNew_owner_id(Long.parseLong(userItems.get(0).getId()));
        activity.changeOwner(request);
    }
}
