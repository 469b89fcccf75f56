/*
 * Receives a permission result from BasicActivity on behalf of LocationBaseActivity; both outcomes
 * have empty bodies, so neither one triggers any action here.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class LocationPermissionCallback implements BasicActivity.OnPermissionResult {
    final LocationBaseActivity activity;

    LocationPermissionCallback(LocationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionAllow() {

    }

    @Override
    public void permissionForbid() {

    }
}
