/*
 * Receives the selection from the single-choice user chooser opened by SaleOwnerPickCallback. It
 * sends the chosen user as sales owner of the detail activity's customer, and SaleOwnerAddCallback
 * reports the result.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.app.Activity;
import android.content.Context;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

/*package*/ class SaleOwnerCheckedListener implements UserCheckedListener {

    final SaleOwnerPickCallback outerCallback;

    SaleOwnerCheckedListener(SaleOwnerPickCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        // An empty selection leaves the chooser open and sends nothing; otherwise the context must
        // be an Activity for the cast.
        if (!ListUtils.isEmpty(list)) {
            ((Activity) context).finish();
            // Only the first user is used, and its id must parse as a long or parseLong throws
            // NumberFormatException.
            ServiceCustomerDataManager.getInstance().setCustomerSaleOwner(
                    outerCallback.outerActivity.getCustomerId(),
                    Long.parseLong(list.get(0).getId()),
                    new SaleOwnerAddCallback(this));
        }
    }
}
