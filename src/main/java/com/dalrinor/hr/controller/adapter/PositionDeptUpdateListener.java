/*
 * Fills a position row's department label from an asynchronous department lookup, and blanks the
 * label when the lookup cannot be used.
 */
package com.dalrinor.hr.controller.adapter;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.bean.PositionData;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class PositionDeptUpdateListener implements DMListener<DBDepartment> {

    final PositionData data;
    final PositionListAdapter adapter;
    final ViewHolder holder;

    PositionDeptUpdateListener(PositionListAdapter adapter, PositionData data, ViewHolder h) {
        this.adapter = adapter;
        this.data = data;
        this.holder = h;
    }

    @Override
    public void onFinish(DBDepartment department) {
        // The tag check stops a row that has been rebound to another position from showing this
        // lookup's department. If the tag differs or the department is null, the label is set to
        // an empty string, so no stale name stays in the row.
        if (department != null && data.getDbPosition().getDepartment_id() == ((long) holder.getView(R.id.tv_position_dept).getTag()))
            holder.setText(R.id.tv_position_dept, "(" + department.getDept_name() + ")");
        else
            holder.setText(R.id.tv_position_dept, "");
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
