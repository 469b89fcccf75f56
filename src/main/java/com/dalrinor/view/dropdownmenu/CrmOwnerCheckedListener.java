/*
 * Turns the users chosen in the user picker into contact items built from their ids. It stores
 * them as the CRM sort view's selected users and passes their ids to the owner listener.
 * Completion is reported to UserManager last, whether or not a listener is set.
 */
package com.dalrinor.view.dropdownmenu;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.ArrayList;
import java.util.List;

class CrmOwnerCheckedListener implements UserCheckedListener {
    final ViewCrmSort sort;
    final ViewCrmSort.OnAddCustomerOwnerListener listener;

    CrmOwnerCheckedListener(ViewCrmSort sort, ViewCrmSort.OnAddCustomerOwnerListener listener) {
        this.sort = sort;
        this.listener = listener;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        if (listener != null) {
            List<UserItem> items = new ArrayList<>();
            if (!list.isEmpty()) {
                for (UserItem item : list) {
                    items.add(UserItem.createContact(item.getId()));
                }
            }
            // The previous selection is replaced, not merged, so the view holds only the latest
            // pick.
            sort.selectedUsers.clear();
            sort.selectedUsers.addAll(items);
            List<String> ids = new ArrayList<>();
            for (UserItem user : items) {
                ids.add(user.getId());
            }
            listener.onAddClick(ids);
        }
        UserManager.getInstance().checkedComplete();
    }
}
