package com.dalrinor.im2.utils;

import android.app.Activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;

/**
 * Reacts to a storage permission check: on allow it opens MultiImageSelectorActivity for a result,
 * and on refusal it does nothing.
 */
final class GalleryPermissionCallback implements BasicActivity.OnPermissionResult {

    final Activity activity;

    GalleryPermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionForbid() {

    }

    @Override
    public void permissionAllow() {
        // The stored activity must be a BasicActivity, or this cast throws ClassCastException.
        MultiImageSelectorActivity.startForResult((BasicActivity)activity, 9, 1, false, "确认", 256);
    }
}
