/*
 * Callback handed to the permission check when the location item is tapped; on grant it starts
 * LocationActivity from the adapter's activity with the flags false and true, and on denial it
 * does nothing.
 */
package com.dalrinor.im2.controller.adapter;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.controller.activity.LocationActivity;

class LocationPermissionListener implements BasicActivity.OnPermissionResult {
    final ShareGridAdapter adapter;

    LocationPermissionListener(ShareGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void permissionAllow() {
        LocationActivity.start(adapter.activity, false, true);
    }

    @Override
    public void permissionForbid() {

    }
}
