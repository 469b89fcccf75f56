/*
 * Handles a tap in the attachment action sheet of a MailSendFragment. Position 0 takes a photo
 * with request code 200. Positions 1 and 2 first ask for storage permission, then pick images or
 * files through ImagePickPermission or FilePickPermission, which reach the fragment back through
 * this listener.
 */
package com.dalrinor.mail.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.utils.CommonUtils;

class AttachmentMenuClickListener implements com.flyco.dialog.listener.OnOperItemClickL {
    final com.flyco.dialog.widget.ActionSheetDialog dialog;

    final MailSendFragment fragment;

    AttachmentMenuClickListener(MailSendFragment fragment, com.flyco.dialog.widget.ActionSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        switch (i) {
        case 0:
            MailSendFragment mailsendfragment = this.fragment;
            // The new image file is stored on the fragment before the capture starts, and the same
            // field is passed as the photo target on the next line.
            mailsendfragment.cameraFile = ImageFiles.createImageFile(mailsendfragment.getActivity());
            CommonUtils.takePhotoWithPermission(200, this.fragment.getActivity(), this.fragment.cameraFile);
            dialog.dismiss();
            break;
        // The fragment's activity has to be a BasicActivity, or the cast throws.
        case 1:
            ((BasicActivity) this.fragment.getActivity()).checkHasSelfPermissions(new ImagePickPermission(this), PermissionEnum.EXTERNAL_STORAGE.permission());
            dialog.dismiss();
            break;
        // Files use the same storage permission as images, but the result goes to
        // FilePickPermission instead.
        case 2:
            ((BasicActivity) this.fragment.getActivity()).checkHasSelfPermissions(new FilePickPermission(this), PermissionEnum.EXTERNAL_STORAGE.permission());
            dialog.dismiss();
            break;
        }
        // This runs for every position, including any outside 0–2, so every tap closes the sheet.
        dialog.dismiss();
    }
}
