/*
 * Turns a status choice from the dropdown into the upDepartments filter, then reloads the
 * in-progress list with the current source type.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.view.dropdownmenu.ViewRight;

class MyApprovalStatusSelectListener implements ViewRight.OnSelectListener {
    final MyApprovalActivity activity;

    MyApprovalStatusSelectListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getValue(String err, String value) {
        this.activity.setTabTitle(this.activity.rightView, value);
        this.activity.upDepartments.clear();
        // Code 0 clears the filter, code 2 adds both 1 and 2, and any other code adds only itself;
        // for example, 3 gives {3}.
        if (!err.equals("0")) {
            if (err.equals("2")) {
                this.activity.upDepartments.add("1");
            }
            this.activity.upDepartments.add(err);
        }
        this.activity.loadUnfinished(this.activity.sourceType);
    }
}
