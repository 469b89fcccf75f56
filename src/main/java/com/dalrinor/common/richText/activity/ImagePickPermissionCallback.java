/*
 * Runs after the storage permission check: when it is allowed, opens the multi-image selector with
 * request code 200, which onActivityResult matches; a refusal does nothing.
 */
package com.dalrinor.common.richText.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;

class ImagePickPermissionCallback implements BasicActivity.OnPermissionResult {

    ImagePickPermissionCallback(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void permissionForbid() {
    }

    @Override
    public void permissionAllow() {
        MultiImageSelectorActivity.startForResult(activity, 9, 1, false, "确认", 200);
    }
}
