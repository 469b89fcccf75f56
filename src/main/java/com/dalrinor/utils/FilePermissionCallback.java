/*
 * Once the permission is granted, calls CommonUtils.takePhoto with the mode, context and file
 * captured at construction. A refusal does nothing.
 */
package com.dalrinor.utils;

import android.content.Context;

import com.dalrinor.foundation.controller.activity.BasicActivity;

import java.io.File;

final class FilePermissionCallback implements BasicActivity.OnPermissionResult {
    final int mode;

    final Context context;

    final File file;

    FilePermissionCallback(int mode, Context context, File file) {
        this.mode = mode;
        this.context = context;
        this.file = file;
    }

    @Override
    public void permissionAllow() {
        CommonUtils.takePhoto(this.mode, this.context, this.file);
    }

    @Override
    public void permissionForbid() {
    }
}
