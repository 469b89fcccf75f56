/*
 * Receives the result of a department lookup started from a title-bar click and shows the returned
 * departments as a popup anchored to that title bar's action menu view. Lookup errors are handed
 * to DatabaseCallbackUtils.notifyError instead.
 */
package com.dalrinor.common.manager;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class DepartmentListener implements DMListener<List<DBDepartment>> {
    final MyDeptClickListener owner;
    final Context context;

    DepartmentListener(MyDeptClickListener owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFinish(List<DBDepartment> dbDepartments) {
        WSManager.showDepartmentPopup(context, owner.titleBar.getActionMenuView(), dbDepartments);
    }

    @Override
    public void onError(String e) {
        DatabaseCallbackUtils.notifyError(this, e);
    }
}
