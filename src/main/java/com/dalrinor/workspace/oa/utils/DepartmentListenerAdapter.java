/*
 * Passes a department lookup result on to the wrapped listener, while errors are handed to
 * DatabaseCallbackUtils.notifyError with this adapter as the listener.
 */
package com.dalrinor.workspace.oa.utils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

final class DepartmentListenerAdapter implements DMListener<DBDepartment> {

    /**
     * A raw DMListener, so any listener type can be wrapped and receives the DBDepartment as an
     * Object.
     */
    final DMListener listener;

    DepartmentListenerAdapter(DMListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish(DBDepartment obj) {
        listener.onFinish(obj);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
