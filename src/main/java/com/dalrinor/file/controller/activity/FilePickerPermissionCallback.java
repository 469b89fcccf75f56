/*
 * Runs once storage permission is granted for the file-picker option, launching
 * ExFilePickerActivity for a result under request code 11.
 */
package com.dalrinor.file.controller.activity;

import android.content.Intent;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class FilePickerPermissionCallback implements BasicActivity.OnPermissionResult{

    final FileListItemClickListener owner;

    FilePickerPermissionCallback(FileListItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void permissionAllow() {
        Intent intent = new Intent(owner.activity, ExFilePickerActivity.class);
        intent.putExtra("needScrollKey", true);
        owner.activity.startActivityForResult(intent, 11);
        // Zero animation resources turn off the enter and exit transition for this launch.
        owner.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void permissionForbid() {

    }
}
