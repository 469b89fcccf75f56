package com.dalrinor.workspace.clouddisk.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Dialog button handler that only dismisses the dialog.
 */
class DismissDialogListener implements OnBtnClickL {
    final CloudDiskActivity activity;
    final e dialog;

    DismissDialogListener(CloudDiskActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
