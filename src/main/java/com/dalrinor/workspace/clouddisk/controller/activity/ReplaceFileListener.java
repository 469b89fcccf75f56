/*
 * 替换 button handler for the name-conflict dialog: it hands the whole original list to the activity
 * together with the owner's overwrite flag.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class ReplaceFileListener implements OnBtnClickL {
    final UploadCheckCallback owner;
    final NormalDialog dialog;

    ReplaceFileListener(UploadCheckCallback owner, NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        owner.activity.downloadFiles(owner.list, owner.overwrite);
        dialog.dismiss();
    }
}
