/*
 * Receives the allow or forbid result of a permission request for OutsideWorkRelateActivity;
 * neither result triggers any action here.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class PermissionCallback implements BasicActivity.OnPermissionResult {
    final OutsideWorkRelateActivity activity;

    PermissionCallback(OutsideWorkRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionAllow() {
    }

    @Override
    public void permissionForbid() {
    }
}
