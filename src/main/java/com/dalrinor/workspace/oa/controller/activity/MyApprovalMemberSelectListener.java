/*
 * Turns a member selection from the dropdown into the upIds filter, then reloads the in-progress
 * list with the current source type.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewCrmSort;

import java.util.List;
import java.util.Map;

class MyApprovalMemberSelectListener implements ViewCrmSort.OnSelectListener {
    final MyApprovalActivity activity;

    MyApprovalMemberSelectListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(List<Map<Integer, Boolean>> ids) {
        this.activity.setTabTitle(this.activity.crmSortView, "人员");
        this.activity.upIds.clear();
        // Only the first map is read. Its keys are positions in the name list departments.get(0),
        // and each true entry adds that name's id from nameIdMap. Example: names [x, y] with {1:
        // true} adds the id mapped to y.
        for (Map.Entry<Integer, Boolean> entry : ids.get(0).entrySet()) {
            if (entry.getValue().booleanValue()) {
                this.activity.upIds.add(this.activity.nameIdMap.get(((List) this.activity.departments.get(0)).get(entry.getKey().intValue())));
            }
        }
        this.activity.loadUnfinished(this.activity.sourceType);
    }
}
