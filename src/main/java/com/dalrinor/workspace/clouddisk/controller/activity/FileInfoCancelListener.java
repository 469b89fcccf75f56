/*
 * Handles the cancel button of the file info delete dialog by only closing the dialog, so no
 * request is sent and the activity stays open.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class FileInfoCancelListener implements OnBtnClickL {

    final CloudDiskFileInfoActivity activity;

    final com.flyco.dialog.widget.NormalDialog dialog;

    FileInfoCancelListener(CloudDiskFileInfoActivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
