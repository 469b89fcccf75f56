/*
 * Applies the user chosen in the customer-owner picker: it finishes the picker activity and sends
 * a change-owner request for the customer ids kept by CustomerOwnerLoadListener, with
 * CustomerTransferCallback handling the reply.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class CustomerOwnerCheckedListener implements UserCheckedListener {
    final CustomerOwnerLoadListener ownerCallback;

    CustomerOwnerCheckedListener(CustomerOwnerLoadListener ownerCallback) {
        this.ownerCallback = ownerCallback;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        // An empty selection does nothing and leaves the picker open; otherwise context is cast to
        // Activity and finished before the request is sent.
        if (!ListUtils.isEmpty(list)) {
            ((Activity) context).finish();
            CustomerChangeOwnerRequest request = new CustomerChangeOwnerRequest();
            request.setCustomer_ids(ownerCallback.ids);
            // Only the first picked user counts, matching the single-select picker; its id string
            // is parsed with Long.parseLong.
            request.setNew_owner_id(Long.parseLong(list.get(0).getId()));
            CustomerDataManager.getInstance().customerChangeOwner(request, new CustomerTransferCallback(CustomerOwnerCheckedListener.this));
        }
    }
}
