/*
 * Receives the users chosen in the user picker, passes their ids to the owner listener, and then
 * tells the UserManager singleton that picking is done.
 */
package com.dalrinor.view.dropdownmenu;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.ArrayList;
import java.util.List;

class ApprovalOwnerCheckedListener implements UserCheckedListener {
    final ViewApprovalSort sort;
    final ViewApprovalSort.OnAddCustomerOwnerListener listener;

    ApprovalOwnerCheckedListener(ViewApprovalSort sort, ViewApprovalSort.OnAddCustomerOwnerListener listener) {
        this.sort = sort;
        this.listener = listener;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        if (listener != null) {
            List<String> ids = new ArrayList<>();
            // Ids keep the order of the picked list; an empty pick still calls onAddClick, with an
            // empty list.
            if (!list.isEmpty()) {
                for (UserItem user : list) {
                    ids.add(user.getId());
                }
            }
            listener.onAddClick(ids);
        }
        // Runs even when no owner listener is set, so completion is reported either way.
        UserManager.getInstance().checkedComplete();
    }
}
