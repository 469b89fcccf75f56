/*
 * Replaces the CRM sort view's selected users with contact items made from the ids of the users
 * just picked, then reports those ids to the owner listener. All of this is skipped when there is
 * no listener, but UserManager is still told that picking is complete.
 */
package com.dalrinor.view.dropdownmenu;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.ArrayList;
import java.util.List;

class CrmOwnerRefreshCheckedListener implements UserCheckedListener {
    final ViewCrmSort sort;
    final ViewCrmSort.OnAddCustomerOwnerListener listener;

    CrmOwnerRefreshCheckedListener(ViewCrmSort sort, ViewCrmSort.OnAddCustomerOwnerListener listener) {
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
            sort.selectedUsers.clear();
            sort.selectedUsers.addAll(items);
            // Ids are read back from the new contact items, so they match what selectedUsers now
            // holds, in pick order.
            List<String> ids = new ArrayList<>();
            for (UserItem user : items) {
                ids.add(user.getId());
            }
            listener.onAddClick(ids);
        }
        UserManager.getInstance().checkedComplete();
    }
}
