/*
 * Second step of the owner change. It receives the picked users, closes the picker screen and
 * shows loading on the list activity. It then sends a change-owner request for the customer ids
 * held by the CustomerOwnerPickListener, and ServiceCustomerTransferCallback2 receives the result.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.app.Activity;
import android.content.Context;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceCustomerChangeOwnerRequest;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class CustomerOwnerSelectListener implements UserCheckedListener {
    final CustomerOwnerPickListener picker;

    CustomerOwnerSelectListener(CustomerOwnerPickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onChecked(List<UserItem> data, Context context) {
        // When ListUtils reports the selection empty, nothing happens and the picker stays open.
        if (!ListUtils.isEmpty(data)) {
            ((Activity) context).finish();
            CustomerChangeOwnerRequest request = new ServiceCustomerChangeOwnerRequest();
            request.setCustomer_ids(picker.customerIds);
            // Only the first user counts, which matches the picker's single mode; its id string
            // must parse as a long, or NumberFormatException is thrown.
            request.setNew_owner_id(Long.parseLong(data.get(0).getId()));
            picker.activity.showLoading();
            ServiceCustomerDataManager.getInstance().customerChangeOwner(request, new ServiceCustomerTransferCallback2(this));
        }

    }
}
