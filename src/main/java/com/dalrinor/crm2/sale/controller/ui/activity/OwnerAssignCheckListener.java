/*
 * Reacts to the user picker opened from the customer screen. When at least one user is checked, it
 * closes the picker and asks CustomerDataManager to make the first checked user the customer's
 * service owner. ServiceOwnerAddCallback handles the reply.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class OwnerAssignCheckListener implements UserCheckedListener{
    final CustomerOwnerSelectCallback presenter;

    OwnerAssignCheckListener(final CustomerOwnerSelectCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChecked(List<UserItem> checkedList, Context context) {
        if (!ListUtils.isEmpty(checkedList)) {
            ((Activity) context).finish();
            // Only the first checked user is used, and its string id must parse as a long or
            // NumberFormatException is thrown.
            CustomerDataManager.getInstance().setServiceOwner(presenter.activity.getCustomerId(), Long.parseLong(checkedList.get(0).getId()),new ServiceOwnerAddCallback(this));
        }
    }
}
