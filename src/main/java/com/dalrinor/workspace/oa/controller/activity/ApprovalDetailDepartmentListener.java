/*
 * Shows the first department of a loaded department list in the detail screen's job view.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class ApprovalDetailDepartmentListener implements DMListener<List<DBDepartment>> {
    final ApprovalDetailActivity activity;

    ApprovalDetailDepartmentListener(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBDepartment> data) {
        // Only the first entry is used when several come back. An empty list clears the text, so a
        // value from an earlier load does not stay on screen.
        if (data.size() > 0) {
            this.activity.userJobView.setText(data.get(0).getDept_name());
        } else {
            this.activity.userJobView.setText("");
        }
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
