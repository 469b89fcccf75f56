/*
 * Permission result callback for TrackOutworkActivity. Both the allow and the forbid handler do
 * nothing, so the outcome leaves the screen as it was.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class TrackOutworkPermissionListener implements BasicActivity.OnPermissionResult {
    final TrackOutworkActivity activity;

    TrackOutworkPermissionListener(TrackOutworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionAllow() {
    }

    @Override
    public void permissionForbid() {

    }
}
