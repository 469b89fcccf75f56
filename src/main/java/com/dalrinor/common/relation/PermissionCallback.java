/*
 * Runs after the storage permission request from the image option sheet: when granted it opens the
 * multi-image picker over the activity's pending images with request code 100, and when refused
 * nothing happens.
 */
package com.dalrinor.common.relation;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;

class PermissionCallback implements BasicActivity.OnPermissionResult {
    final ShareOptionListener owner;

    PermissionCallback(ShareOptionListener owner) {
        this.owner = owner;
    }

    @Override
    public void permissionAllow() {
        // Free slots are 3 minus getImageCount, e.g. one image held allows two more picks.
        MultiImageSelectorActivity.startForResultWithList(owner.activity, owner.activity.pendingImages, (3 - owner.activity.getImageCount()), 1, false, "确认", 100);
    }

    @Override
    public void permissionForbid() {

    }
}
