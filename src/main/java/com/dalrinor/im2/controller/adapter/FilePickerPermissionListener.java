/*
 * Permission callback that ShareGridAdapter passes when the file item is tapped; once storage
 * permission is granted it opens the file picker from the adapter's activity, and a denial does
 * nothing.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Intent;

import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.foundation.controller.activity.BasicActivity;

class FilePickerPermissionListener implements BasicActivity.OnPermissionResult {
    final ShareGridAdapter adapter;

    FilePickerPermissionListener(ShareGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void permissionAllow() {
        Intent intent = new Intent(adapter.activity, ExFilePickerActivity.class);
        intent.putExtra("needScrollKey", true);
        // The picker's result comes back to the activity's onActivityResult under request code
        // 259.
        adapter.activity.startActivityForResult(intent, 259);
        adapter.activity.overridePendingTransition(0, 0);

    }

    @Override
    public void permissionForbid() {

    }
}
