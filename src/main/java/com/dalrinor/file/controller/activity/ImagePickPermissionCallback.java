/*
 * Opens MultiImageSelectorActivity once storage permission is granted for the image option.
 */
package com.dalrinor.file.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;

class ImagePickPermissionCallback implements BasicActivity.OnPermissionResult{

    final FileListItemClickListener owner;

    ImagePickPermissionCallback(FileListItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void permissionAllow() {
        // Passes the position the listener was built with, not the index of the tapped option.
        MultiImageSelectorActivity.startForResult(owner.activity, owner.position, 1, false,
                "确认", 9);
    }

    @Override
    public void permissionForbid() {

    }
}
