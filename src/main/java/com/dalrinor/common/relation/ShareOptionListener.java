/*
 * Handles the choice made in the image action sheet of AddRelationActivity: position 0 takes a new
 * photo, position 1 checks storage permission and then lets PermissionCallback open the image
 * picker. Any other position only closes the sheet.
 */
package com.dalrinor.common.relation;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.utils.CommonUtils;

class ShareOptionListener implements OnOperItemClickL {
    final AddRelationActivity activity;
    final ActionSheetDialog dialog;

    ShareOptionListener(AddRelationActivity activity, ActionSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // The target file is created and stored on the photo adapter before the camera
                // request with code 257 starts, so the activity still holds it when the result
                // comes back.
                activity.photoAdapter.file = ImageFiles.createImageFile(activity);
                CommonUtils.takePhotoWithPermission(257, activity, activity.photoAdapter.file);
                dialog.dismiss();
                break;
            case 1:
                activity.checkHasSelfPermissions(new PermissionCallback(this), PermissionEnum.EXTERNAL_STORAGE.permission());
                dialog.dismiss();
                break;
        }
        // Runs for every position after the case's own dismiss, and for positions other than 0 and
        // 1 it is the only effect.
        dialog.dismiss();
    }
}
