/*
 * Receives the result of a permission request for LocationActivity; both the allowed and forbidden
 * callbacks have empty bodies, so neither outcome acts.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class LocationPermissionListener implements BasicActivity.OnPermissionResult {
    final LocationActivity activity;

    LocationPermissionListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionForbid() {
    }

    @Override
    public void permissionAllow() {
    }
}
