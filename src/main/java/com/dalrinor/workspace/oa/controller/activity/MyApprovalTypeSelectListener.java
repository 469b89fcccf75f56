package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.view.dropdownmenu.ViewApprovalSort;

import java.util.List;

class MyApprovalTypeSelectListener implements ViewApprovalSort.OnSelectListener {
    final MyApprovalActivity activity;

    MyApprovalTypeSelectListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(List<List<AdvanceBean>> ids) {
        this.activity.setTabTitle(this.activity.approvalSortView, "类型");
        this.activity.upNames.clear();
        // Only the first group is read. Each selected entry adds its id as a string, which the
        // filter listeners match against getForm_id. A reload happens only when the selection
        // holds at least one group.
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.get(0).size(); i++) {
                if (ids.get(0).get(i).isSelect()) {
                    this.activity.upNames.add(String.valueOf(ids.get(0).get(i).getId()));
                }
            }
            this.activity.loadUnfinished(this.activity.sourceType);
        }
    }
}
