/*
 * Last step of the handler lookup for an ended approval row. Once the handler's departments load,
 * it writes "处理人：" with the user name and the first department name into the held row's dept view.
 * With no departments, nothing is written. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class HandlerDeptListener implements DMListener<List<DBDepartment>> {
    final HandlerUserListener parent;
    final DBUserInfo user;

    HandlerDeptListener(HandlerUserListener parent, DBUserInfo user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onFinish(List<DBDepartment> dbDepartment) {
        if(dbDepartment.size()>0)
            parent.holder.dept.setText("处理人："+user.getUsername() +"(" + (dbDepartment.size()>0?dbDepartment.get(0).getDept_name():"")+")");
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
