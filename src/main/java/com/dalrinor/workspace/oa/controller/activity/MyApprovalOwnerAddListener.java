/*
 * Handles adding owners to the member dropdown. It clears the dropdown's name list and loads the
 * chosen users by id, and OwnerUserLoadListener then refills the list.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.List;

class MyApprovalOwnerAddListener implements ViewCrmSort.OnAddCustomerOwnerListener {
    final MyApprovalActivity activity;

    MyApprovalOwnerAddListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick(List<String> ids) {
        ((List) this.activity.departments.get(0)).clear();
        List<Long> selectId = new ArrayList<>();
        for (String id : ids) {
            // Ids arrive as strings and are parsed to long; a non-numeric id makes Long.parseLong
            // throw NumberFormatException before any load starts.
            selectId.add(Long.valueOf(Long.parseLong(id)));
        }
        ApprovalUtils.getUserListByIds(selectId, new OwnerUserLoadListener(this));
    }
}
