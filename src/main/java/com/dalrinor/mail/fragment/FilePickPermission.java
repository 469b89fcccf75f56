/*
 * Permission callback for the file option of the attachment sheet. Once storage access is allowed,
 * it opens ExFilePickerActivity with request code 300 from the fragment's activity. A refusal does
 * nothing.
 */
package com.dalrinor.mail.fragment;

import android.content.Intent;

import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.foundation.controller.activity.BasicActivity;

class FilePickPermission implements BasicActivity.OnPermissionResult {
    final AttachmentMenuClickListener parent;

    FilePickPermission(AttachmentMenuClickListener attachmentmenuclicklistener) {
        this.parent = attachmentmenuclicklistener;
    }

    @Override
    public void permissionAllow() {
        Intent intent = new Intent(this.parent.fragment.getActivity(), ExFilePickerActivity.class);
        intent.putExtra("needScrollKey", true);
        // Started on the activity, not the fragment, so the result arrives in the activity's
        // onActivityResult.
        this.parent.fragment.getActivity().startActivityForResult(intent, 300);
        // Passing 0, 0 suppresses the transition animation.
        this.parent.fragment.getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void permissionForbid() {
    }
}
