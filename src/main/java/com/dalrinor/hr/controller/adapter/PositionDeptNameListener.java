/*
 * Shows a department name in a position list row once an asynchronous department lookup finishes.
 * The listener keeps the adapter, the row's data and the row's holder, so the result can be
 * written into that same row.
 */
package com.dalrinor.hr.controller.adapter;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.bean.PositionData;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class PositionDeptNameListener implements DMListener<DBDepartment> {

    final PositionData data;
    final PositionListAdapter adapter;
    final ViewHolder holder;

    PositionDeptNameListener(PositionListAdapter adapter, PositionData data, ViewHolder h) {
        this.adapter = adapter;
        this.data = data;
        this.holder = h;
    }

    @Override
    public void onFinish(DBDepartment department) {
        // The department is written only if the text view's tag still equals this position's
        // department id, so a row that has since been bound to another position keeps its text. On
        // a mismatch or a null department the text is left as it was.
        if (department != null && data.getDbPosition().getDepartment_id() == ((long) holder.getView(R.id.tv_position_dept).getTag()))
            holder.setText(R.id.tv_position_dept, "(" + department.getDept_name() + ")");
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
