/*
 * Receives a department lookup result for a read-detail row and writes the first department's name
 * into that row's department text view. An empty list leaves the text as it was, and errors go to
 * the shared database error helper.
 */
package com.dalrinor.workspace.report.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class DepartmentNameCallback implements DMListener<List<DBDepartment>> {
    final ReadDetailAdapter2 adapter;
    final ReadDetailAdapter2.ReadDetailViewHolder holder;

    DepartmentNameCallback(ReadDetailAdapter2 readDetailAdapter2, ReadDetailAdapter2.ReadDetailViewHolder viewHolder) {
        this.adapter = readDetailAdapter2;
        this.holder = viewHolder;
    }

    public void onFinish(List<DBDepartment> t) {
        // Only index 0 is used, so any further departments in the list are ignored.
        if (t.size() > 0) {
            this.holder.department.setText(t.get(0).getDept_name());
        }
    }

    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
