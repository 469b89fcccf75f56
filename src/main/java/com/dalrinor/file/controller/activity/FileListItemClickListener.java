/*
 * Handles the three-option action sheet: index 0 takes a photo, index 1 opens the image selector
 * and index 2 opens the file picker, the last two only after external storage permission is
 * granted; the dialog is dismissed afterwards whatever index was tapped.
 */
package com.dalrinor.file.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.utils.CommonUtils;

class FileListItemClickListener implements OnOperItemClickL {

    final FileListActivity activity;
    final int position;
    final ActionSheetDialog dialog;

    FileListItemClickListener(FileListActivity activity, int position, ActionSheetDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l){
        switch (i) {
            case 0:
                // The new image file is kept in the activity's cameraFile field, and that same
                // file is then handed to the photo call.
                activity.cameraFile = ImageFiles.createImageFile(activity);
                CommonUtils.takePhotoWithPermission(10, activity, activity.cameraFile);
                break;
            case 1:
                activity.checkHasSelfPermissions(new ImagePickPermissionCallback(this), PermissionEnum.EXTERNAL_STORAGE.permission());
                break;
            case 2:
                activity.checkHasSelfPermissions(new FilePickerPermissionCallback(this), PermissionEnum.EXTERNAL_STORAGE.permission());
                break;
        }
        dialog.dismiss();
    }
}
