/*
 * Permission callback for the image option. When storage access is allowed, it opens
 * MultiImageSelectorActivity with the fragment's filePaths preselected and request code 100. A
 * refusal does nothing.
 */
package com.dalrinor.mail.fragment;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;

class ImagePickPermission implements BasicActivity.OnPermissionResult {
    final AttachmentMenuClickListener parent;

    ImagePickPermission(AttachmentMenuClickListener attachmentmenuclicklistener) {
        this.parent = attachmentmenuclicklistener;
    }

    @Override
    public void permissionAllow() {
        // The selector is launched from the fragment's activity, so request code 100 comes back
        // there.
        MultiImageSelectorActivity.startForResultWithList(this.parent.fragment.getActivity(), this.parent.fragment.filePaths, 9, 1, true, "确认", 100);
    }

    @Override
    public void permissionForbid() {
    }
}
