/*
 * Shows the department name on the report detail screen from the first department in a local
 * lookup result.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class ReportDetailDepartmentListener implements DMListener<List<DBDepartment>> {
    final WorkReportDetailActivity activity;

    ReportDetailDepartmentListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBDepartment> departments) {
        // An empty result leaves the department text as it was.
        if (departments.size() > 0) {
            activity.departmentView.setText(departments.get(0).getDept_name());
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
