/*
 * Dialog button handler that just dismisses the dialog it was built with; it takes no other action
 * on the activity.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class DismissDialogListener implements OnBtnClickL {
    final CloudDiskActivity activity;
    final NormalDialog dialog;

    DismissDialogListener(CloudDiskActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
