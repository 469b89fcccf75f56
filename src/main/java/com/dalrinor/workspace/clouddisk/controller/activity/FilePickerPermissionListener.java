/*
 * Permission callback that opens the file picker once access is granted and does nothing when it
 * is refused.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.content.Intent;

import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.foundation.controller.activity.BasicActivity;

class FilePickerPermissionListener implements BasicActivity.OnPermissionResult {
    final CloudDiskActivity activity;

    FilePickerPermissionListener(CloudDiskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionAllow() {
        Intent intent = new Intent(activity, ExFilePickerActivity.class);
        intent.putExtra("needScrollKey",true);
        // The picker's result comes back to the activity's onActivityResult under request code
        // 201.
        activity.startActivityForResult(intent,201);
        //关闭过渡动画
        activity.overridePendingTransition(0,0);
    }

    @Override
    public void permissionForbid() {

    }
}
