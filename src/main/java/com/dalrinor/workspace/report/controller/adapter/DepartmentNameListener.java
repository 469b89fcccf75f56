/*
 * Shows a department name in a ReadDetailAdapter2 row once a department lookup finishes, using the
 * first department in the result list; an empty list leaves the view's text as it was. Lookup
 * errors are passed to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.report.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class DepartmentNameListener implements DMListener<List<DBDepartment>> {
    final ReadDetailAdapter2 adapter;
    final ReadDetailAdapter2.ReadDetailViewHolder holder;

    DepartmentNameListener(ReadDetailAdapter2 readDetailAdapter2, ReadDetailAdapter2.ReadDetailViewHolder readDetailViewHolder) {
        this.adapter = readDetailAdapter2;
        this.holder = readDetailViewHolder;
    }

    @Override
    public void onFinish(List<DBDepartment> list) {
        // Only index 0 is read, so any further departments in the list are ignored.
        if (list.size() > 0) {
            this.holder.department.setText(list.get(0).getDept_name());
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
