/*
 * Permission-result callback bound to a PunchActivity, with one hook for a granted request and one
 * for a refused request.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class PunchPermissionListener implements BasicActivity.OnPermissionResult {
    final PunchActivity activity;

    PunchPermissionListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionAllow() {

    }

    @Override
    public void permissionForbid() {

    }
}
